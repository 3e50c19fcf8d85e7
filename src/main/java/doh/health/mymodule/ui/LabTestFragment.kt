/*
 * Sets up a lab-test screen: a vertical RecyclerView backed by AppointmentListAdapter, with item
 * events sent to a LabTestItemListener that holds this fragment and with the empty-state view
 * shown from the start. ALBaseFragment pairs the view with the LabTestPresenter that
 * createPresenter returns, and onClick handles taps on the views registered in initView. A tap on
 * imgSai opens the booking-time dialog from DialogUtils with a BookingTimeSearchCallback.
 */
package doh.health.mymodule.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.mymodule.databinding.FragmentMyLabTestBinding
import doh.health.mymodule.ui.adapter.AppointmentListAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.LabTestPresenter
import utils.DensityUtil

class LabTestFragment : ALBaseFragment<MyContact.ILabTestView, LabTestPresenter>(), MyContact.ILabTestView {
    private lateinit var binding: FragmentMyLabTestBinding
    private lateinit var adapter: AppointmentListAdapter
    private val mDataList: MutableList<Any> = mutableListOf()

    override fun onCreateView() = doh.health.mymodule.R.layout.fragment_my_lab_test

    override fun createContentView(): View {
        // binding is assigned here and later read by initView and onClick, so both rely on this
        // view having been created first.
        binding = FragmentMyLabTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val itemDecoration = MyItemDecoration(DensityUtil.dp2px(10F), 0, 0, 0, 0)
        adapter = AppointmentListAdapter(requireContext())
        adapter.listener = LabTestItemListener(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        binding.imgSai.setOnClickListener(this)
        binding.edtSearchService.setOnClickListener(this)

        // The empty-state layout is made visible during setup whatever the list holds, and nothing
        // in this class hides it again.
        binding.llEmpty.visibility = View.VISIBLE
    }

    override fun createPresenter() = LabTestPresenter()


    override fun onClick(view: View) {
        when (view) {
            binding.imgSai -> {
                DialogUtils.showBookingTime(requireActivity(), BookingTimeSearchCallback())
            }
            binding.edtSearchService -> {

            }
        }
    }

    override fun statusBarLightColor() = R.color.color_EDFDFB
}
