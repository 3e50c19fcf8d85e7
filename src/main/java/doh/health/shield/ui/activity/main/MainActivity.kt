/*
 * Runs the main screen. Four tab fragments, looked up by route string, sit in a ViewPager2 that a
 * TabLayoutMediator ties to the tab bar. A separate fragment manager stacks pages on an
 * EmptyMainFragment root inside the tab host, next to a sliding pane. onCreate builds the pager,
 * the root fragment and the pane state, then asks for upgrade info and the notification
 * permission. initData registers a network callback, requests startup data and the personal
 * config, and subscribes to bus events. Server page config can later reorder the tabs through
 * initPageByServiceConfig, and the two dots listeners call back into the dot-highlighting methods.
 */
package doh.health.shield.ui.activity.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.fragment.MFragmentManagerConfig
import com.ellaria.framework.app.fragment.MFragmentManagerType
import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.ellaria.framework.app.mvp.BasePresenter

import doh.health.baselib.R
import doh.health.baselib.beans.PageConfigBean
import doh.health.baselib.beans.PersonalConfigBean
import doh.health.baselib.beans.PersonalConfigItemBean
import doh.health.baselib.beans.UpdateInfoBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ComingSoonFragment
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.widget.BlueMainPagerAdapter
import doh.health.baselib.ui.widget.MFragmentTabHost
import doh.health.baselib.ui.widget.MySlidingPaneLayout
import doh.health.mymodule.ui.PermissionsRationaleActivity
import doh.health.shield.R as ShieldR
import doh.health.shield.databinding.ActivityMainBinding
import doh.health.shield.mvp.main.contact.MainContact
import doh.health.shield.ui.EmptyMainFragment

