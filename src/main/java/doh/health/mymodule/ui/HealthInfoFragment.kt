/*
 * Lists the user's stored health issues in a vertical list. When the view is set up, the issues
 * are read from UserStorage and an adapter is built with an item click listener. The health
 * entries are handed to the adapter only if both the stored issues and their health field are
 * non-null.
 */
package doh.health.mymodule.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R.color
import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R.layout
import doh.health.mymodule.databinding.FragmentMyHealthInfoBinding
import doh.health.mymodule.ui.adapter.HealthInfoAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact.IHealthInfoView
import presenter.HealthInfoPresenter

class HealthInfoFragment : ALBaseFragment<IHealthInfoView, HealthInfoPresenter>(), IHealthInfoView {
    private lateinit var binding: FragmentMyHealthInfoBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView() = layout.fragment_my_health_info

    override fun createContentView(): View {
        binding = FragmentMyHealthInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun statusBarLightColor(): Int {
        return color.color_F5F7FD
    }

    override fun createPresenter(): HealthInfoPresenter {
        return HealthInfoPresenter()
    }

    override fun initView() {
        super.initView()
        // Read once per initView call, so the list shows storage as it was at setup time.
        issues = UserStorage.getIssues()
        adapter = HealthInfoAdapter(requireActivity())
        adapter!!.onItemClickListener = HealthInfoItemClickListener(this, 0)
        // When issues or its health field is null, the adapter is still attached below but holds
        // no rows.
        if (issues != null && issues!!.health != null && adapter != null) {
            adapter!!.setData_(issues!!.health)
        }
        binding.resultList.adapter = adapter
        // A LinearLayoutManager gives the list a single vertical column.
        binding.resultList.layoutManager = LinearLayoutManager(requireActivity())
    }

    var issues: IssuesBean? = null
    var adapter: HealthInfoAdapter? = null
    override fun onClick(view: View) {
    }

}
