/*
 * Shows the user's bindings in a vertical RecyclerView and keeps that list in step with presenter
 * callbacks. initData asks the presenter to load the bindings, and showBindingList then either
 * fills the adapter or swaps in the empty layout. showBindingResult finds the entry matching the
 * given eid or uid, removes it from bindingList, and uses the same index as the adapter row to
 * remove. showBindingPhoto finds its row through the adapter instead, then updates that row's
 * photo data in place.
 */
package doh.health.mymodule.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.PhotoBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyBindingmanageBinding
import doh.health.mymodule.ui.adapter.BindingManagementAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact.IBindingManageView
import presenter.BindingManagePresenter
import doh.health.baselib.R as BaseR

class BindingManageFragment : ALBaseFragment<IBindingManageView, BindingManagePresenter>(), IBindingManageView {
    private lateinit var binding: FragmentMyBindingmanageBinding
    /**
     * Holds the last list the presenter delivered; its indices double as adapter row positions
     * when a binding is removed.
     */
    private var bindingList: MutableList<UserTBean>? = null
    private var adapter: BindingManagementAdapter? = null

    override fun onCreateView(): Int = R.layout.fragment_my_bindingmanage

    override fun createContentView(): View {
        binding = FragmentMyBindingmanageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.managesList.layoutManager = linearLayoutManager;
        // The adapter stays null until this runs, and the safe calls in the show methods then skip
        // adapter work.
        adapter = BindingManagementAdapter(requireContext(), BindingItemListener(this))
        binding.managesList.adapter = adapter
    }

    override fun initData() {
        super.initData()
        (mPresenter as BindingManagePresenter).loadBindings(true)
    }

    override fun createPresenter(): BindingManagePresenter = BindingManagePresenter()

    /** The presenter, for the rows' listener. */
    internal val presenter: BindingManagePresenter get() = mPresenter

    override fun showBindingList(list: MutableList<UserTBean>?) {
        bindingList = list
        // A null or empty list shows the empty layout and leaves the adapter's data as it was.
        if (list.isNullOrEmpty()) {
            binding.managesList.visibility = View.GONE
            binding.noManagesLayout.visibility = View.VISIBLE
        } else {
            binding.managesList.visibility = View.VISIBLE
            binding.noManagesLayout.visibility = View.GONE
            adapter?.setViewData(list)
        }
    }

    override fun showBindingResult(eid: String?, uid: String?) {
        var position = -1
        if (!bindingList.isNullOrEmpty()) {
            for (index in bindingList!!.indices) {
                val user: UserTBean = bindingList!![index]
                // Since && binds tighter than ||, a row matches on a non-empty equal eid or a
                // non-empty equal uid; for example, a row with eid "" and uid "u1" matches the
                // arguments (null, "u1") by uid.
                if (!TextUtils.isEmpty(user.eid) && TextUtils.equals(user.eid, eid)
                    || !TextUtils.isEmpty(user.uid) && TextUtils.equals(user.uid, uid)
                ) {
                    position = index
                    break
                }
            }
        }
        // No match, including a null or empty list, changes nothing.
        if (position == -1) return
        bindingList!!.removeAt(position)
        adapter!!.notifyItemRemoved(position)
        adapter?.let {
            // Removing the last row hides the list and shows the empty layout.
            if (it.itemCount == 0) {
                binding.managesList.visibility = View.GONE
                binding.noManagesLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun showBindingPhoto(eid: String?, uid: String?, v: ImageView?, photoBean: PhotoBean?) {
        if (v == null || photoBean == null) return
        val pos = adapter?.getItemById(eid, uid)
        if (pos == -1) return

        var user: UserTBean? = adapter?.getItemByPos(pos!!)
        if (user != null) {
            // A missing photo holder is created so that photo and passport can be copied in; only
            // this row is then redrawn.
            if (user.photoBean == null) {
                user.photoBean =
                    FamilyMemberInfoBean()
            }
            val bean: FamilyMemberInfoBean = user.photoBean!!
            bean.photo = photoBean.photo
            bean.passport = photoBean.passport
            adapter?.notifyItemChanged(pos!!)
        }
    }

    override fun statusBarLightColor(): Int = BaseR.color.color_F5F7FD

    override fun onClick(view: View) {

    }

}
