/*
 * Shows a facility's home-service tests as two linked lists: sample groups on one side and the
 * test options of the chosen group on the other. It also filters them by search text, shows the
 * total of the selected options, and sends the user on to booking details. initData requests the
 * test list for the facility passed in the bundle. Results come back through showServiceList,
 * which fills sampleBeans and the shared AppointmentGlobal.itemList and then rebuilds both lists
 * with refreshTestList. initView must run before any refresh, because refreshTestList dereferences
 * searchRunnable with !!. onDestroyView resets AppointmentGlobal and removes the stack listener
 * that initData registered.
 */
package doh.health.bookingmodule.ui

import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.fragment.MFragmentManagerType
import com.ellaria.framework.app.manage.MNavigator

import doh.health.baselib.R
import doh.health.baselib.beans.BkFacilitiesBean
import doh.health.baselib.beans.TestOptionBean
import doh.health.baselib.beans.TestSampleBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.base.AddressInfoChangeListener
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.databinding.BkLayoutFragmentHomeServiceBinding
import doh.health.bookingmodule.ui.adapter.TestOptionAdapter
import doh.health.bookingmodule.ui.adapter.TestSampleAdapter
import doh.health.bookingmodule.ui.beans.AppointmentGlobal
import doh.health.bookingmodule.ui.mvp.contact.HomeServiceContact.IHomeServiceView

import utils.AppContext
import utils.DensityUtil
import utils.KeyboardUtils
import utils.LoginNavigatorProvider
import utils.ResourceUtils

import locale.LayoutDirectionUtil

import permission.ThreadUtils

import network.RequestManager

import ai.security.rootbeer.NavigationHelper

import callbacks.FragmentStackListener
import callbacks.OptionFilterListener
import callbacks.OptionSelectListener
import callbacks.SampleSelectListener
import callbacks.SearchFocusListener
import callbacks.SearchRunnable
import callbacks.SearchTextWatcher
import callbacks.VerifyCallback

import presenters.HomeServicePresenter
import presenters.LoadingCallback

import java.util.Locale

class HomeServiceFragment : ALBaseFragment<Any?, HomeServicePresenter>(), IHomeServiceView {

    lateinit var binding: BkLayoutFragmentHomeServiceBinding

    var sampleAdapter: TestSampleAdapter? = null
    var optionAdapter: TestOptionAdapter? = null
    var sampleLayoutManager: LinearLayoutManager? = null
    var optionLayoutManager: LinearLayoutManager? = null

    var facilitiesBean: BkFacilitiesBean? = null
    var facilitiesLabel: String? = null
    var loginObserver: AddressInfoChangeListener? = null
    var fragmentStackListener: FragmentStackListener? = null

    var searchRunnable: SearchRunnable? = null
    val sampleBeans: ArrayList<TestSampleBean> = ArrayList()

    /**
     * Both are -1 when there is no remembered selection. They are set either from the
     * facilitiesLabel match or from the on-screen position when a search starts. They go back to
     * -1 after an empty-search refresh has used them.
     */
    var selectedSampleIndex = -1
    var selectedOptionIndex = -1

    /**
     * These are written only when an empty-search refresh finds a group with options, just before
     * searchRunnable is scheduled.
     */
    var pendingOptionIndex = -1
    var pendingSampleIndex = -1

    // ── View callbacks ──────────────────────────────────────────────────

    override fun showServiceList(resultData: MutableList<TestSampleBean>?) {
        // Clearing first means each new result replaces the old list rather than adding to it. A
        // null result leaves the list empty, so the no-data layout is shown.
        sampleBeans.clear()
        if (resultData != null) sampleBeans.addAll(resultData)
        // The shared list holds the same bean objects as sampleBeans, not copies made here.
        AppointmentGlobal.itemList.clear()
        AppointmentGlobal.itemList.addAll(sampleBeans)
        refreshTestList()
    }

    // ── Lifecycle ──────────────────────────────────────────────────────

    override fun createPresenter() = HomeServicePresenter()

