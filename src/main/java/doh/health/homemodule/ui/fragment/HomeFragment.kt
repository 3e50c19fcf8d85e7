/*
 * Builds the home screen and keeps it current: a pull-to-refresh scroll view holding up to six
 * cards, each chosen by a module entry. The cards are a pass card, quick links, top doctors, daily
 * progress, certificates and a banner. initData subscribes to LiveEventBus events and parses the
 * module layout from cached JSON or a bundled asset. It then asks HomePresenter for the module
 * config and, for a signed-in user, for passes, vaccination record, doctors, certificates and
 * notifications, and starts a ten-minute refresh timer. The presenter answers through the show*
 * callbacks. showModules inflates one card per module, and the data callbacks store their results
 * in fields before refreshing any card that already exists, so layout and data may arrive in
 * either order. Companion helpers take the fragment as a parameter to run reloads, navigation and
 * push-token refresh.
 */
package doh.health.homemodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import service.ServiceAvailability
import b3.HomeDataLoadTask
import b3.HomePresenter
import b3.ModuleConfigLoadTask
import b3.ModuleLoadTask
import com.bradetro.baselib.http.HttpRunnable
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.huawei.hms.aaid.HmsInstanceId
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.header.WaterDropHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import com.ellaria.framework.thread.AppThreads
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import d3.CertificateClickListener
import d3.CertificateItemClickListener
import d3.ClickListener
import d3.ItemClickListener
import d3.LiveEventObserver
import d3.ListRefreshRunnable
import d3.PullRefreshTimerTask
import d3.ScrollChangeListener
import d3.SearchResultObserver
import d3.VerifyDialogCallback
import doh.health.baselib.R
import doh.health.baselib.beans.AlhosnPassesBean
import doh.health.baselib.beans.AlhosnPassesListBean
import doh.health.baselib.beans.AppServiceConfigBean
import doh.health.baselib.beans.AppServiceConfigListBean
import doh.health.baselib.beans.BkDoctors
import doh.health.baselib.beans.CertificateItemBean
import doh.health.baselib.beans.CertificateListBean
import doh.health.baselib.beans.HealthPageDataBean
import doh.health.baselib.beans.HomeNotifyBean
import doh.health.baselib.beans.ModuleConfigBean
import doh.health.baselib.beans.ModuleConfigListBean
import doh.health.baselib.beans.VaccinationRecordBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.baselib.ui.widget.ArcView
import doh.health.baselib.ui.widget.MediumBoldTextView
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.baselib.ui.widget.MyItemDecoration2
import doh.health.homemodule.databinding.FragmentHomeBinding
import doh.health.homemodule.databinding.LayoutItemHomeBinding
import doh.health.homemodule.mvp.contact.HomeContact
import doh.health.homemodule.ui.adapter.CertificateAdapter1
import doh.health.homemodule.ui.adapter.CertificateAdapter2
import doh.health.homemodule.ui.adapter.HomePassAdapter
import doh.health.homemodule.ui.adapter.MyBannerAdapter
import doh.health.homemodule.ui.adapter.QuickLinkAdapter
import doh.health.homemodule.ui.adapter.TopDoctorsAdapter
import utils.AvatarLoader
import utils.DensityUtil
import utils.ImageLoader2
import assets.AssetUtil
import locale.LayoutDirectionUtil
import storage.AppCache
import kotlin.jvm.internal.Ref
import util.PreferenceStore
import network.RequestManager
import java.util.Timer

/**
 * The presenter comes from createPresenter and is reached through mPresenter. Every handler in
 * this class, the companion helpers included, casts it to HomePresenter before calling it.
 */
class HomeFragment : ALBaseFragment<HomeContact.IHomeView, HomePresenter>(), HomeContact.IHomeView {
    /**
     * Hands back statusBarColor, which holds a color resource id from R.color, not a resolved
     * color value.
     */
    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    /**
     * Set in createContentView. Later code dereferences it with !! or ?., so nothing that runs
     * before the view is created may rely on it.
     */
    @JvmField var binding: FragmentHomeBinding? = null
    /**
     * Assigned only when a "GoldPosition" module is built. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mQuickLinkAdapter: QuickLinkAdapter
    /**
     * Created once in refreshPassCard and then reused, so its item click listener is attached only
     * once across refreshes.
     */
    @JvmField var homePassAdapter: HomePassAdapter? = null
    /**
     * While this is null, refreshCertificateCard returns at once; it becomes non-null only when
     * showModules builds a certificate card.
     */
    @JvmField var certificateView: View? = null
    /**
     * Guard for refreshPassCard, which does nothing until showModules has inflated the pass card
     * into this field.
     */
    @JvmField var healthCardView: View? = null
    @JvmField var quickLinkView: View? = null
    /**
     * Unlike the other card views, this one is inflated only on the first banner build and then
     * reused on every rebuild.
     */
    @JvmField var bannerView: View? = null
    @JvmField var topDoctorsView: View? = null
    /**
     * Each of these six holds the slot container from getBindingForIndex that its module was last
     * placed in. showModules clears all six before rebuilding, so a module that moved or vanished
     * leaves no old card behind.
     */
    @JvmField var dailyProgressBinding: LayoutItemHomeBinding? = null
    @JvmField var healthCardBinding: LayoutItemHomeBinding? = null
    @JvmField var certificateBinding: LayoutItemHomeBinding? = null
    @JvmField var bannerBinding: LayoutItemHomeBinding? = null
    @JvmField var quickLinkBinding: LayoutItemHomeBinding? = null
    @JvmField var topDoctorsBinding: LayoutItemHomeBinding? = null
    /**
     * Each observer is created once and kept in a field, so running initData again on the same
     * instance does not subscribe a second time to the same event key.
     */
    @JvmField var loginSuccessObserver: LiveEventObserver? = null
    @JvmField var alhosnRefreshObserver: LiveEventObserver? = null
    /**
     * Default status bar color resource, returned by statusBarLightColor.
     */
    @JvmField var statusBarColor: Int = R.color.color_C7ECEC