import assets.AssetUtil
import config.ConfigConstants
import util.AppContextHolder
import core.ConfigState
import core.LocaleManager
import locale.LayoutDirectionUtil
import network.RequestManager
import permission.PermissionUtils
import presenter.MainPresenter
import presenter.UpgradeInfoCallback
import storage.AppCache
import tabs.TabStrategy
import permission.ThreadUtils
import utils.DensityUtil
import utils.MarketUtil
import utils.NetworkChangeCallback
import utils.ToastUtils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MainActivity : ALBaseActivity<MainContact.IMainView, MainPresenter>(), View.OnClickListener, MainContact.IMainView {
    private var binding: ActivityMainBinding? = null
    /**
     * These lookups run when the activity object is constructed, before onCreate. The booking slot
     * resolves to the coming-soon route, which is why onCreate checks for ComingSoonFragment.
     */
    private val homeFragment = BaseModuleApiImpl.getInstance().getFragment("al://app/home/HomeFragment")
    private val bookingFragment = BaseModuleApiImpl.getInstance().getFragment("al://app/base/ComingSoonFragment")
    private val healthFragment = BaseModuleApiImpl.getInstance().getFragment("al://app/health/HealthFragment")
    private val myFragment = BaseModuleApiImpl.getInstance().getFragment("al://app/my/MyFragment")
    private var pagerAdapter: BlueMainPagerAdapter? = null
    /**
     * The list order is the pager order. initPageByServiceConfig writes indices 0 to 3 by
     * position, so the list must already hold the four entries that onCreate adds.
     */
    internal val tabFragments: MutableList<Fragment> = ArrayList()
    /**
     * tabMain is the root tag for both the fragment manager and EmptyMainFragment. The four
     * topStack tags are chosen by showEmptyTitle for tab indices 0 to 3.
     */
    var tabMain: String = "Tab_0"
    var topStack: String = "tab_1"
    var topStack1: String = "tab_2"
    var topStack2: String = "tab_3"
    var topStack3: String = "tab_4"
    var fragmenttabhost: MFragmentTabHost? = null
    var setStatusBarColor = false
    var paneLayout: MySlidingPaneLayout? = null
    /**
     * Read by paneShowAfterAdd 150 ms after a fragment is added. The pane is opened only if this
     * is still true at that moment.
     */
    internal var paneAnimPending = false
    var emptyMainFragment: EmptyMainFragment? = null
    var lastClickPosition: Int = 0
    /**
     * Set in onCreate and possibly reassigned by initPageByServiceConfig. Reading any of these
     * before onCreate throws, because they are lateinit.
     */
    private lateinit var tab0: Fragment
    private lateinit var tab1: Fragment
    private lateinit var tab2: Fragment
    private lateinit var tab3: Fragment

    var imageRes = -1

    final override fun setContentView(): Int {
        return ShieldR.layout.activity_main
    }

    final override fun changeStatusBarColorState() {
    }

    final override fun getStatusBarColorRes(): Int {
        return R.color.color_C7ECEC
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }

    final override fun initView() {
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val config = resources?.configuration
        // Only on API levels above P (28). Posting queues step 0 on the pager's message queue, so
        // it runs after onCreate has returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (binding?.viewPager != null) {
                binding?.viewPager?.post(DeferredSetupStep(this, 0))
            }
        }
        // The pane is kept in a field so paneShowAfterAdd can open it later. It starts closed.
        paneLayout = binding?.slidingPaneLayout
        // 我的panel 面板
        paneLayout?.close()

        binding!!.addImage.setOnClickListener(AddPanelClickListener(this, 3))
        // Default tab order is Home, Health, My, Booking. Server page config may replace any of
        // the four slots later.
        tab0 = homeFragment
        tab1 = healthFragment
        tab2 = myFragment
        tab3 = bookingFragment
        // The flag is set only when the booking route produced a ComingSoonFragment. It is added
        // here, before the fragment is handed to the pager adapter.
        if (tab3 is ComingSoonFragment) {
            tab3.arguments = Bundle().apply {
                this.putBoolean("KEY_COMING_SOON_HIDE_BACK", true)
            }
        }
        // The manager must be initialised with the tabcontent container and the root tag before
        // the tab host is set up and before the root fragment is added or replaced below.
        mFragmentManager?.init(this, MFragmentManagerConfig.Builder()
            .setInitResid(android.R.id.tabcontent)
            .setRoottag(tabMain).build(), MluHookCallback(this))
        if (!ConfigConstants.isTablet(this)) {
            mFragmentManager?.apply {
                this.setCustomAnimations(ShieldR.anim.fragment_enter, ShieldR.anim.fragment_exit, ShieldR.anim.fragment_enter_ar, ShieldR.anim.fragment_exit_ar)
            }
        }
        binding?.fragmentTabHost?.isVerticalFadingEdgeEnabled = true
        mFragmentManager?.let { binding?.fragmentTabHost?.setupNoInitTabWidget(applicationContext, it, android.R.id.tabcontent) }
        // A fragment found under tabMain, for example after recreation, is reused only if it is
        // still added. Otherwise a fresh EmptyMainFragment is built. The cast assumes anything
        // tagged tabMain is an EmptyMainFragment.
        val top = supportFragmentManager.findFragmentByTag(tabMain) as EmptyMainFragment?
        var isAdded = false
        emptyMainFragment = if (top == null) {
            EmptyMainFragment()
        } else {
            if (!top.isAdded) {
                EmptyMainFragment()
            } else {
                isAdded = true
                top
            }
        }
        emptyMainFragment!!.apply {
            rootTag = tabMain
            setFragmentStackType(MFragmentManagerType.StackType.STACKTOP, topStack, true)
            // A reused, already-added root is put back into the tabcontent container under tabMain
            // with replaceFragment. A new one goes through addFragment.
            if (isAdded) {
                this@MainActivity.mFragmentManager?.replaceFragment(android.R.id.tabcontent, this, 1, tabMain)
            } else {
                this@MainActivity.mFragmentManager?.addFragment(this)
            }
        }
        // Waits 100 ms and then, on the main thread, selects topStack as the stack top. This gives
        // the root fragment time to be added first.
        scope.launch {
            async {
                delay(100)
            }.await()
            withContext(Dispatchers.Main) {
                showEmptyTitle(0)
            }
        }
        // binding was assigned at the start of onCreate, so this block always runs.
        if (binding != null) {
            tabFragments.add(tab0)
            tabFragments.add(tab1)
            tabFragments.add(tab2)
            tabFragments.add(tab3)
            pagerAdapter = BlueMainPagerAdapter(supportFragmentManager, lifecycle, tabFragments)
            binding?.viewPager?.adapter = pagerAdapter
            // With four fragments the limit is 3, so every tab stays alive off screen. Swiping is
            // disabled, so pages change only through the tab bar.
            binding?.viewPager?.offscreenPageLimit = tabFragments.size - 1
            binding?.viewPager?.isUserInputEnabled = false
            // The true and false arguments are autoRefresh and smoothScroll, so a tab tap jumps
            // straight to its page. TabStrategy supplies each tab's view, and
            // initPageByServiceConfig later relies on those views.
            tabLayoutMediator = TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!, true, false,
                TabStrategy(this, 1))
            tabLayoutMediator!!.attach()
            // Deferred step 1 is scheduled through ThreadUtils on the main executor, after the
            // mediator has attached the tabs.
            ThreadUtils.scheduler.schedule(ThreadUtils.mainExecutor, 30L, false, DeferredSetupStep(this, 1))
        }
        // When the system opens the app with the permission-usage action, the rationale screen is
        // started on top of the main screen.
        if (TextUtils.equals(intent?.action, "android.intent.action.VIEW_PERMISSION_USAGE")) {
            startActivity(Intent(this, PermissionsRationaleActivity::class.java))
        }
        // The cast relies on mPresenter being the MainPresenter returned by createPresenter. The
        // request uses an empty parameter map.
        val mainPresenter = mPresenter as MainPresenter
        RequestManager.execute(
            UpgradeInfoCallback(mainPresenter, mainPresenter.requireActivity() as ALBaseActivity<*, *>, false, ""),
            RequestManager.api().getUpgradeInfo(HashMap<String, String>())
        )

        // Each observer is created and subscribed at most once per activity instance.
        // observe(this, ...) binds it to this activity's lifecycle.
        if (backToLoginObserver == null) {
            backToLoginObserver = BackToLoginObserver(this)
            LiveEventBus.get<Any>("EVENT_BACK_TO_LOGIN").observe(this, backToLoginObserver!!)
        }

        // The notification permission is requested only while it is not yet granted.
        if (!PermissionUtils.hasPermission(this, "android.permission.POST_NOTIFICATIONS"))
            PermissionUtils.request(this, NotificationPermissionListener(), "android.permission.POST_NOTIFICATIONS")

        // In right-to-left layouts the app flags a locale change and stores "ar" as the language.
        // Mode 4 is Context.MODE_MULTI_PROCESS, and apply() writes asynchronously.
        if (LayoutDirectionUtil.isRtl()) {
            LocaleManager.localeChanged = true
            val editor = AppContextHolder.getApp().getSharedPreferences("LOCALE", 4).edit()
            editor.putString("com.matrx.android.app.language", "ar")
            editor.apply()
        }
        // This runs whatever the device type, so after onCreate the same four animations are set
        // on tablets as well.
        mFragmentManager?.apply {
            this.setCustomAnimations(ShieldR.anim.fragment_enter, ShieldR.anim.fragment_exit, ShieldR.anim.fragment_enter_ar, ShieldR.anim.fragment_exit_ar)
        }
    }

    private var networkChangeCallback: NetworkChangeCallback? = null

    /**
     * The network callback is unregistered before the base teardown. The field is cleared because
     * ConnectivityManager throws if the same callback is unregistered twice.
     */
    override fun onDestroyAL() {
        networkChangeCallback?.let {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkChangeCallback = null
        super.onDestroyAL()
    }

    final override fun initData() {
        val networkChangeCallback = NetworkChangeCallback()
        this.networkChangeCallback = networkChangeCallback
        val networkRequest = NetworkRequest.Builder().build()
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerNetworkCallback(networkRequest, networkChangeCallback)

        // isInitData lets the startup request through at most once per 500 ms. Logged-in and guest
        // users hit the same endpoint with empty params but get different callbacks.
        if (isInitData()) {
            val params = HashMap<String, String>()
            if (UserStorage.isLoggedIn()) {
                RequestManager.execute(LoginStartupCallback(this, params, getString(R.string.loading)), RequestManager.api().getStartupInfo(params))
            } else {
                RequestManager.execute(GuestStartupCallback(this, params, getString(R.string.loading)), RequestManager.api().getStartupInfo(params))
            }
        }

        // The personal config is loaded only for logged-in users. Guests keep null favorite and
        // quick-record lists.
        if (UserStorage.isLoggedIn()) {
            loadPersonalConfig()
        }

        if (loginSuccessObserver == null) {
            loginSuccessObserver = LoginSuccessObserver(this)
            LiveEventBus.get<Any>("EVENT_LOGIN_SUCCESS").observe(this, loginSuccessObserver!!)
        }
        if (personalConfigObserver == null) {
            personalConfigObserver = PersonalConfigObserver(this)
            LiveEventBus.get<Any>("EVENT_PERSONAL_CONFIG_CHANGE").observe(this, personalConfigObserver!!)
        }
        if (memberRemoveObserver == null) {
            memberRemoveObserver = MemberRemoveObserver(this)
            LiveEventBus.get<Any>("EVENT_MEMBER_REMOVE").observe(this, memberRemoveObserver!!)
        }
    }

    override fun onClick(v: View) {

    }

    /**
     * A null bean shows nothing. Each call builds a new dialog and replaces the upgradeDialog
     * reference that onRestart checks.
     */
    override fun getUpgradeInfoSuccess(bean: UpdateInfoBean?) {
        if (bean == null) {
            return
        }
        upgradeDialog = ALCommonDialog(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade, null)
        upgradeDialog?.setContentView(dialogView)
        val normalLayout = dialogView.findViewById<LinearLayout>(R.id.normal_layout)
        val installForceLayout = dialogView.findViewById<AppCompatTextView>(R.id.tv_install_force)
        val notNow = dialogView.findViewById<AppCompatTextView>(R.id.tv_not_now)
        val intallLayout = dialogView.findViewById<AppCompatTextView>(R.id.tv_install)
        // Type 2 shows only the force-install button. Type 1 shows the normal pair of buttons. Any
        // other type keeps the visibility from the XML layout.
        if (bean.type == 2) { // 强制更新
            normalLayout.visibility = View.GONE
            installForceLayout.visibility = View.VISIBLE
        } else if (bean.type == 1) { // 一般更新
            normalLayout.visibility = View.VISIBLE
            installForceLayout.visibility = View.GONE
        }
        upgradeDialog?.run {
            rootView?.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.transparent))
        }
        upgradeDialog?.setGravity(Gravity.CENTER)
        notNow.setOnClickListener {
            upgradeDialog?.dismiss()
        }
        // The forced button opens the store without dismissing. Since the dialog cannot be
        // cancelled by back or by touching outside, it stays in place.
        installForceLayout.setOnClickListener {
            openAppStore()
        }
        intallLayout.setOnClickListener {
            upgradeDialog?.dismiss()
            openAppStore()
        }
        val tvTkitle = dialogView.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvContent = dialogView.findViewById<AppCompatTextView>(R.id.tv_content)
        // The title falls back to a default upgrade string, and the detail falls back to empty
        // text.
        tvTkitle.text = bean.title ?: getString(R.string.new_version_upgrade)
        tvContent.text = bean.detail ?: ""
        upgradeDialog?.setCancelable(false)
        upgradeDialog?.setTouchCancelable(false)
        upgradeDialog?.show()
    }

    /**
     * Returns the public finishDissmison flag, which starts as false.
     */
    override fun finishDissmission(): Boolean {
        return finishDissmison
    }

    /**
     * The tab host width is recomputed on every focus change, not only on configuration changes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateLayoutWidth(resources.configuration.orientation)
    }

    /**
     * In picture-in-picture or multi-window mode the width is the window width. Otherwise it
     * starts at -1 (MATCH_PARENT), used as a "not set" marker. A tablet in landscape (2) takes the
     * larger of app width and real display width, for example 2400 and 2560 gives 2560. Portrait
     * takes the smaller, for example 1080 and 1080 gives 1080. In non-tablet landscape the width
     * is left unchanged.
     */
    private fun updateLayoutWidth(orientation: Int) {
        val layoutParams = binding?.fragmentTabHost?.layoutParams
        val windowSize = DensityUtil.getWindowSize(this)
        val inPictureInPictureMode = isInPictureInPictureMode
        val inMultiWindowMode = isInMultiWindowMode
        var width: Int = if (inPictureInPictureMode || inMultiWindowMode) windowSize[0] else -1
        if (ConfigConstants.isTablet(this) && !inPictureInPictureMode && !inMultiWindowMode && orientation == 2) {
            if (width == -1) {
                val appWidth: Int = DensityUtil.getScreenWidth()
                val display = (AppContextHolder.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val point = Point()
                display.getRealSize(point)
                width = kotlin.math.max(appWidth, point.x)
            }
            layoutParams?.width = width
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (width == -1) {
                val appWidth: Int = DensityUtil.getScreenWidth()
                val display = (AppContextHolder.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val point = Point()
                display.getRealSize(point)
                width = kotlin.math.min(appWidth, point.x)
            }
            layoutParams?.width = width
        }
        // Assigning layoutParams back makes the view pick up the new width.
        binding?.fragmentTabHost?.layoutParams = layoutParams
    }

    /**
     * Upgrade info is requested again only when no upgrade dialog exists or it is hidden, so a
     * visible dialog is never stacked with another.
     */
    final override fun onRestart() {
        if (upgradeDialog == null || upgradeDialog?.isShowing() == false) {
            val mainPresenter = mPresenter as MainPresenter
            RequestManager.execute(
                UpgradeInfoCallback(mainPresenter, mainPresenter.requireActivity() as ALBaseActivity<*, *>, false, ""),
                RequestManager.api().getUpgradeInfo(HashMap<String, String>())
            )
        }
        super.onRestart()
    }

    private var lastInitDataTime: Long = 0
    /**
     * Example: the first call (last time 0) returns true. A call 200 ms later returns false and
     * does not move the timestamp. A call 600 ms after the first returns true again.
     */
    private fun isInitData(): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        if (currentTime - lastInitDataTime < 500) {
            return false
        }
        lastInitDataTime = currentTime
        return true
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the fragment manager's stack state after the base class saves its own.
        mFragmentManager?.onSaveInstanceState(outState)
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            // Pane animation is switched off while the fragment stack is restored. If the manager
            // reports a failed restore, the pane is closed and animation switched back on. Any
            // error is caught and dropped, leaving the screen as onCreate built it.
            if (restore) {
                if (binding?.slidingPaneLayout != null) {
                    binding?.slidingPaneLayout!!.runAnim(false)
                }
                val restored = mFragmentManager?.onRestoreInstanceState(savedInstanceState)
                if (restored != null) {
                    if (!restored) {
                        if (binding?.slidingPaneLayout != null) {
                            binding?.slidingPaneLayout!!.close()
                            binding?.slidingPaneLayout!!.runAnim(true)
                        }
                    }
                }
            }
            restore = true
        } catch (th: Throwable) {
        }
    }

    /**
     * Back sends the whole task to the background instead of finishing. With false this works only
     * while this activity is the task root.
     */
    override fun onPressBack(): Boolean {
        moveTaskToBack(false)
        return true
    }

    /**
     * The tablet flag and the tab host width are refreshed for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mFragmentManager?.setDevices(ConfigConstants.isTablet(this))
        updateLayoutWidth(newConfig.orientation)
        ConfigState.currentValue?.toInt()
    }

    /**
     * A device whose model contains "huawei" is sent to the Huawei app market, and every other
     * device to the Play Store package. The store is asked for this app's details page.
     */
    fun openAppStore() {
        val manufacturer =
            if (Build.MODEL.lowercase(Locale.ROOT).contains("huawei")) "huawei" else Build.MANUFACTURER.lowercase(
                Locale.ROOT
            )
        val marketPackage = if (manufacturer.contains("huawei")) "com.huawei.appmarket" else "com.android.vending"
        MarketUtil()
        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is needed. If no matching store exists, startActivity throws and
        // a toast is shown instead.
        applicationContext.run {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage(marketPackage)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=doh.health.shield")
                startActivity(intent)
            } catch (exception: java.lang.Exception) {
                ToastUtils.showShort(R.string.google_play_is_not_installed)
            }
        }
    }

    private var upgradeDialog: ALCommonDialog? = null

    /**
     * Filled by loadPersonalConfig from whichever JSON it read. These stay null when that JSON has
     * no matching list.
     */
    internal var favoriteServiceItems: List<PersonalConfigItemBean>? = null
    internal var quickRecordItems: List<PersonalConfigItemBean>? = null

    private var lastLoadConfigTime = 0L

    /**
     * Throttled to once per 500 ms, like isInitData. A non-empty cached JSON wins over the bundled
     * asset. The !! on the asset read throws if the asset text comes back null.
     */
    fun loadPersonalConfig() {
        val now = System.currentTimeMillis()
        if (now - lastLoadConfigTime < 500) {
            return
        }
        lastLoadConfigTime = now

        // Cached config from the server wins over the bundled default
        val confJsonStr =
            if (!TextUtils.isEmpty(AppCache.store.getString("personalConfigJson", ""))) {
                AppCache.store.getString("personalConfigJson", "")!!
            } else {
                AssetUtil.readText(this, "module_personal.json")!!
            }

        val personalConfig: PersonalConfigBean? = Gson().fromJson(
            confJsonStr,
            PersonalConfigBean::class.java
        )

        favoriteServiceItems = personalConfig?.favoriteServiceList?.items
        quickRecordItems = personalConfig?.quickRecordList?.items

        val params = HashMap<String, String>()
        // The server request is sent even when local JSON was parsed, and the JSON just used is
        // passed to the callback.
        RequestManager.execute(PersonalConfigCallback(this@MainActivity, confJsonStr, getString(R.string.loading)), RequestManager.api().getPersonalConfig(params))
    }

    /**
     * Only the first four entries are used, and unknown page names leave their slot unchanged. For
     * example, [Home, Booking, X, My] sets slot 0 to home and slot 1 to booking, keeps slot 2 as
     * before, and sets slot 3 to my. This needs onCreate to have run, and each tab must already
     * have a custom view with the icon view.
     */
    internal fun initPageByServiceConfig(list: List<PageConfigBean>) {
        for (index in list.indices) {
            if (index > 3) continue
            val (fragment, iconRes) = when (list[index].page) {
                "Booking" -> bookingFragment to R.drawable.tab_booking
                "Home" -> homeFragment to R.drawable.tab_home
                "My" -> myFragment to R.drawable.tab_my
                "Health" -> healthFragment to R.drawable.tab_health
                else -> continue
            }
            when (index) {
                0 -> tab0 = fragment
                1 -> tab1 = fragment
                2 -> tab2 = fragment
                3 -> tab3 = fragment
            }
            binding!!.tabLayout.getTabAt(index)!!.customView!!
                .findViewById<ImageView>(ShieldR.id.blue_tab_main_icon)
                .setImageResource(iconRes)
        }
        tabFragments[0] = tab0
        tabFragments[1] = tab1
        tabFragments[2] = tab2
        tabFragments[3] = tab3
        // The updated list is handed back to the adapter so the pager shows the new order.
        pagerAdapter!!.setFragments(tabFragments)
    }

    /**
     * Indices 0 to 3 select the matching stack tag, and any other index does nothing. Exceptions
     * from the root fragment are caught and ignored.
     */
    internal fun showEmptyTitle(index: Int) {
        try {
            if (emptyMainFragment != null) {
                when (index) {
                    0 -> emptyMainFragment!!.setStackTop_(topStack)
                    1 -> emptyMainFragment!!.setStackTop_(topStack1)
                    2 -> emptyMainFragment!!.setStackTop_(topStack2)
                    3 -> emptyMainFragment!!.setStackTop_(topStack3)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every dot gets one shared 10 dp square layout with 4 dp margins and is cleared. Then the dot
     * at position is selected. position must be below childCount, or getChildAt returns null and
     * the last line throws.
     */
    internal fun changeFavoriteServiceDots(position: Int, indicator: LinearLayout) {
        val layoutParams = LinearLayout.LayoutParams(
            DensityUtil.dp2px(10.0f),
            DensityUtil.dp2px(10.0f)
        )
        layoutParams.setMargins(
            DensityUtil.dp2px(4.0f),
            DensityUtil.dp2px(4.0f),
            DensityUtil.dp2px(4.0f),
            DensityUtil.dp2px(4.0f)
        )
        for (index in 0 until indicator.childCount) {
            val child = indicator.getChildAt(index)
            child.layoutParams = layoutParams
            child.isSelected = false
        }
        indicator.getChildAt(position).isSelected = true
    }

    /**
     * Works the same way as the favorite-service dots, for the quick-record row. The same
     * precondition holds: position must be a valid child index.
     */
    internal fun changeQuickRecordDots(position: Int, indicator: LinearLayout) {
        val layoutParams = LinearLayout.LayoutParams(
            DensityUtil.dp2px(10.0f),
            DensityUtil.dp2px(10.0f)
        )
        layoutParams.setMargins(
            DensityUtil.dp2px(4.0f),
            DensityUtil.dp2px(4.0f),
            DensityUtil.dp2px(4.0f),
            DensityUtil.dp2px(4.0f)
        )
        for (index in 0 until indicator.childCount) {
            val child = indicator.getChildAt(index)
            child.layoutParams = layoutParams
            child.isSelected = false
        }
        indicator.getChildAt(position).isSelected = true
    }

    /**
     * Kept so that initData and onCreate subscribe each bus event only once per activity instance.
     */
    private var loginSuccessObserver: LoginSuccessObserver? = null
    private var personalConfigObserver: PersonalConfigObserver? = null
    private var memberRemoveObserver: MemberRemoveObserver? = null
    private var backToLoginObserver: BackToLoginObserver? = null

    var finishDissmison: Boolean = false

    var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        const val APPLOCKSHOW = "applock_tip"
        /**
         * Companion values are shared by every MainActivity instance, and only this class can set
         * them.
         */
        var restore = true
            private set
        var currentOpt = -1
            private set
    }
}