    override fun initData() {
        super.initData()
        // If the bundle has no facility, no request is made and AppointmentGlobal.facilitiesBean
        // is left as it was.
        facilitiesBean = getParcelableFromBundle("keyFacilitiesBean", BkFacilitiesBean::class.java) as BkFacilitiesBean?
        val bean = facilitiesBean
        if (bean != null) {
            // Load the tests offered by this facility
            val homePresenter = mPresenter as HomeServicePresenter
            // The entity id is sent as a string under the "entityId" key. For example, id 42
            // becomes {"entityId" to "42"}.
            val entityId = bean.entityId.toString()
            val activity = homePresenter.requireActivity()
            val callback = LoadingCallback(homePresenter, activity, ResourceUtils.getString(R.string.loading))
            val params = HashMap<String, String>()
            params["entityId"] = entityId
            RequestManager.subscribe(callback, RequestManager.api().getTestList(params))
            AppointmentGlobal.facilitiesBean = bean
        }
        // refreshTestList compares this label with each option's testId to preselect a test. It is
        // set to null after the first refresh, so it is used only once.
        facilitiesLabel = getStringFromBundle("keyFacilitiesLabel")

        fragmentStackListener = FragmentStackListener(this)
        // The same instance is passed to removeFragmentStackListener in onDestroyView.
        getMFragmentManager()?.addFragmentStackListener(fragmentStackListener)
    }