    /**
     * Arc and text views of the daily progress card. They stay null until a "Daily Progress"
     * module is built, and refreshHealthProgress skips any that are null.
     */
    @JvmField var waterIntakeArc: ArcView? = null
    @JvmField var caloriesArc: ArcView? = null
    @JvmField var sportTimeArc: ArcView? = null
    @JvmField var waterIntakeText: AppCompatTextView? = null
    @JvmField var waterTargetText: AppCompatTextView? = null
    @JvmField var caloriesText: AppCompatTextView? = null
    @JvmField var caloriesTargetText: AppCompatTextView? = null
    @JvmField var sportTimeText: AppCompatTextView? = null
    @JvmField var sportTargetText: AppCompatTextView? = null
    @JvmField var walkStepsLayout: ConstraintLayout? = null
    @JvmField var stepsText: AppCompatTextView? = null
    @JvmField var stepUnitText: AppCompatTextView? = null
    /**
     * Views of the pass card, set when the card is built. Once healthCardView is non-null,
     * refreshPassCard uses them with !!.
     */
    @JvmField var viewAllPassTv: AppCompatTextView? = null
    @JvmField var noPassIv: View? = null
    @JvmField var passRecycler: RecyclerView? = null
    @JvmField var editListTv: AppCompatTextView? = null
    /**
     * Looked up lazily by refreshCertificateCard, so each list gets its item decoration only once
     * per inflated card. Both are reset to null when showModules inflates a new certificate card.
     */
    @JvmField var certificateRv2: RecyclerView? = null
    @JvmField var certificateRv3: RecyclerView? = null
    @JvmField var healthPageObserver: LiveEventObserver? = null
    /**
     * Source for refreshHealthProgress. While this is null every number shows 0 and the arcs are
     * left unchanged.
     */
    @JvmField var healthPageData: HealthPageDataBean? = null
    @JvmField var caloriesTargetObserver: LiveEventObserver? = null
    @JvmField var sportTargetObserver: LiveEventObserver? = null
    @JvmField var sportChangeObserver: LiveEventObserver? = null
    @JvmField var waterIntakeObserver: LiveEventObserver? = null
    @JvmField var waterIntakeObserver2: LiveEventObserver? = null
    @JvmField var waterConfigObserver: LiveEventObserver? = null
    @JvmField var searchResultObserver: SearchResultObserver? = null
    /**
     * Last pass list from showPasses. It is kept so that a pass card built later by showModules
     * can be filled at once.
     */
    @JvmField var passesList: AlhosnPassesListBean? = null
    @JvmField var identityVerifyObserver: LiveEventObserver? = null
    @JvmField var topDoctorsRv: RecyclerView? = null
    @JvmField var topDoctorsAdapter: TopDoctorsAdapter? = null
    /**
     * Kept from showCertificates. showModules uses it to decide whether the certificate slot is
     * visible and to fill a newly built card.
     */
    @JvmField var certificateList: CertificateListBean? = null
    /**
     * Flattened items from the last refreshCertificateCard call, one list across all groups.
     */
    @JvmField var certificateItemList: ArrayList<CertificateItemBean>? = null
    @JvmField var vaccinationRecordBean: VaccinationRecordBean? = null
    @JvmField var avatarUpdateObserver: LiveEventObserver? = null
    @JvmField var pushResumeObserver: LiveEventObserver? = null
    @JvmField var networkObserver: LiveEventObserver? = null
    @JvmField var appServiceList: ArrayList<AppServiceConfigBean>? = null
    /**
     * Started in initData for a signed-in user or in onReloadAndScheduleRefresh, and cancelled in
     * onDestroyView.
     */
    @JvmField var refreshTimer: Timer? = null
    /**
     * 10 * 60 * 1000 = 600000 ms, so the periodic refresh task runs every ten minutes.
     */
    @JvmField val refreshInterval: Long = 10 * 60 * 1000L
    /**
     * Modules from the last showModules call. The entry at position i goes into slot i.
     */
    @JvmField var moduleList: List<ModuleConfigBean>? = null

    override fun createContentView(): View {
        // Inflates the view binding. All other code reaches views through binding, so this must
        // run before initData.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun initData() {
        // Only the top padding is set; the left, right and bottom padding are set to 0.
        binding!!.topBar.setPadding(
            0, DensityUtil.getActivityMSLTop(requireContext()), 0, 0
        )
        // The click handlers in this class share the ClickListener class and differ only in the
        // integer passed with the fragment: 0 to 8 are in use across this class.
        binding!!.userIcon.setOnClickListener(ClickListener(this, 0))
        if (avatarUpdateObserver == null) {
            avatarUpdateObserver = LiveEventObserver(this, 8)
            // observe(this, ...) ties each subscription to this fragment's lifecycle, so
            // LiveEventBus stops delivering once the fragment is destroyed.
            LiveEventBus.get<Any>("EVENT_PROFILE_AVATAR_UPDATE")
                .observe(this, avatarUpdateObserver!!)
        }
        if (pushResumeObserver == null) {
            pushResumeObserver = LiveEventObserver(this, 9)
            LiveEventBus.get<Any>("EVENT_PUSH_RESUME_NOTIFICATION_EVERY_PAGE_KEY")
                .observe(this, pushResumeObserver!!)
        }
        if (loginSuccessObserver == null) {
            loginSuccessObserver = LiveEventObserver(this, 10)
            LiveEventBus.get<Any>("EVENT_LOGIN_SUCCESS").observe(this, loginSuccessObserver!!)
        }
        if (alhosnRefreshObserver == null) {
            alhosnRefreshObserver = LiveEventObserver(this, 11)
            LiveEventBus.get<Any>("EVENT_ALHOSN_REFRESH")
                .observe(this, alhosnRefreshObserver!!)
        }
        binding!!.EditSearch.setOnClickListener(ClickListener(this, 1))
        binding!!.Notification.setOnClickListener(ClickListener(this, 2))
        binding!!.layoutLanguage.setOnClickListener(ClickListener(this, 3))
        binding!!.scrollViewContainer.setOnScrollChangeListener(ScrollChangeListener(this, 0))
        if (healthPageObserver == null) {
            healthPageObserver = LiveEventObserver(this, 12)
            LiveEventBus.get<Any>("EVENT_HEALTH_PAGE_RESULT")
                .observe(this, healthPageObserver!!)
        }
        if (caloriesTargetObserver == null) {
            caloriesTargetObserver = LiveEventObserver(this, 0)
            LiveEventBus.get<Any>("EVENT_CALORIES_TARGET_CHANGE")
                .observe(this, caloriesTargetObserver!!)
        }
        if (sportTargetObserver == null) {
            sportTargetObserver = LiveEventObserver(this, 1)
            LiveEventBus.get<Any>("EVENT_SPORT_TIME_TARGET_CHANGE")
                .observe(this, sportTargetObserver!!)
        }
        if (sportChangeObserver == null) {
            sportChangeObserver = LiveEventObserver(this, 2)
            LiveEventBus.get<Any>("EVENT_SPORT_CHANGE")
                .observe(this, sportChangeObserver!!)
        }
        if (waterIntakeObserver == null) {
            waterIntakeObserver = LiveEventObserver(this, 3)
            LiveEventBus.get<Any>("EVENT_WATER_INTAKE_CHANGE")
                .observe(this, waterIntakeObserver!!)
        }
        if (waterIntakeObserver2 == null) {
            waterIntakeObserver2 = LiveEventObserver(this, 4)
            LiveEventBus.get<Any>("EVENT_WATER_INTAKE_CHANGE2")
                .observe(this, waterIntakeObserver2!!)
        }
        if (waterConfigObserver == null) {
            waterConfigObserver = LiveEventObserver(this, 5)
            LiveEventBus.get<Any>("EVENT_WATER_INTAKE_CONFIG_CHANGE")
                .observe(this, waterConfigObserver!!)
        }
        if (searchResultObserver == null) {
            // Unlike the other observers, this one is built without a reference to the fragment.
            searchResultObserver = SearchResultObserver()
            LiveEventBus.get<Any>("EVENT_SEARCH_RESULT_CLICK")
                .observe(this, searchResultObserver!!)
        }
        if (identityVerifyObserver == null) {
            identityVerifyObserver = LiveEventObserver(this, 6)
            LiveEventBus.get<Any>("EVENT_IDENTITY_VERIFY_SUCCESS")
                .observe(this, identityVerifyObserver!!)
        }
        // mPresenter is typed by the base class, so it is cast to HomePresenter here, as it is
        // throughout the class.
        val presenter = this.mPresenter as HomePresenter
        val ins = AppCache.instance
        // Prefer the cached module layout, fall back to the bundled asset
        val jsonContent = if (!TextUtils.isEmpty(ins.getString("homeModuleJson", ""))) ins.getString("homeModuleJson", "") else AssetUtil.readAssetText(presenter.requireActivity(), "module_home.json")
        // The same jsonContent string is parsed here for the first layout and is also handed to
        // HomeDataLoadTask along with the network request below.
        val moduleConfigListBean = Gson().fromJson(
            jsonContent,
            ModuleConfigListBean::class.java
        )
        // The parsed local config goes to the presenter first, before the request for the module
        // config is started.
        presenter.runSafe(ModuleConfigLoadTask(presenter, moduleConfigListBean, 5))
        // Request body for getHomeModuleConfig: a single "page" entry set to "Home".
        val postMap: MutableMap<String, String?> = HashMap()
        postMap["page"] = "Home"
        // Besides the local JSON, the task gets the activity, true and a loading text read from
        // R.string.loading.
        RequestManager.execute(
            HomeDataLoadTask(presenter, presenter.requireActivity() as ALBaseActivity<*, *>, true, presenter.requireActivity().getString(R.string.loading), jsonContent),
            RequestManager.api().getHomeModuleConfig(postMap)
        )
        // Unlike the pull-to-refresh and reloadAllIfLoggedIn paths, this start-up path does not
        // request health data.
        if (UserStorage.isLoggedIn()) {
            (this.mPresenter as HomePresenter).loadPasses()
            (this.mPresenter as HomePresenter).loadVaccinationRecord()
            (this.mPresenter as HomePresenter).loadTopDoctors()
            (this.mPresenter as HomePresenter).loadCertificates()
            (this.mPresenter as HomePresenter).loadNotifications()
            refreshTimer = Timer()
            // A delay of 0 makes the first run happen at once, then every refreshInterval.
            // java.util.Timer runs the task on its own background thread, not on the main thread.
            refreshTimer!!.schedule(PullRefreshTimerTask(this), 0L, refreshInterval)
        }
        if (binding != null) {
            binding!!.refreshLayout.setRefreshHeader(WaterDropHeader(requireActivity()))
        }
        if (binding != null) {
            // The same ItemClickListener class also serves as the pass adapter's item click
            // listener in refreshPassCard.
            binding!!.refreshLayout.setOnRefreshListener(ItemClickListener(this))
        }
        if (networkObserver == null) {
            networkObserver = LiveEventObserver(this, 7)
            LiveEventBus.get<Any>("EVENT_NETWORK_STATE_AVAILABLE")
                .observe(this, networkObserver!!)
        }
    }

