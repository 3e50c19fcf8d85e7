/*
 * The fragment lists patients, lets the user pick one, and hands the choice back to the fragment
 * manager that opened it. initData starts a PatientListLoadTask on the RequestManager executor.
 * The view callbacks showPatientList, showPatientInfo and showSelectedPatient push results into
 * PatientUserAdapter, which also holds the current selection. Tapping the confirm text sends the
 * selected UserTBean as a fragment result under DEFAULT_FLAG_REQUEST, then calls backupFragment
 * with this fragment. Scrolling switches the header background and status bar color between two
 * looks.
 */
package doh.health.bookingmodule.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.databinding.BkLayoutFragmentChoosePatientBinding
import doh.health.bookingmodule.ui.adapter.PatientUserAdapter
import doh.health.bookingmodule.ui.mvp.contact.ChoosePatientContact
import listener.PatientSelectListener
import presenter.ChoosePatientPresenterImp
import presenter.PatientListLoadTask
import network.RequestManager
import utils.DensityUtil
import utils.ResourceUtils

/**
 * 选择患者fragment
 * */
class ChoosePatientFragment :
    ALBaseFragment<Any?, ChoosePatientPresenterImp>(),
    ChoosePatientContact.IChoosePatientView {

    /**
     * Assigned in createContentView; initView, onClick and the scroll listener read it, so they
     * depend on that having run first.
     */
    private lateinit var binding: BkLayoutFragmentChoosePatientBinding

    var patientAdapter: PatientUserAdapter? = null
    private var patientList: MutableList<UserTBean> = mutableListOf()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Returned by statusBarLightColor; the scroll listener keeps it in step with the look
     * currently shown.
     */
    private var statusBarColor = R.color.color_D5EFF1


    override fun showPatientList(patientList: MutableList<UserTBean>?) {
        // Safe-call on the adapter: results that arrive before initView creates the adapter are
        // dropped.
        patientAdapter?.setItemList(patientList)
    }

    override fun showPatientInfo(patientUserBean: UserTBean) {
        // Marks the patient's info as not loaded, then redraws only that patient's row.
        patientUserBean.hasLoadInfo = false
        patientAdapter?.notifyItem(patientUserBean)
    }

    override fun showSelectedPatient(photoBean: FamilyMemberInfoBean?, patientUserBean: UserTBean) {
        // The photo bean may be null; the patient is still flagged as loaded.
        patientUserBean.photoBean = photoBean
        patientUserBean.hasLoadInfo = true
        patientAdapter?.notifyItem(patientUserBean)
    }

    fun updateConfirmButton() {
        // A null adapter counts as no selection, so the button stays disabled.
        val isSelected = patientAdapter?.getSelectItem() != null
        with(binding) {
            if (isSelected) {
                confirmText.isEnabled = true
            } else {
                confirmText.isEnabled = false
            }
        }

    }


    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    override fun createContentView(): View {
        binding = BkLayoutFragmentChoosePatientBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): ChoosePatientPresenterImp {
        return ChoosePatientPresenterImp()
    }

    fun presenterOf(): ChoosePatientPresenterImp = mPresenter

    override fun onCreateView(): Int {
        return -1
    }

    override fun initData() {
        super.initData()
        val patientPresenter = mPresenter as ChoosePatientPresenterImp
        val activity = patientPresenter.requireActivity()
        val loadingText = ResourceUtils.getString(R.string.loading)
        // The task gets the presenter, its activity and the localized loading text, and runs on
        // the shared executor from RequestManager.
        RequestManager.execute(
            PatientListLoadTask(patientPresenter, activity, loadingText),
            RequestManager.getInstance().getExecutor()
        )
    }

    override fun initView() {
        super.initView()

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A spacing of 12 dp, converted to pixels, becomes the first argument of MyItemDecoration.
        val divideLine = DensityUtil.dp2px(12.0f)
        val itemDecoration = MyItemDecoration(divideLine, 0, 0, 0, 0)

        patientAdapter = PatientUserAdapter(requireContext())
        patientAdapter?.setListener(PatientSelectListener(this))
        with(binding) {
            patientList.addItemDecoration(itemDecoration)
            patientList.layoutManager = layoutManager
            patientList.adapter = patientAdapter
            // Clicks reach this fragment's onClick, which matches on the confirm view.
            confirmText.setOnClickListener(this@ChoosePatientFragment)
        }
        // Runs once at setup so the button starts disabled until a patient is selected.
        updateConfirmButton()

        binding.patientList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // If the first fully visible position is greater than 0 (for example 1 after
                // scrolling down), the view switches to white. If it is 0, or -1 when no row is
                // fully visible, the tinted header returns. The visibility checks make each switch
                // run once per crossing, not on every scroll event.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0){
                    //处于一楼
                    if (binding.topBg.visibility == View.VISIBLE){
                        binding.topBg.visibility = View.GONE
                        statusBarColor = doh.health.bookingmodule.R.color.white
                        changeStatusBarColorState(statusBarColor, -1, false)
                        binding.actionBar.setBackgroundResource(doh.health.bookingmodule.R.color.white)
                    }
                }else{
                    //处于二楼
                    if (binding.topBg.visibility == View.GONE){
                        binding.topBg.visibility = View.VISIBLE
                        statusBarColor = R.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor, -1, false)
                        binding.actionBar.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when(v){
            binding.confirmText -> {
                val item = patientAdapter?.getSelectItem()
                // With no selection nothing is sent and the fragment stays open.
                if (item == null) return

                val resultBean = Intent()
                resultBean.putExtra("keyPatientUserBean", item)
                // The extras are not null here because putExtra has just stored the patient.
                parentFragmentManager.setFragmentResult(DEFAULT_FLAG_REQUEST, resultBean.extras!!)

                getMFragmentManager()?.backupFragment(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared user photo info when this view is destroyed.
        CommonJumpUtil.userPhotoInfo = null
    }

    companion object {
        /**
         * The key the result is delivered under; a listener must register with this same key.
         */
        const val DEFAULT_FLAG_REQUEST = "100"
    }


}