    override fun initView() {
        super.initView()
        registerInputMethod()

        // This must exist before showServiceList can safely call refreshTestList.
        searchRunnable = SearchRunnable(this, requireActivity())

        sampleAdapter = TestSampleAdapter(requireContext()).apply { setListener(SampleSelectListener(this@HomeServiceFragment)) }
        optionAdapter = TestOptionAdapter(requireContext()).apply { setListener(OptionSelectListener(this@HomeServiceFragment)) }

        sampleLayoutManager = LinearLayoutManager(context)
        binding.sampleList.layoutManager = sampleLayoutManager
        binding.sampleList.adapter = sampleAdapter

        optionLayoutManager = LinearLayoutManager(context)
        // Only the first spacing argument is non-zero, and it is 6dp converted to pixels.
        val optionItemDecoration = MyItemDecoration(DensityUtil.dp2px(6f), 0, 0, 0, 0)
        binding.optionList.layoutManager = optionLayoutManager
        binding.optionList.addItemDecoration(optionItemDecoration)
        binding.optionList.adapter = optionAdapter

        if (LayoutDirectionUtil.isRtl()) {
            binding.searchEdit.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            binding.searchEdit.textDirection = View.TEXT_DIRECTION_LTR
        }
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this))
        binding.searchEdit.onFocusChangeListener = SearchFocusListener(this)
        binding.labTestView.setListener(OptionFilterListener(this))

        // Start state: the delete and cancel controls are hidden, and showTotal(0f, 0) shows 0.00
        // and disables confirm.
        binding.deleteImage.visibility = View.INVISIBLE
        binding.cancel.visibility = View.GONE
        showTotal(0f, 0)

        binding.deleteImage.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)
        binding.totalData.setOnClickListener(this)

        loginObserver = AddressInfoChangeListener(this, 4)
        LiveEventBus.get<Any>("EVENT_LOGIN_SUCCESS").observe(this, loginObserver!!)
    }

    override fun createContentView(): View {
        binding = BkLayoutFragmentHomeServiceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateView() = -1

    // ── Navigation ─────────────────────────────────────────────────────

    override fun onBackPressed(): Boolean {
        // While the lab test panel is open, Back only closes it; returning true stops the fragment
        // from being popped.
        if (binding.labTestView.isShow()) {
            binding.labTestView.hide()
            return true
        }
        return super.onBackPressed()
    }

    override fun onInputMethodViewChanged(show: Boolean) {
        if (show) {
            // The total bar is hidden while the keyboard is up and shown again when it closes. The
            // early returns skip invalidate when the visibility is already correct.
            if (binding.totalContent.visibility == View.GONE) return
            binding.totalContent.visibility = View.GONE
            binding.totalContent.invalidate()
        } else {
            if (binding.totalContent.visibility == View.VISIBLE) return
            binding.totalContent.visibility = View.VISIBLE
            binding.totalContent.invalidate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterInputMethod()
        // This resets the shared AppointmentGlobal state that initData and showServiceList filled.
        AppointmentGlobal.reset()
        getMFragmentManager()?.removeFragmentStackListener(fragmentStackListener)
    }

    override fun statusBarLightColor(): Int = R.color.color_D5EFF1

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            binding.deleteImage -> binding.searchEdit.setText("")
            binding.cancel -> {
                KeyboardUtils.hide(binding.searchEdit)
                binding.searchEdit.clearFocus()
                binding.searchEdit.setText("")
            }
            binding.confirm -> {
                // The checks run in order: not logged in leads to login, logged in but unverified
                // leads to the verify dialog, and only a verified user reaches booking details.
                if (!UserStorage.isLoggedIn()) {
                    AppContext.loginPending = false
                    LoginNavigatorProvider.navigateToLogin(requireActivity())
                } else if (!UserStorage.isIdentityVerified()) {
                    DialogUtils.showVerifyDialog(requireActivity(), VerifyCallback(this))
                } else {
                    val args = Bundle()
                    // Both facilitiesBean and its offersHome must be non-null here, otherwise !!
                    // throws.
                    args.putBoolean("keyIsHomeService", facilitiesBean?.offersHome!!)
                    MNavigator.FragmentBuilder(requireActivity())
                        .setJumpType(MFragmentManagerType.JumpType.CLEARTOP)
                        .setBundle(args)
                        .setScreenPath("al://app/booking/BookingDetailsFragment")
                        .build().go()
                }
            }
            binding.totalData -> {
                // Nothing is selected while confirm is disabled, because showTotal disables it
                // when count is 0. An already open panel is not shown again.
                if (!binding.confirm.isEnabled) return
                if (binding.labTestView.isShow()) return
                binding.labTestView.setItemList(sampleBeans)
                binding.labTestView.show()
            }
        }
    }

    // ── Data & filtering ──────────────────────────────────────────────

    fun refreshTestList() {
        val runnable = searchRunnable!!
        val scheduler = ThreadUtils.scheduler
        // Drop any pending run of the search runnable
        if (Looper.myLooper() == scheduler.handler.looper) {
            scheduler.removeTask(runnable)
        } else {
            scheduler.handler.obtainMessage(2, runnable).sendToTarget()
        }
        // The runnable is also removed from the main handler, so no earlier delayed run fires
        // after this refresh.
        ThreadUtils.mainHandler.removeCallbacks(runnable)

        val searchText = binding.searchEdit.text?.trim().toString()
        optionAdapter?.setSearchText(searchText)
        if (searchText.isEmpty()) {
            for (i in sampleBeans.indices) {
                val item = sampleBeans[i]
                // Clearing searchList means no filtered result from an earlier search remains on
                // the bean.
                item.searchList = null

                // Find the position of the preselected test
                if (!facilitiesLabel.isNullOrEmpty() && selectedSampleIndex < 0 && selectedOptionIndex < 0) {
                    val detailList = item.detailList
                    if (detailList != null) {
                        for (j in detailList.indices) {
                            val option = detailList[j]
                            if (facilitiesLabel == option.testId) {
                                selectedSampleIndex = i
                                selectedOptionIndex = j
                            }
                        }
                    }
                }
            }

            var curSampleIndex = selectedSampleIndex
            // Out-of-range values fall back to the first group. For example, an index of -1, or 5
            // with three groups, becomes 0.
            if (curSampleIndex < 0 || curSampleIndex >= sampleBeans.size) {
                curSampleIndex = 0
            }
            sampleAdapter?.setSelectPosition(curSampleIndex, false)
            sampleAdapter?.setItemList(sampleBeans)

            if (sampleBeans.isNotEmpty()) {
                val currentItem = sampleBeans[curSampleIndex]
                optionAdapter?.setItemList(currentItem.detailList)

                var curOptionIndex = selectedOptionIndex
                val newSize = currentItem.detailList?.size ?: 0
                if (curOptionIndex < 0 || curOptionIndex >= newSize) {
                    curOptionIndex = 0
                }

                // The 200 ms delayed run is scheduled only when the chosen group has options; an
                // empty group leaves the pending indices unchanged.
                if (newSize > 0) {
                    pendingOptionIndex = curOptionIndex
                    pendingSampleIndex = curSampleIndex
                    // Apply the pending positions after a short delay
                    ThreadUtils.scheduler.schedule(ThreadUtils.mainQueue, 200L, false, searchRunnable!!)
                }
            } else {
                optionAdapter?.setItemList(null)
            }

            // Clearing these means the next empty-search refresh starts from the label or the
            // current selection again.
            selectedSampleIndex = -1
            selectedOptionIndex = -1
        } else {
            // When a search begins, the current group and the first visible option are saved so
            // that clearing the search can restore them. Because they are saved only while unset,
            // later keystrokes keep the first saved values.
            if (selectedSampleIndex < 0) {
                sampleAdapter?.let { selectedSampleIndex = it.getSelectPosition() }
            }
            if (selectedOptionIndex < 0) {
                optionLayoutManager?.let { selectedOptionIndex = it.findFirstVisibleItemPosition() }
            }

            val newDataList = ArrayList<TestSampleBean>()
            for (item in sampleBeans) {
                val dataList = ArrayList<TestOptionBean>()
                val detailList = item.detailList
                if (detailList != null) {
                    for (option in detailList) {
                        // The match is a case-sensitive substring test. "CBC" matches "CBC Panel"
                        // but not "cbc panel".
                        if (option.testName.contains(searchText)) {
                            dataList.add(option)
                        }
                    }
                }
                // Groups with no matching option are dropped. For kept groups, searchList holds
                // only the matches, and those are what the option list shows.
                if (dataList.isNotEmpty()) {
                    item.searchList = dataList
                    newDataList.add(item)
                }
            }
            // After filtering, the first remaining group is selected and its matches are shown.
            sampleAdapter?.setSelectPosition(0, false)
            sampleAdapter?.setItemList(newDataList)
            if (newDataList.isNotEmpty()) {
                val currentItem: TestSampleBean = newDataList[0]
                optionAdapter?.setItemList(currentItem.searchList)
            } else {
                optionAdapter?.setItemList(null)
            }
        }

        // The preselection label is used up by this refresh.
        facilitiesLabel = null

        val adapter = sampleAdapter
        // The no-data layout is shown only when an existing adapter has zero items.
        if (adapter != null && adapter.getItemCount() <= 0) {
            binding.contentData.visibility = View.INVISIBLE
            binding.noDataLayout.visibility = View.VISIBLE
        } else {
            binding.contentData.visibility = View.VISIBLE
            binding.noDataLayout.visibility = View.INVISIBLE
        }
    }

    // ── UI helpers ─────────────────────────────────────────────────────

    fun showTotal(total: Float, count: Int) {
        // Locale.US keeps '.' as the decimal separator. For example, 12.5 becomes "12.50", the dot
        // is at index 2, and "12" is drawn at 16dp while ".50" keeps the default size.
        val amount = String.format(Locale.US, "%.2f", total)
        val index = amount.indexOf(".")
        if (index > 0) {
            val spannableString = SpannableString(amount)
            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtil.dp2px(16f)),
                0,
                index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.totalPrice.text = spannableString
        } else {
            binding.totalPrice.text = amount
        }
        binding.testNum.text = count.toString()
        // Confirm is enabled only when at least one option is selected.
        binding.confirm.isEnabled = count > 0
    }

    companion object {
        /** Show total */
        @JvmStatic
        fun updateTotals(fragment: HomeServiceFragment) {
            // This walks detailList, not searchList, so options that are selected but hidden by
            // the current search still count. For example, selected options priced 10 and 25.5
            // give showTotal(35.5, 2).
            var sum = 0f
            var count = 0

            for (item in fragment.sampleBeans) {
                val dataList = item.detailList
                if (dataList != null) {
                    for (option in dataList) {
                        if (option.selected) {
                            count++
                            sum += option.price
                        }
                    }
                }
            }
            fragment.showTotal(sum, count)
        }

        /**
         * Open the identity verification screen.
         *
         * @param fragment The calling Fragment
         * @param type     Value passed to the screen under the "type" key
         */
        @JvmStatic
        fun openIdentityVerification(fragment: HomeServiceFragment, type: Int) {
            // The type value is passed on under the "type" key, and NavigationHelper.navigate is
            // called with 2 and the verification screen path.
            val bundle = Bundle()
            bundle.putInt("type", type)
            NavigationHelper.navigate(
                MNavigator.FragmentBuilder(fragment.requireActivity()),
                2,
                "al://app/my/IdentityVerificationFragment",
                bundle
            )
        }
    }
}