    override fun onResume() {
        // Each resume posts a new ListRefreshRunnable through the notification icon view, so it
        // runs on the main thread 1500 ms later. Two resumes within that window post two runs.
        if (binding != null && binding!!.Notification != null) {
            binding!!.Notification.postDelayed(
                ListRefreshRunnable(
                    this,
                    0
                ), 1500L
            )
        }
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to shown acts here: hiding does nothing beyond the base call.
        if (!hidden) {
            changeStatusBarColorState(false)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    /**
     * Rebuilds every card from a module list. Slots are filled by position: module i goes to
     * getBindingForIndex(i), so with eight modules only the first six appear. Names must match
     * exactly; a module with an unknown name builds nothing.
     */
    override fun showModules(moduleConfigListBean: ModuleConfigListBean) {
        moduleList = moduleConfigListBean.moduleList
        // A null list returns before the app-service request and before any card is cleared, so
        // the old layout stays as it was.
        if (moduleList == null) return

        val presenter = this.mPresenter as HomePresenter
        val baseActivity = presenter.requireActivity() as ALBaseActivity<*, *>
        // Every non-null module list starts a new getAppServiceConfig request, so each call to
        // showModules repeats it.
        RequestManager.execute(
            ModuleLoadTask(presenter, baseActivity, false, ""),
            RequestManager.api().getAppServiceConfig()
        )

        // Clearing each card's previous slot also detaches the reused bannerView from its old
        // parent. Without that, addView would throw IllegalStateException because the view still
        // has a parent.
        if (bannerBinding != null) {
            bannerBinding!!.doctorList.removeAllViews()
        }
        if (quickLinkBinding != null) {
            quickLinkBinding!!.doctorList.removeAllViews()
        }
        if (dailyProgressBinding != null) {
            dailyProgressBinding!!.doctorList.removeAllViews()
        }
        if (healthCardBinding != null) {
            healthCardBinding!!.doctorList.removeAllViews()
        }
        if (certificateBinding != null) {
            certificateBinding!!.doctorList.removeAllViews()
        }
        if (topDoctorsBinding != null) {
            topDoctorsBinding!!.doctorList.removeAllViews()
        }
        val size = moduleList!!.size
        for (i in 0 until size) {
            when (moduleList!![i].module) {
                "Alhosn Passes" -> {
                    val healthCardItem = moduleList!![i].itemList
                    // getBindingForIndex returns null for positions past 5, and continue skips
                    // such a module.
                    val itemBinding = getBindingForIndex(i) ?: continue
                    healthCardBinding = itemBinding
                    itemBinding.doctorList.visibility = View.VISIBLE
                    healthCardView = layoutInflater.inflate(
                        R.layout.layout_health_card,
                        healthCardBinding!!.doctorList,
                        false
                    )
                    healthCardBinding!!.doctorList.removeAllViews()
                    healthCardBinding!!.doctorList.addView(healthCardView)
                    viewAllPassTv = healthCardView!!.findViewById(R.id.tv_view_all_pass)
                    noPassIv = healthCardView!!.findViewById(R.id.iv_no_pass)
                    passRecycler = healthCardView!!.findViewById(R.id.rv_card)
                    editListTv = healthCardView!!.findViewById(R.id.tv_edit_list)
                    passRecycler!!.addItemDecoration(
                        MyItemDecoration(
                            0, 0, DensityUtil.dp2px(
                                5f
                            ), 0, 0
                        )
                    )
                    // The card starts in the empty state. refreshPassCard switches to the list
                    // only when at least one pass has status 1.
                    viewAllPassTv!!.visibility = View.GONE
                    noPassIv!!.visibility = View.VISIBLE
                    passRecycler!!.visibility = View.GONE
                    editListTv!!.visibility = View.GONE
                    editListTv!!.setOnClickListener(
                        ClickListener(
                            this,
                            4
                        )
                    )
                    noPassIv!!.setOnClickListener(
                        ClickListener(
                            this,
                            5
                        )
                    )
                    viewAllPassTv!!.setOnClickListener(
                        ClickListener(
                            this,
                            6
                        )
                    )
                    // If passes arrived before this card existed, they are filled in now;
                    // otherwise showPasses fills the card when they arrive.
                    if (passesList != null) {
                        refreshPassCard()
                    }
                }
                "GoldPosition" -> {
                    val item = moduleList!![i].itemList
                    val itemBinding = getBindingForIndex(i) ?: continue
                    quickLinkBinding = itemBinding
                    itemBinding.doctorList.visibility = View.VISIBLE
                    // The quick-link card ignores the module's itemList and always shows these two
                    // fixed entries.
                    val itemList = ArrayList<ModuleConfigBean.ModuleItemBean>()
                    var moduleItemBean = ModuleConfigBean.ModuleItemBean()
                    moduleItemBean.itemId = "2024_LabTestResult"
                    moduleItemBean.nameStr = getString(R.string.lab_test_result)
                    moduleItemBean.backgroundId = R.mipmap.ic_lab_test_result_bg
                    itemList.add(moduleItemBean)
                    moduleItemBean = ModuleConfigBean.ModuleItemBean()
                    moduleItemBean.itemId = "2024_VaccinationRecord"
                    moduleItemBean.nameStr = getString(R.string.vaccination_record)
                    moduleItemBean.backgroundId = R.mipmap.ic_vaccination_record_bg
                    itemList.add(moduleItemBean)
                    mQuickLinkAdapter = QuickLinkAdapter(requireActivity())
                    quickLinkView = layoutInflater.inflate(
                        R.layout.layout_quick_link,
                        quickLinkBinding!!.doctorList,
                        false
                    )
                    val recyclerView = quickLinkView!!.findViewById<RecyclerView>(R.id.rv_quick_link)
                    recyclerView.adapter = mQuickLinkAdapter
                    // The 10 dp spacing goes into a different MyItemDecoration2 argument for
                    // right-to-left layouts. The RecyclerView is freshly inflated on each rebuild,
                    // so the decoration does not stack.
                    if (LayoutDirectionUtil.isRtl()) {
                        recyclerView.addItemDecoration(
                            MyItemDecoration2(
                                0,
                                0,
                                0,
                                DensityUtil.dp2px(10f)
                            )
                        )
                    } else {
                        recyclerView.addItemDecoration(
                            MyItemDecoration2(
                                0,
                                0,
                                DensityUtil.dp2px(10f),
                                0
                            )
                        )
                    }
                    quickLinkBinding!!.doctorList.removeAllViews()
                    quickLinkBinding!!.doctorList.addView(quickLinkView)
                    // position indexes the local itemList, which is the same list given to the
                    // adapter below. Any item whose itemId is not the lab-test id opens the
                    // vaccination record screen.
                    mQuickLinkAdapter.setOnItemClickListener { position ->
                        val screenPath = if (itemList[position].itemId == "2024_LabTestResult") "al://app/home/PreviousResultFragment" else "al://app/home/VaccinationRecordFragment"
                        MNavigator.FragmentBuilder(requireActivity()).setScreenPath(screenPath).setBundle(Bundle()).build().go()
                    }
                    mQuickLinkAdapter.setViewData(itemList)
                }
                "Top doctors" -> {
                    val itemBinding = getBindingForIndex(i) ?: continue
                    topDoctorsBinding = itemBinding
                    topDoctorsView = layoutInflater.inflate(
                        R.layout.layout_top_doctor,
                        topDoctorsBinding!!.doctorList,
                        false
                    )
                    // The module's name is read once. It serves both as the card title and as the
                    // "name" extra for the view-all screen, and may be null.
                    val title = moduleList!![i].name?.get()
                    val viewAllTxt =
                        if (topDoctorsView != null) topDoctorsView!!.findViewById<AppCompatTextView?>(
                            R.id.tv_top_doctor_view_all
                        ) else null
                    if (viewAllTxt != null) {
                        viewAllTxt.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("name", title)
                            MNavigator.FragmentBuilder(requireActivity()).setScreenPath("al://app/booking/BookingTopDoctors").setBundle(bundle).build().go()
                        }
                    }
                    val doctorTitle =
                        if (topDoctorsView != null) topDoctorsView!!.findViewById<MediumBoldTextView?>(
                            R.id.tv_top_doctor
                        ) else null
                    if (doctorTitle != null) {
                        doctorTitle.text = title
                    }
                    topDoctorsRv =
                        if (topDoctorsView != null) topDoctorsView!!.findViewById<RecyclerView?>(
                            R.id.rv_doctor_list
                        ) else null
                    // The doctor list's visibility is not set here; showDoctors shows or hides it
                    // according to the data.
                    topDoctorsBinding?.doctorList?.removeAllViews()
                    topDoctorsBinding?.doctorList?.addView(topDoctorsView)
                    if (topDoctorsRv != null) {
                        val linearLayoutManager = LinearLayoutManager(context)
                        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        topDoctorsRv!!.layoutManager = linearLayoutManager
                        // The adapter survives rebuilds, so doctors set earlier by showDoctors
                        // stay shown when the card is inflated again.
                        topDoctorsAdapter = topDoctorsAdapter ?: TopDoctorsAdapter(requireContext())
                        topDoctorsRv!!.adapter = topDoctorsAdapter
                    }
                }
                "Daily Progress" -> {
                    val itemBinding = getBindingForIndex(i) ?: continue
                    dailyProgressBinding = itemBinding
                    itemBinding.doctorList.visibility = View.VISIBLE
                    val view = layoutInflater.inflate(
                        R.layout.layout_health_record,
                        dailyProgressBinding!!.doctorList,
                        false
                    )
                    // These references are kept in fields so refreshHealthProgress can fill in the
                    // values, those already held once the card is added.
                    waterIntakeArc = view.findViewById(R.id.arc_water_intake)
                    caloriesArc = view.findViewById(R.id.arc_calories)
                    sportTimeArc = view.findViewById(R.id.arc_sport_time)
                    waterIntakeText = view.findViewById(R.id.tv_water_intake_data)
                    waterTargetText = view.findViewById(R.id.tv_water_intake_target)
                    caloriesText = view.findViewById(R.id.tv_calories_data)
                    caloriesTargetText = view.findViewById(R.id.tv_calories_target)
                    sportTimeText = view.findViewById(R.id.tv_sport_time_data)
                    sportTargetText = view.findViewById(R.id.tv_sport_time_target)
                    walkStepsLayout = view.findViewById(R.id.walk_steps_layout)
                    stepsText = view.findViewById(R.id.tv_steps)
                    stepUnitText = view.findViewById(R.id.tv_step_unit)
                    dailyProgressBinding!!.doctorList.removeAllViews()
                    dailyProgressBinding!!.doctorList.addView(view)
                    // Fills the new card from whatever healthPageData holds already; values that
                    // have not arrived show 0.
                    refreshHealthProgress()
                    walkStepsLayout?.setOnClickListener(
                        ClickListener(
                            this,
                            7
                        )
                    )
                }
                "Certificates" -> {
                    val itemBinding = getBindingForIndex(i) ?: continue
                    certificateBinding = itemBinding
                    certificateView = layoutInflater.inflate(
                        R.layout.layout_certification_card,
                        certificateBinding!!.doctorList,
                        false
                    )
                    // A new card: its lists are looked up again when it is filled.
                    certificateRv2 = null
                    certificateRv3 = null
                    // With no certificate data yet, both the slot and the card are hidden.
                    // refreshCertificateCard makes them visible once showCertificates supplies
                    // data.
                    if (certificateList == null) {
                        if (certificateBinding != null) {
                            certificateBinding!!.root.visibility = View.GONE
                        }
                        certificateView!!.visibility = View.GONE
                    } else {
                        if (certificateBinding != null) {
                            certificateBinding!!.root.visibility = View.VISIBLE
                        }
                    }
                    certificateView!!.findViewById<AppCompatTextView>(R.id.tv_view_all_certificates)
                        .setOnClickListener(
                            ClickListener(
                                this,
                                8
                            )
                        )
                    certificateBinding!!.doctorList.removeAllViews()
                    certificateBinding!!.doctorList.addView(certificateView)
                    // Certificates that arrived before this card was built are drawn into it now.
                    if (certificateList != null) {
                        refreshCertificateCard(certificateList!!)
                    }
                }
                "Banner" -> {
                    val item = moduleList!![i].itemList
                    val itemBinding = getBindingForIndex(i) ?: continue
                    bannerBinding = itemBinding
                    itemBinding.doctorList.visibility = View.VISIBLE
                    // A banner module without items leaves its slot empty, since the slot was
                    // cleared at the top, and the loop moves on to the next module.
                    if (item == null) {
                        continue
                    }
                    // Later rebuilds skip the inflation and only replace the adapter and indicator
                    // settings on the same view.
                    if (bannerView == null) {
                        bannerView = layoutInflater.inflate(
                            R.layout.layout_banner,
                            if (bannerBinding != null) bannerBinding!!.doctorList else null,
                            false
                        )
                    }
                    val bannerTop = bannerView!!.findViewById<Banner<ModuleConfigBean.ModuleItemBean, MyBannerAdapter>>(R.id.banner)
                    // Each rebuild gives the banner a new adapter over this module's items.
                    bannerTop.setAdapter(MyBannerAdapter(item))
                    bannerTop.setIndicator(CircleIndicator(activity))
                    bannerTop.setIndicatorNormalColor(
                        ContextCompat.getColor(
                            requireActivity().applicationContext,
                            R.color.white_30
                        )
                    )
                    bannerTop.setIndicatorSelectedColor(
                        ContextCompat.getColor(
                            requireActivity().applicationContext,
                            doh.health.homemodule.R.color.white
                        )
                    )
                    bannerTop.setIndicatorNormalWidth(DensityUtil.dp2px(7f))
                    bannerTop.setIndicatorSelectedWidth(DensityUtil.dp2px(7f))
                    bannerTop.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, DensityUtil.dp2px(5f)))
                    bannerTop.setBannerGalleryEffect(8, 10, 1.0f)

                    bannerBinding?.doctorList?.removeAllViews()
                    bannerBinding?.doctorList?.addView(bannerView)
                }
            }
        }
    }

    /**
     * Returns the id of fragment_home, the same layout that FragmentHomeBinding inflates in
     * createContentView.
     */
    override fun onCreateView(): Int {
        return doh.health.homemodule.R.layout.fragment_home
    }

    /**
     * A null result changes nothing. Otherwise the result is posted again on
     * EVENT_NEWEST_NOTIFY_RESULT before the icon and the summary bar are updated.
     */
    override fun showNotifications(homeNotifyBean: HomeNotifyBean?) {
        if (homeNotifyBean == null) {
            return
        }
        LiveEventBus.get<Any>("EVENT_NEWEST_NOTIFY_RESULT").post(homeNotifyBean)
        // Only existUnread == 1 selects the unread icon; any other value shows the normal icon.
        if (homeNotifyBean.existUnread == 1) {
            if (binding != null) {
                binding!!.Notification?.setImageResource(R.mipmap.ic_notification)
            }
        } else {
            if (binding != null) {
                binding!!.Notification?.setImageResource(R.mipmap.ic_notification_normal)
            }
        }
        if (homeNotifyBean.unreadNotify != null) {
            if (binding != null) {
                binding!!.homeNotify?.visibility = View.VISIBLE
            }
            if (binding != null && binding!!.msgSummary != null) {
                // Builds "title:summary" and uses empty text for a missing part. For example, the
                // title "Update" with no summary gives "Update:".
                var title = if (homeNotifyBean.unreadNotify?.title?.get() != null) homeNotifyBean.unreadNotify?.title?.get() else ""
                title += ":"
                title += if (homeNotifyBean.unreadNotify?.summary?.get() != null) homeNotifyBean.unreadNotify?.summary?.get() else ""
                binding!!.msgSummary?.text = title
            }
            if (binding != null) {
                // The listener captures this homeNotifyBean, and the next call replaces it, so a
                // tap always opens the latest unread id.
                binding!!.homeNotify?.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("notify_id", homeNotifyBean.unreadNotify?.id)
                    MNavigator.FragmentBuilder(requireActivity()).setScreenPath("al://app/home/NotifyDetailFragment").setBundle(bundle).build().go()
                }
            }
        } else {
            if (binding != null) {
                binding!!.homeNotify?.visibility = View.GONE
            }
        }
    }

    /**
     * Sends the whole stored pass list, not only the status-1 subset shown on the card, along with
     * currentPos.
     */
    fun openPassList(currentPos: Int) {
        val bundle = Bundle()
        bundle.putInt("currentPos", currentPos)
        val list =
            if (passesList != null) passesList!!.list else null
        bundle.putParcelableArrayList(
            "canAddPassList",
            list as ArrayList<AlhosnPassesBean?>
        )
        ai.security.rootbeer.NavigationHelper.navigate(
            MNavigator.FragmentBuilder(requireActivity()),
            2,
            "al://app/home/AlhosnPassesListFragment",
            bundle
        )
    }

    fun showVerifyDialog() {
        DialogUtils.showVerifyDialog(requireActivity(), VerifyDialogCallback(this))
    }

    /**
     * The list is stored before the refresh, so a pass card built later can still use it.
     */
    override fun showPasses(historyBean: AlhosnPassesListBean?) {
        passesList = historyBean
        refreshPassCard()
    }

    override fun showDoctors(doctorBeans: BkDoctors?) {
        // A null result gives the adapter null data and hides the list. An empty data list also
        // hides it.
        topDoctorsAdapter?.setViewData(if (doctorBeans != null) doctorBeans.data else null)
        if (doctorBeans != null && !doctorBeans.data.isNullOrEmpty()) {
            topDoctorsBinding?.doctorList?.visibility = View.VISIBLE
        } else {
            topDoctorsBinding?.doctorList?.visibility = View.GONE
        }
    }

    /**
     * Posts EVENT_GET_DEFAULT_LIST with an empty Any() payload, then reloads the avatar from the
     * stored profile.
     */
    override fun showHomeLoadError() {
        LiveEventBus.get<Any>("EVENT_GET_DEFAULT_LIST").post(Any())
        refreshAvatar()
    }

    /**
     * The activity class is looked up by its route through BaseModuleApiImpl and started with
     * startActivity, so no result comes back here.
     */
    fun openLogin() {
        requireActivity().startActivity(
            Intent(
                requireActivity(),
                BaseModuleApiImpl.getInstance().getActivity("al://app/main/LoginActivity")
            )
        )
    }

    /**
     * Passes the stored profile's avatar and avatarId (as a string), with null for both when no
     * profile is stored, plus the default avatar key.
     */
    fun refreshAvatar() {
        AvatarLoader.loadAvatar(
            if (UserStorage.userProfile() != null) UserStorage.userProfile()?.avatar else null,
            if (UserStorage.userProfile() != null) UserStorage.userProfile()?.avatarId?.toString() else null,
            UserStorage.defaultAvatarKey(),
            binding?.userIcon as AppCompatImageView
        )
    }

    /**
     * Does nothing until showModules has built the pass card. Only passes with status 1 are
     * listed: statuses [1, 0, 1] show two passes, while [0, 0] falls back to the empty state as if
     * there were none.
     */
    fun refreshPassCard() {
        if (healthCardView == null)
            return
        if (passesList == null || passesList!!.list == null || passesList!!.list.isEmpty()) {
            viewAllPassTv!!.visibility = View.GONE
            noPassIv!!.visibility = View.VISIBLE
            passRecycler!!.visibility = View.GONE
            editListTv!!.visibility = View.GONE
        } else {
            val alhosnPassesBeans: MutableList<AlhosnPassesBean?> = ArrayList()
            for (i in passesList!!.list.indices) {
                if (passesList!!.list[i].status == 1) {
                    alhosnPassesBeans.add(passesList!!.list[i])
                }
            }
            if (alhosnPassesBeans.isEmpty()) {
                viewAllPassTv!!.visibility = View.GONE
                noPassIv!!.visibility = View.VISIBLE
                passRecycler!!.visibility = View.GONE
                editListTv!!.visibility = View.GONE
                return
            }
            viewAllPassTv!!.visibility = View.VISIBLE
            noPassIv!!.visibility = View.GONE
            passRecycler!!.visibility = View.VISIBLE
            editListTv!!.visibility = View.VISIBLE
            // The adapter and its click listener are created on the first non-empty refresh; later
            // calls only replace the data.
            if (homePassAdapter == null) {
                homePassAdapter = HomePassAdapter(
                    requireActivity()
                )
                homePassAdapter!!.setOnItemClickListener(ItemClickListener(this))
            }
            homePassAdapter!!.setViewData(alhosnPassesBeans)
            // The adapter is set again on every refresh, which rebinds all items.
            passRecycler!!.adapter = homePassAdapter

            // Posted so that it runs on a later pass of the main thread, after this method and the
            // adapter change above.
            passRecycler!!.post(ListRefreshRunnable(this, 1))
        }
    }

    /**
     * Flattens the groups into one item list and picks a layout by its size. One item uses the
     * large single layout, and exactly three use a highlighted first item plus a two-item list.
     * Every other count uses the grid capped at four: 2, 4 or more, or 0 when all groups are
     * empty. Example: groups of 2 and 1 items give 3.
     */
    fun refreshCertificateCard(certificationListBean: CertificateListBean) {
        if (certificateView == null) {
            return
        }
        if (certificationListBean.list == null || certificationListBean.list.isEmpty()) {
            certificateView?.visibility = View.GONE
            return
        } else {
            certificateBinding?.root?.visibility = View.VISIBLE
            certificateView?.visibility = View.VISIBLE
            // Shared with the click listeners, which read the list when clicked
            val certificateItemRef = Ref.ObjectRef<MutableList<CertificateItemBean>>()
            // The listeners created below hold this very Ref, so they keep reading this call's
            // list even after a later refresh replaces certificateItemList.
            certificateItemRef.element = ArrayList()
            val certificateItemListBean: MutableList<CertificateItemBean> = certificateItemRef.element
            for (i in certificationListBean.list.indices) {
                // Null groups, groups without items and null items are skipped.
                if (certificationListBean.list[i] == null || certificationListBean.list[i]
                        .list == null || certificationListBean.list[i].list.isEmpty()
                ) {
                    continue
                }
                for (j in certificationListBean.list[i]
                    .list.indices) {
                    if (certificationListBean.list[i]
                            .list[j] == null
                    ) {
                        continue
                    }
                    // Copies the group's type onto each item, which changes the beans passed in.
                    // Once the list is flat, this type is the only trace of an item's group.
                    certificationListBean.list[i]
                        .list[j].type = certificationListBean.list[i].type
                    certificateItemListBean.add(certificationListBean.list[i].list[j])
                }
            }
            certificateItemList = certificateItemRef.element as ArrayList<CertificateItemBean>
            val layout1 = certificateView!!.findViewById<ConstraintLayout>(R.id.certificate_layout1)
            // Looked up and decorated only when null, so repeated refreshes of one card do not
            // stack item decorations.
            if (certificateRv2 == null) {
                certificateRv2 = certificateView!!.findViewById<RecyclerView>(R.id.certificate_layout2)
                if (LayoutDirectionUtil.isRtl()) {
                    certificateRv2?.addItemDecoration(
                        MyItemDecoration2(
                            DensityUtil.dp2px(12f),
                            0,
                            0,
                            DensityUtil.dp2px(12f)
                        )
                    )
                } else {
                    certificateRv2?.addItemDecoration(
                        MyItemDecoration2(
                            DensityUtil.dp2px(12f),
                            0,
                            DensityUtil.dp2px(12f),
                            0
                        )
                    )
                }
            }
            if (certificateRv3 == null) {
                certificateRv3 = certificateView!!.findViewById(R.id.rv_certificate_3)
                certificateRv3?.addItemDecoration(MyItemDecoration(DensityUtil.dp2px(10f), 0, 0, 0, 0))
            }
            val layout3 = certificateView!!.findViewById<LinearLayout>(R.id.certificate_layout3)
            when (certificateItemListBean.size) {
                1 -> {
                    layout1.visibility = View.VISIBLE
                    certificateRv2?.visibility = View.GONE
                    layout3.visibility = View.GONE
                    val layoutGradientDrawable = GradientDrawable()
                    layoutGradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    // One color gives a solid fill; two or more give a top-to-bottom gradient in
                    // list order. A missing value becomes "#FFFFFF", and Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse.
                    if (certificateItemListBean[0].colorList != null && !certificateItemListBean[0].colorList.isEmpty()) {
                        if (certificateItemListBean[0].colorList.size == 1) {
                            layoutGradientDrawable.setColor(
                                Color.parseColor(
                                    certificateItemListBean[0].colorList[0].value ?: "#FFFFFF"
                                )
                            )
                        } else {
                            val colorList = IntArray(certificateItemListBean[0].colorList.size)
                            for (k in certificateItemListBean[0].colorList.indices) {
                                colorList[k] = Color.parseColor(certificateItemListBean[0].colorList[k].value ?: "#FFFFFF")
                            }
                            layoutGradientDrawable.colors = colorList
                        }
                        layoutGradientDrawable.cornerRadius = DensityUtil.dp2px(15f).toFloat()
                        // Alpha is the first color's transparency scaled to 0–255 and truncated:
                        // 0.5 gives 127 and 1.0 gives 255.
                        layoutGradientDrawable.alpha =
                            (certificateItemListBean[0].colorList[0].transparency * 255).toInt()
                        // With no colors, the layout keeps the background it already has.
                        layout1.background = layoutGradientDrawable
                    }
                    certificateView!!.findViewById<MediumBoldTextView>(R.id.tv_certificate_name1).setText(
                        certificateItemListBean[0].name?.get()
                    )
                    val icon: AppCompatImageView =
                        certificateView!!.findViewById<AppCompatImageView>(R.id.iv_certificate1)
                    ImageLoader2.loadImage(certificateItemListBean[0].homeIcon, icon)
                    layout1.setOnClickListener(
                        CertificateClickListener(
                            this,
                            certificateItemRef,
                            0
                        )
                    )
                }

                3 -> {
                    layout3.visibility = View.VISIBLE
                    certificateRv2?.visibility = View.GONE
                    layout1.visibility = View.GONE
                    certificateView!!.findViewById<MediumBoldTextView>(R.id.tv_certificate_name3_1).setText(
                        certificateItemListBean[0].name?.get()
                    )
                    val icon: AppCompatImageView =
                        certificateView!!.findViewById<AppCompatImageView>(R.id.iv_certificate3_1)
                    ImageLoader2.loadImage(certificateItemListBean[0].homeIcon, icon)
                    val firstCertificateLayout =
                        certificateView!!.findViewById<ConstraintLayout>(R.id.certificate_layout3_1)
                    firstCertificateLayout.setOnClickListener(
                        CertificateClickListener(
                            this,
                            certificateItemRef,
                            1
                        )
                    )
                    val layoutGradientDrawable = GradientDrawable()
                    layoutGradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    if (certificateItemListBean[0].colorList != null && !certificateItemListBean[0].colorList.isEmpty()) {
                        if (certificateItemListBean[0].colorList.size == 1) {
                            layoutGradientDrawable.setColor(
                                Color.parseColor(
                                    certificateItemListBean[0].colorList[0].value ?: "#FFFFFF"
                                )
                            )
                        } else {
                            val colorList = IntArray(certificateItemListBean[0].colorList.size)
                            for (k in certificateItemListBean[0].colorList.indices) {
                                colorList[k] = Color.parseColor(certificateItemListBean[0].colorList[k].value ?: "#FFFFFF")
                            }
                            layoutGradientDrawable.colors = colorList
                        }
                        layoutGradientDrawable.cornerRadius = DensityUtil.dp2px(15f).toFloat()
                        layoutGradientDrawable.alpha =
                            (certificateItemListBean[0].colorList[0].transparency * 255).toInt()
                        firstCertificateLayout.background = layoutGradientDrawable
                    }
                    val certificateAdapter3: CertificateAdapter1 = CertificateAdapter1(requireActivity())
                    // subList(1, 3) is a view of items 1 and 2 of the flattened list, so adapter
                    // position 0 is item 1. openCertificateItemAt in the companion adds one to an
                    // index, which maps such a position back to the full list.
                    certificateAdapter3.setData(certificateItemListBean.subList(1, 3))
                    certificateRv3?.adapter = certificateAdapter3
                    certificateAdapter3.setOnItemClickListener(
                        CertificateItemClickListener(
                            this,
                            certificateItemRef,
                            0
                        )
                    )
                }

                else -> {
                    certificateRv2?.visibility = View.VISIBLE
                    layout3.visibility = View.GONE
                    layout1.visibility = View.GONE
                    // A new adapter is made on every refresh, so this grid never holds items from
                    // an earlier call.
                    val certificateAdapter2: CertificateAdapter2 = CertificateAdapter2(requireActivity())
                    // With more than four items only the first four are shown; for example, six
                    // items show items 0 to 3.
                    if (certificateItemListBean.size > 4) {
                        certificateAdapter2.setData(
                            certificateItemListBean.subList(
                                0,
                                4
                            )
                        )
                    } else {
                        certificateAdapter2.setData(certificateItemListBean)
                    }
                    certificateRv2?.adapter = certificateAdapter2
                    certificateAdapter2.setOnItemClickListener(
                        CertificateItemClickListener(
                            this,
                            certificateItemRef,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * Copies healthPageData into the progress card, showing 0 for a missing part. Each text is set
     * only if its view exists, so before the card is built this call changes no text.
     */
    fun refreshHealthProgress() {
        if (waterIntakeText != null) {
            waterIntakeText!!.text = (if (healthPageData != null && healthPageData!!.waterIntake != null) healthPageData!!.waterIntake.value else 0).toString()
        }
        if (caloriesText != null) {
            caloriesText!!.text = (if (healthPageData != null && healthPageData!!.calories != null) healthPageData!!.calories.value else 0).toString()
        }
        if (sportTimeText != null) {
            sportTimeText!!.text = (if (healthPageData != null && healthPageData!!.sportTime != null) healthPageData!!.sportTime.value else 0).toString()
        }
        if (waterTargetText != null) {
            waterTargetText!!.text = (if (healthPageData != null && healthPageData!!.waterIntake != null) healthPageData!!.waterIntake.target else 0).toString()
        }
        if (caloriesTargetText != null) {
            caloriesTargetText!!.text = (if (healthPageData != null && healthPageData!!.calories != null) healthPageData!!.calories.target else 0).toString()
        }
        if (sportTargetText != null) {
            sportTargetText!!.text = (if (healthPageData != null && healthPageData!!.sportTime != null) healthPageData!!.sportTime.target else 0).toString()
        }
        if (stepsText != null) {
            stepsText!!.text = (if (healthPageData != null && healthPageData!!.walkStep != null) healthPageData!!.walkStep.value else 0).toString()
        }
        // The plural unit is used only above 1: 0 or 1 step uses string_step, and 2 uses steps.
        if (healthPageData != null && healthPageData!!.walkStep != null && healthPageData!!.walkStep.value > 1) {
            stepUnitText?.text = getString(R.string.steps)
        } else {
            stepUnitText?.text = getString(R.string.string_step)
        }
        // Skipped when the target is 0, which would divide by zero. The percent uses integer
        // division: value 750 and target 2000 give 37, and 3000 of 2000 gives 150 unclamped. The
        // arc is set again only when its value or target differs from what it already shows.
        if (healthPageData != null && healthPageData!!.waterIntake != null && healthPageData!!.waterIntake.target != 0) {
            if (healthPageData!!.waterIntake.value != waterIntakeArc?.currentOriginValue || healthPageData!!.waterIntake.target != waterIntakeArc?.currentOriginTarget) {
                waterIntakeArc?.setValues(
                    100, healthPageData!!.waterIntake.value * 100 / healthPageData!!.waterIntake.target, healthPageData!!.waterIntake.value, healthPageData!!.waterIntake.target
                )
            }
        }
        if (healthPageData != null && healthPageData!!.calories != null && healthPageData!!.calories.target != 0) {
            if (healthPageData!!.calories.value != caloriesArc?.currentOriginValue || healthPageData!!.calories.target != caloriesArc?.currentOriginTarget) {
                caloriesArc?.setValues(
                    100, healthPageData!!.calories.value * 100 / healthPageData!!.calories.target, healthPageData!!.calories.value, healthPageData!!.calories.target
                )
            }
        }
        if (healthPageData != null && healthPageData!!.sportTime != null && healthPageData!!.sportTime.target != 0) {
            if (healthPageData!!.sportTime.value != sportTimeArc?.currentOriginValue || healthPageData!!.sportTime.target != sportTimeArc?.currentOriginTarget) {
                sportTimeArc?.setValues(
                    100, healthPageData!!.sportTime.value * 100 / healthPageData!!.sportTime.target, healthPageData!!.sportTime.value, healthPageData!!.sportTime.target
                )
            }
        }
    }

    /**
     * Maps a module's position to one of six fixed slot containers in fragment_home; any other
     * position gives null. The slot names do not match the modules placed in them.
     */
    fun getBindingForIndex(i: Int): LayoutItemHomeBinding? {
        return when (i) {
            0 -> binding!!.doctorList
            1 -> binding!!.suspendDoctorList
            2 -> binding!!.userProfile
            3 -> binding!!.quickList
            4 -> binding!!.highlightedServices
            5 -> binding!!.recentBookings
            else -> null
        }
    }

    /**
     * Stored before the refresh, so a certificate card built later by showModules can be filled
     * from it.
     */
    override fun showCertificates(certificateListBean: CertificateListBean) {
        certificateList = certificateListBean
        refreshCertificateCard(certificateListBean)
    }

    override fun showVaccinationRecord(vaccinationRecordBean: VaccinationRecordBean?) {
        this.vaccinationRecordBean = vaccinationRecordBean
    }

    override fun showAppServices(serviceListBean: AppServiceConfigListBean) {
        appServiceList = serviceListBean.list as ArrayList<AppServiceConfigBean>
    }

    /**
     * Cancels the timer held in refreshTimer and clears the field, so the periodic task stops when
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (refreshTimer != null) {
            refreshTimer?.cancel()
            refreshTimer = null
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

        /**
         * Like onPullToRefresh, this reload also requests health data. The payload passed in is
         * not read.
         */
        @JvmStatic
        fun reloadAllIfLoggedIn(fragment: HomeFragment, it: Any) {
            if (UserStorage.isLoggedIn()) {
                (fragment.mPresenter as HomePresenter).loadPasses()
                (fragment.mPresenter as HomePresenter).loadVaccinationRecord()
                (fragment.mPresenter as HomePresenter).loadTopDoctors()
                (fragment.mPresenter as HomePresenter).loadCertificates()
                (fragment.mPresenter as HomePresenter).loadNotifications()
                (fragment.mPresenter as HomePresenter).loadHealthData()
            }
        }

        /**
         * Adds one to the index, so index 0 opens element 1 of the shared list. An index past the
         * list's end throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun openCertificateItemAt(fragment: HomeFragment, certificateItemRef: Ref.ObjectRef<MutableList<CertificateItemBean>>, index: Int) {
            (fragment.mPresenter as HomePresenter).openCertificate(
                certificateItemRef.element[index + 1]
            )
        }

        /**
         * Any payload that is not a String, such as TRUE, becomes null through as?, and a null id
         * always triggers the reload.
         */
        @JvmStatic
        fun onNotifyEvent(fragment: HomeFragment, it: Any) {
            // A pushed notification carries the user id or profile id it is for, and reloads
            // notifications only when it matches; a page that read one posts TRUE instead.
            val id = it as? String
            if (id == null || TextUtils.equals(UserStorage.userId(), id) || TextUtils.equals(UserStorage.profileId(), id)) {
                (fragment.mPresenter as HomePresenter).loadNotifications()
            }
        }

        /**
         * finishRefresh is called right after the loads are started, without waiting for any
         * result. For a signed-out user it only ends the pull.
         */
        @JvmStatic
        fun onPullToRefresh(fragment: HomeFragment, refreshLayout: RefreshLayout) {
            if (UserStorage.isLoggedIn()) {
                (fragment.mPresenter as HomePresenter).loadPasses()
                (fragment.mPresenter as HomePresenter).loadVaccinationRecord()
                (fragment.mPresenter as HomePresenter).loadTopDoctors()
                (fragment.mPresenter as HomePresenter).loadCertificates()
                (fragment.mPresenter as HomePresenter).loadNotifications()
                (fragment.mPresenter as HomePresenter).loadHealthData()
            }
            refreshLayout.finishRefresh()
        }

        /**
         * The same five loads as at start-up, but with no login check and no health data.
         */
        @JvmStatic
        fun reloadHomeData(fragment: HomeFragment, it: Any) {
            (fragment.mPresenter as HomePresenter).loadPasses()
            (fragment.mPresenter as HomePresenter).loadVaccinationRecord()
            (fragment.mPresenter as HomePresenter).loadTopDoctors()
            (fragment.mPresenter as HomePresenter).loadCertificates()
            (fragment.mPresenter as HomePresenter).loadNotifications()
        }

        /**
         * Opens element 0 of the shared list; an empty list throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun openFirstCertificateItem(fragment: HomeFragment, certificateItemRef: Ref.ObjectRef<MutableList<CertificateItemBean>>) {
            (fragment.mPresenter as HomePresenter).openCertificate(
                certificateItemRef.element[0]
            )
        }

        /**
         * Uses the index as given, with no offset, unlike openCertificateItemAt.
         */
        @JvmStatic
        fun openCertificateAt(fragment: HomeFragment, certificateItemRef: Ref.ObjectRef<MutableList<CertificateItemBean>>, index: Int) {
            (fragment.mPresenter as HomePresenter).openCertificate(
                certificateItemRef.element[index]
            )
        }

        /**
         * Requests only the health data; the event payload is ignored.
         */
        @JvmStatic
        fun reloadHealthData(fragment: HomeFragment, it: Any) {
            (fragment.mPresenter as HomePresenter).loadHealthData()
        }

        /**
         * Runs the five loads without a login check, then starts a new ten-minute timer whose
         * first run is immediate, and reloads the avatar.
         */
        @JvmStatic
        fun onReloadAndScheduleRefresh(fragment: HomeFragment, it: Any) {
            (fragment.mPresenter as HomePresenter).loadPasses()
            (fragment.mPresenter as HomePresenter).loadVaccinationRecord()
            (fragment.mPresenter as HomePresenter).loadTopDoctors()
            (fragment.mPresenter as HomePresenter).loadCertificates()
            (fragment.mPresenter as HomePresenter).loadNotifications()
            val timer = Timer()
            // onDestroyView cancels the timer held in this field.
            fragment.refreshTimer = timer
            timer.schedule(PullRefreshTimerTask(fragment), 0L, fragment.refreshInterval)
            fragment.refreshAvatar()
        }

        /**
         * Same lookup as openFirstCertificateItem: element 0, which must exist.
         */
        @JvmStatic
        fun openFirstCertificateFromRefresh(fragment: HomeFragment, certificateItemRef: Ref.ObjectRef<MutableList<CertificateItemBean>>) {
            (fragment.mPresenter as HomePresenter).openCertificate(
                certificateItemRef.element[0]
            )
        }

        /**
         * Refreshes the push token for a signed-in user, through HMS when it is available and
         * through Firebase Cloud Messaging otherwise.
         */
        @JvmStatic
        fun refreshPushToken(fragment: HomeFragment) {
            if (UserStorage.isLoggedIn()) {
                val presenter = fragment.mPresenter as HomePresenter
                // Falls back to the device key when the user key is empty, so the timestamp is
                // stored per user or else per device.
                val userKey = if (TextUtils.isEmpty(UserStorage.userKey)) UserStorage.deviceKey else UserStorage.userKey
                val store: PreferenceStore = AppCache.instance
                val key = "pullTimeMsg$userKey"
                // The last pull time is read as a Long with a default of 0, and a read that throws
                // also gives 0, which counts as never pulled.
                val lastPullTime: Long = try {
                    val preferences: SharedPreferences? = store.getPreferences()
                    preferences?.getLong(key, 0L) ?: 0L
                } catch (e: Exception) {
                    0L
                }
                // Force a new token when none was pulled yet or the last pull is six hours old
                val forceRefresh = !(lastPullTime != 0L && System.currentTimeMillis() - lastPullTime < 21600000L)
                // For example, a pull 7 hours ago is 25200000 ms, which is not under 21600000, so
                // forceRefresh is true; a pull 2 hours ago (7200000 ms) keeps it false.
                try {
                    if (ServiceAvailability.isHmsAvailable()) {
                        val instance = HmsInstanceId.getInstance(presenter.requireActivity())
                        // The HMS path always runs the HttpRunnable and passes forceRefresh along;
                        // the work runs on AppThreads, not the calling thread.
                        AppThreads.execute(HttpRunnable(7, presenter, forceRefresh, instance))
                    } else {
                        val activity: Activity = presenter.requireActivity()
                        // 0 is ConnectionResult.SUCCESS. The Firebase token is fetched only when
                        // forced or when the presenter holds no token yet, and only a successful
                        // task reaches onPushToken.
                        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0
                            && (forceRefresh || TextUtils.isEmpty(presenter.pushToken))
                        ) {
                            FirebaseMessaging.getInstance().token
                                .addOnCompleteListener { task -> if (task.isSuccessful) presenter.onPushToken(task.result) }
                        }
                    }
                } catch (e: Exception) {
                    // An exception from either path is caught here and goes no further.
                    e.toString()
                }
            }
        }

        /**
         * Opens the identity verification screen with the given type in a "type" extra.
         */
        @JvmStatic
        fun certificationCallback(fragment: HomeFragment, type: Int) {
            val bundle = Bundle()
            bundle.putInt("type", type)
            ai.security.rootbeer.NavigationHelper.navigate(
                MNavigator.FragmentBuilder(
                    fragment.requireActivity()
                ),
                2,
                "al://app/my/IdentityVerificationFragment",
                bundle
            )
        }
    }
}
