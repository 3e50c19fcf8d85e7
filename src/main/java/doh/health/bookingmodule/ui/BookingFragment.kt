/*
 * Builds the booking tab from a module list supplied through showModuleConfig. Each module is
 * placed by its position into one of four fixed include slots, where a banner, a set of
 * gold-position tiles, a horizontal top-doctors list or a vertical top-facilities list is
 * inflated. When a doctors or facilities list was built, a network request is started, and its
 * data arrives later through showDoctors or showFacilities into the adapters created for the
 * current config. A scroll listener swaps the header backgrounds and the statusBarColor field,
 * which statusBarLightColor reports. initData sets up click listeners, pull-to-refresh and at most
 * one event-bus observer per event, and public helpers cover navigation, login, avatar loading and
 * reloads.
 */
package doh.health.bookingmodule.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.interop.e
import androidx.camera.core.impl.d_2
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.header.WaterDropHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.thread.AppThreads
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import doh.health.baselib.R.color
import doh.health.baselib.R.drawable
import doh.health.baselib.beans.BkDoctors
import doh.health.baselib.beans.BkFacilities
import doh.health.baselib.beans.HomeNotifyBean
import doh.health.baselib.beans.ModuleConfigBean
import doh.health.baselib.beans.ModuleConfigListBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.widget.MediumBoldTextView
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.R
import doh.health.bookingmodule.R.mipmap
import doh.health.bookingmodule.databinding.BkLayoutFragmentBookingBinding
import doh.health.bookingmodule.databinding.LayoutItemBookingBinding
import doh.health.bookingmodule.ui.adapter.BookingBannerAdapter
import doh.health.bookingmodule.ui.adapter.BookingGoldLinkAdapter
import doh.health.bookingmodule.ui.adapter.BookingTopDoctorsAdapter
import doh.health.bookingmodule.ui.adapter.BookingTopFacilitiesAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingContact
import locale.LayoutDirectionUtil
import network.RequestManager
import listeners.BookingEventObserver
import listeners.FragmentClickListener
import listeners.HealthActionListener
import listeners.HealthClickListener
import listeners.HealthEventObserver
import utils.AvatarLoader
import utils.DensityUtil
import utils.ImageLoader2
import presenter.BookingPresenter
import presenter.TopDoctorsCallback
import presenter.TopFacilitiesCallback
import ai.security.rootbeer.NavigationHelper

/**
 * 预约
 */
class BookingFragment : ALBaseFragment<Any?, BookingPresenter?>(), View.OnClickListener,
    BookingContact.IBookingView {


    /**
     * Assigned in createContentView; any access before that throws
     * UninitializedPropertyAccessException, so every other method relies on createContentView
     * having run first.
     */
    private lateinit var bookingBinding: BkLayoutFragmentBookingBinding

    /**
     * Set to null at the start of every config and rebuilt only if that config has a top doctors
     * module; the request block after the loop checks it to decide whether to fetch doctors.
     */
    private var topDoctorsAdapter: BookingTopDoctorsAdapter? = null
    private var topFacilitiesAdapter: BookingTopFacilitiesAdapter? = null

    /**
     * The last module list received; it stays null when the config or its list was null.
     */
    private var moduleList: List<ModuleConfigBean>? = null
    override fun onCreateView(): Int = -1

    /**
     * Slot binding that currently hosts each module type, so the next config can clear exactly
     * those slots before laying out again.
     */
    private var bannerBinding: LayoutItemBookingBinding? = null
    private var goldPositionBinding: LayoutItemBookingBinding? = null
    private var topDoctorsBinding: LayoutItemBookingBinding? = null
    private var topFacilitiesBinding: LayoutItemBookingBinding? = null

    /**
     * Recreated on each config that has more than two gold-position items; reading it before the
     * first such config throws, because it is lateinit.
     */
    private lateinit var mGoldLinkAdapter: BookingGoldLinkAdapter

    /**
     * Kept across configs, so the banner and its adapter are inflated and configured only once;
     * goldPositionView, by contrast, is inflated anew each time.
     */
    private var bannerView: View? = null
    private var goldPositionView: View? = null

    private var doctorListView: RecyclerView? = null
    private var facilitiesListView: RecyclerView? = null

    private var labTestIcon: ImageView? = null
    private var vaccineIcon: ImageView? = null

    /**
     * Each observer is created and registered at most once, guarded by a null check in initData,
     * so calling initData again does not add duplicate subscriptions.
     */
    private var defaultListObserver: BookingEventObserver? = null
    private var avatarUpdateObserver: BookingEventObserver? = null
    private var notifyResultObserver: BookingEventObserver? = null
    private var networkStateObserver: BookingEventObserver? = null

    /**
     * 随着页面的滚动，变化状态栏颜色
     */
    var statusBarColor: Int = color.color_EDFDFB

    /**
     * Maps a module's position in the config to an include slot: 0 to includeItem1 through 3 to
     * includeItem4. Index 4 or higher returns null, which makes the loop skip that module, so at
     * most the first four modules are shown.
     */
    private fun getItemBinding(index: Int): LayoutItemBookingBinding? {
        when (index) {
            0 ->
                return bookingBinding.includeItem1

            1 ->
                return bookingBinding.includeItem2

            2 ->
                return bookingBinding.includeItem3

            3 ->
                return bookingBinding.includeItem4
        }

        return null
    }

    override fun createContentView(): View {

        bookingBinding = BkLayoutFragmentBookingBinding.inflate(layoutInflater)

        return bookingBinding.root
    }


    override fun createPresenter(): BookingPresenter {
        return BookingPresenter()
    }

    /**
     * 构建页面视图，滚动视图
     *
     * @param data
     */
    override fun showModuleConfig(data: ModuleConfigListBean?) {
        // Keeps the new list in the field before any view work; a null config, or a config without
        // a list, takes the early return below.
        this.moduleList = data?.moduleList

        //获取数据为null，清空所有模块布局
        if (moduleList == null) {

            // Clears all four slots directly here, because after a null config no slot bindings
            // are needed to find them.
            bookingBinding.includeItem1.contentLayout.removeAllViews()
            bookingBinding.includeItem2.contentLayout.removeAllViews()
            bookingBinding.includeItem3.contentLayout.removeAllViews()
            bookingBinding.includeItem4.contentLayout.removeAllViews()
            return
        }

        // Clearing the previous slots detaches bannerView from its old parent. Without this,
        // addView at the end of the banner case would throw IllegalStateException, because the
        // reused view would still have a parent.
        bannerBinding?.contentLayout?.removeAllViews()
        goldPositionBinding?.contentLayout?.removeAllViews()
        topDoctorsBinding?.contentLayout?.removeAllViews()
        topFacilitiesBinding?.contentLayout?.removeAllViews()
        topDoctorsBinding = null
        topFacilitiesBinding = null
        topDoctorsAdapter = null
        topFacilitiesAdapter = null

        // The size is read once; modules are then matched by exact, case-sensitive name, and a
        // module with any other name is ignored and leaves its slot empty.
        val size = moduleList!!.size

        //构建页面布局样式
        for (index in 0 until size) {
            when (this.moduleList!![index]?.module) {
                "Banner" -> {
                    val bannerList = this.moduleList!![index]?.itemList
                    // The slot binding is stored before the item list is checked, so a banner
                    // module with a null list still claims its slot but leaves it empty.
                    bannerBinding = getItemBinding(index) ?: continue
                    if (bannerList == null) continue
                    // The banner view and its adapter are built only once per fragment. Later
                    // configs re-attach this same view and pass their item list to the banner.
                    if (bannerView == null) {
                        // Inflated with attachToRoot false so the view can be added explicitly
                        // below and re-added to a different slot on later configs.
                        bannerView = layoutInflater.inflate(
                            doh.health.baselib.R.layout.layout_banner, bannerBinding?.contentLayout, false
                        )

                        val banner =
                            bannerView!!.findViewById<Banner<ModuleConfigBean.ModuleItemBean, BookingBannerAdapter>>(
                                doh.health.baselib.R.id.banner
                            )
                        // The adapter is built from the first config's list only; later lists
                        // reach the banner through setDatas in the else branch.
                        banner.setAdapter(BookingBannerAdapter(bannerList))
                        banner.setIndicator(CircleIndicator(activity))
                        banner.setIndicatorNormalColor(
                            ContextCompat.getColor(
                                requireActivity().getApplicationContext(), color.white_30
                            )
                        )
                        banner.setIndicatorSelectedColor(
                            ContextCompat.getColor(
                                requireActivity().getApplicationContext(),
                                R.color.white
                            )
                        )
                        banner.setIndicatorNormalWidth(DensityUtil.dp(7f))
                        banner.setIndicatorSelectedWidth(DensityUtil.dp(7f))
                        banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, DensityUtil.dp(5f)))
                        banner.setBannerGalleryEffect(8, 10, 1.0f)
                    } else {
                        bannerView!!.findViewById<Banner<ModuleConfigBean.ModuleItemBean, BookingBannerAdapter>>(
                            doh.health.baselib.R.id.banner
                        ).setDatas(bannerList)
                    }

                    // Clears the slot before adding the banner, so the slot holds only that one
                    // child.
                    bannerBinding?.contentLayout?.removeAllViews()
                    bannerBinding?.contentLayout?.addView(bannerView)
                }

                "GoldPosition" -> {
                    val goldPositionList = this.moduleList!![index]?.itemList
                    goldPositionBinding = getItemBinding(index) ?: continue
                    // A null or empty item list leaves this slot empty; the slot is already stored
                    // so the next config can clear it.
                    if (goldPositionList.isNullOrEmpty()) continue

                    goldPositionView = layoutInflater.inflate(
                        R.layout.bk_layout_item_gold_position, goldPositionBinding?.contentLayout,
                        false
                    )
                    labTestIcon = goldPositionView!!.findViewById<ImageView>(R.id.tv_lab_test_item_1)
                    vaccineIcon = goldPositionView!!.findViewById<ImageView>(R.id.tv_lab_test_item_2)

                    // With exactly one item, only the lab-test icon gets an image and a click
                    // handler, and vaccineIcon stays as inflated. With two or more, both icons use
                    // items 0 and 1.
                    if (goldPositionList.size < 2) {
                        val background = localizedBackground(goldPositionList[0])
                        ImageLoader2.load(mipmap.bk_ic_lab_test_booking, labTestIcon, background)
                        labTestIcon!!.setOnClickListener(HealthEventObserver(this, goldPositionList, 0))
                    } else {

                        val background1 = localizedBackground(goldPositionList[0])
                        ImageLoader2.load(mipmap.bk_ic_lab_test_booking, labTestIcon, background1)

                        val background2 = localizedBackground(goldPositionList[1])
                        ImageLoader2.load(mipmap.bk_ic_vaccine_booking, vaccineIcon, background2)

                        labTestIcon!!.setOnClickListener(HealthEventObserver(this, goldPositionList, 1))
                        vaccineIcon!!.setOnClickListener(HealthEventObserver(this, goldPositionList, 2))
                    }

                    goldPositionBinding?.contentLayout?.removeAllViews()
                    goldPositionBinding?.contentLayout?.addView(goldPositionView)


                    // Items from index 2 onward go into a 5-column grid; with 5 items, subList(2,
                    // 5) gives items 2, 3 and 4, so one partial row of three.
                    if (goldPositionList.size > 2) {

                        val itemPadding = DensityUtil.dp(12f)

                        val clVaccineRoot = goldPositionView!!.findViewById<View>(R.id.cl_vaccine_root)
                        clVaccineRoot.setBackgroundResource(drawable.shape_radius_15dp_color_white)
                        clVaccineRoot.setPadding(
                            itemPadding,
                            itemPadding,
                            itemPadding,
                            itemPadding
                        )


                        val positionList = goldPositionList.subList(2, goldPositionList.size)

                        mGoldLinkAdapter = BookingGoldLinkAdapter(requireActivity())

                        val rvLabTest = goldPositionView!!.findViewById<RecyclerView>(R.id.bk_rv_lab_test)
                        rvLabTest.visibility = View.VISIBLE
                        rvLabTest.layoutManager = GridLayoutManager(requireContext(), 5)
                        rvLabTest.adapter = mGoldLinkAdapter

                        // Integer spacing between the five columns: five 56-unit cells and two
                        // 26-unit margins are subtracted, and the rest is split over the 4 gaps.
                        // For example, with a width of 1080, dp(56) = 168 and dp(26) = 78, the
                        // result is (1080 - 840 - 156) / 4 = 21.
                        val offset =
                            (DensityUtil.screenWidth() - DensityUtil.dp(56f) * 5 - DensityUtil.dp(26f) * 2) / 4
                        rvLabTest.addItemDecoration(MyItemDecoration(0, 0, offset, 0, 5))
                        mGoldLinkAdapter.setOnItemClickListener(e(this, goldPositionList, 18))

                        // The grid gets only the sliced list, while the click listener above is
                        // given the full list.
                        mGoldLinkAdapter.setViewData(positionList)
                    }
                }

                "Top doctors" -> {
                    // The title may be null; setting a null text on a TextView shows it empty.
                    val doctorTittle = this.moduleList!![index].name?.get()
                    topDoctorsBinding = getItemBinding(index) ?: continue

                    val topDoctorsView = layoutInflater.inflate(
                        R.layout.bk_layout_item_top_doctors, topDoctorsBinding?.contentLayout,
                        false
                    )

                    topDoctorsView.findViewById<View>(R.id.tv_top_doctor_view_all)
                        .setOnClickListener(HealthClickListener(doctorTittle, this, 0))
                    topDoctorsView.findViewById<MediumBoldTextView>(R.id.tv_top_doctor).text = doctorTittle

                    // findViewById returns null if the layout has no such id; the check below then
                    // skips the adapter, and no doctors request is made.
                    doctorListView = topDoctorsView.findViewById(R.id.rv_doctor_list)

                    topDoctorsBinding?.contentLayout?.removeAllViews()
                    topDoctorsBinding?.contentLayout?.addView(topDoctorsView)

                    // A new adapter is created for each config, so results from earlier requests
                    // are not kept in the list.
                    if (doctorListView != null) {
                        val mManager = LinearLayoutManager(context)
                        mManager.orientation = LinearLayoutManager.HORIZONTAL
                        doctorListView!!.layoutManager = mManager
                        topDoctorsAdapter = BookingTopDoctorsAdapter(requireContext())
                        doctorListView!!.adapter = topDoctorsAdapter
                    }
                }

                "Top Facilities" -> {
                    // Same layout steps as the doctors case, but the list runs vertically and the
                    // view-all listener gets 1 instead of 0.
                    val bean = this.moduleList!![index]
                    val doctorTittle = bean.name?.get()
                    topFacilitiesBinding = getItemBinding(index) ?: continue

                    val topFacilitiesView = layoutInflater.inflate(
                        R.layout.bk_layout_item_top_facilities,
                        topFacilitiesBinding?.contentLayout, false
                    )

                    topFacilitiesView.findViewById<View>(R.id.tv_top_facilities_view_all)
                        .setOnClickListener(HealthClickListener(doctorTittle, this, 1))

                    topFacilitiesView.findViewById<MediumBoldTextView>(R.id.tv_top_facilities).text =
                        doctorTittle

                    facilitiesListView = topFacilitiesView.findViewById(R.id.rv_facilities_list)

                    topFacilitiesBinding?.contentLayout?.removeAllViews()
                    topFacilitiesBinding?.contentLayout?.addView(topFacilitiesView)

                    if (facilitiesListView != null) {
                        val mManager = LinearLayoutManager(context)
                        mManager.orientation = LinearLayoutManager.VERTICAL
                        facilitiesListView!!.layoutManager = mManager
                        topFacilitiesAdapter = BookingTopFacilitiesAdapter(requireContext())
                        facilitiesListView!!.adapter = topFacilitiesAdapter
                    }
                }
            }
        }

        // Both adapter fields are reset at the start of each config, so these requests run only
        // when the current config lays out a top doctors or facilities module.
        if (topDoctorsAdapter != null) {
            // mPresenter must exist here, and the presenter's activity must be an ALBaseActivity;
            // otherwise the !! throws NullPointerException or the cast throws ClassCastException.
            val presenter = mPresenter!!
            val baseActivity = presenter.requireActivity() as ALBaseActivity<*, *>
            RequestManager.request(
                TopDoctorsCallback(presenter, baseActivity, false, ""),
                RequestManager.service().getTopDoctors()
            )
        }

        if (topFacilitiesAdapter != null) {
            val presenter = mPresenter!!
            // The facilities request is sent with an empty parameter map.
            val parameters: MutableMap<String, Any?> = HashMap<String, Any?>()
            val baseActivity = presenter.requireActivity() as ALBaseActivity<*, *>
            RequestManager.request(
                TopFacilitiesCallback(presenter, baseActivity, false, ""),
                RequestManager.service().getTopFacilities(parameters)
            )
        }
    }

    /**
     * The adapter receives the data even when it is null or empty. The slot is then hidden, so a
     * config whose doctors request returns nothing shows no empty section.
     */
    override fun showDoctors(data: BkDoctors?) {
        topDoctorsAdapter?.setViewData(data?.data)
        if ((data == null) || data.data.isNullOrEmpty()) {
            topDoctorsBinding?.contentLayout?.visibility = View.GONE
        } else {
            topDoctorsBinding?.contentLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Same rule as showDoctors: null or empty facility data hides the slot, and any data shows it
     * again.
     */
    override fun showFacilities(data: BkFacilities?) {
        topFacilitiesAdapter?.setViewData(data?.data)
        if ((data == null) || data.data.isNullOrEmpty()) {
            topFacilitiesBinding?.contentLayout?.visibility = View.GONE
        } else {
            topFacilitiesBinding?.contentLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Click listeners get distinct integer codes so a single listener class can serve several
     * icons.
     */
    override fun initData() {
        bookingBinding.notificationIcon.setOnClickListener(FragmentClickListener(this, 1))
        bookingBinding.avatarImage.setOnClickListener(FragmentClickListener(this, 0))
        // mPresenter must already be set here, or the !! throws NullPointerException.
        AppThreads.execute(d_2(mPresenter!!, 20))

        if (avatarUpdateObserver == null) {
            avatarUpdateObserver = BookingEventObserver(this, 0)
            // Observing with the fragment as LifecycleOwner ties each subscription to the
            // fragment's lifecycle. The integer passed to each BookingEventObserver is different
            // for each event name.
            LiveEventBus.get<Any>("EVENT_PROFILE_AVATAR_UPDATE").observe(this, avatarUpdateObserver!!)
        }

        if (notifyResultObserver == null) {
            notifyResultObserver = BookingEventObserver(this, 1)
            LiveEventBus.get<Any>("EVENT_NEWEST_NOTIFY_RESULT").observe(this, notifyResultObserver!!)
        }

        if (networkStateObserver == null) {
            networkStateObserver = BookingEventObserver(this, 2)
            LiveEventBus.get<Any>("EVENT_NETWORK_STATE_AVAILABLE").observe(this@BookingFragment, networkStateObserver!!)
        }

        if (defaultListObserver == null) {
            defaultListObserver = BookingEventObserver(this, 3)
            LiveEventBus.get<Any>("EVENT_GET_DEFAULT_LIST").observe(this@BookingFragment, defaultListObserver!!)
        }

        // Pull-to-refresh uses a water-drop header, and its listener also receives this fragment.
        bookingBinding.smartRefresh.setRefreshHeader(WaterDropHeader(requireActivity()))
        bookingBinding.smartRefresh.setOnRefreshListener(HealthActionListener(this))
    }

    override fun initView() {

        bookingBinding.bkScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Only two states exist: scrolled away from the top (scrollY > 0) and at the top.
                // The visibility checks make each change happen once per crossing instead of on
                // every scroll event.
                if (scrollY > 0) {

                    // 说明是滚动动状态下
                    if (bookingBinding.topBg.visibility == View.VISIBLE) {

                        bookingBinding.topBg.visibility = View.GONE
                        bookingBinding.topBg1.visibility = View.GONE

                        //改变状态栏颜色
                        statusBarColor = R.color.white
                        // The field is updated before the call, so statusBarLightColor returns the
                        // same colour the bar was just set to.
                        changeStatusBarColorState(statusBarColor, -1, false)
                        bookingBinding.headerLayout.setBackgroundResource(R.color.white)
                    }
                } else {

                    if (bookingBinding.topBg.visibility == View.GONE) {

                        bookingBinding.topBg.visibility = View.VISIBLE
                        bookingBinding.topBg1.visibility = View.VISIBLE

                        //改变状态颜色
                        statusBarColor = color.color_EDFDFB
                        changeStatusBarColorState(statusBarColor, -1, false)
                        bookingBinding.headerLayout.setBackgroundResource(color.transparent)
                    }
                }
            }
        })

        // Top padding equal to the status bar height keeps the content below the status bar.
        bookingBinding.contentLayout.setPadding(0, DensityUtil.statusBarHeight(requireContext()), 0, 0)
        bookingBinding.scanIcon.setOnClickListener(FragmentClickListener(this, 2))
        // Also sets a listener on notificationIcon, which initData does as well; the one set last
        // stays in effect.
        bookingBinding.notificationIcon.setOnClickListener(FragmentClickListener(this, 3))
    }

    override fun statusBarLightColor(): Int {
        // Returns whatever colour the scroll listener last stored, or color_EDFDFB before any
        // scroll.
        return statusBarColor
    }

    override fun onClick(v: View) {
    }

    /**
     * Only a single route key opens the facilities-location booking screen. Every other value,
     * including null, goes to the coming-soon screen; the constant is on the left, so a null
     * argument does not throw.
     */
    fun openScreen(aLoadingUrl: String?) {
        if ("2024_LabTestBooking" == aLoadingUrl) {
            MNavigator.FragmentBuilder(requireActivity()).setBundle(null)
                .setScreenPath("al://app/booking/BookingFacilitiesLocation").build().go()
        } else {
            NavigationHelper.navigate(
                MNavigator.FragmentBuilder(activity), 2,
                "al://app/base/ComingSoonFragment"
            )
        }
    }

    fun openLogin() {
        // The login activity class is looked up by its route path through BaseModuleApiImpl, not
        // named directly.
        val intent = Intent(
            requireActivity(),
            BaseModuleApiImpl.getInstance().getActivity("al://app/main/LoginActivity")
        )
        requireActivity().startActivity(intent)
    }

    /**
     * When the fragment is shown again after being hidden, the status bar is set up again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            changeStatusBarColorState(false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * get user avatar and update user avatar
     */
    fun loadUserAvatar() {
        // The profile is read twice, once for the avatar and once for its id; a missing profile
        // passes nulls to AvatarLoader.
        AvatarLoader.load(
            UserStorage.getUserProfile()?.avatar,
            UserStorage.getUserProfile()?.avatarId?.toString(),
            UserStorage.getToken(),
            bookingBinding.avatarImage as AppCompatImageView
        )
    }

    /**
     * The newest notification result: the notification icon shows unread while there is any
     * (existUnread 1), as on the home page.
     */
    fun showNewestNotify(any: Any) {
        // The argument must be a HomeNotifyBean, or the cast throws ClassCastException; any
        // existUnread value other than 1 shows the normal icon.
        bookingBinding.notificationIcon.setImageResource(
            if ((any as HomeNotifyBean).existUnread == 1) R.mipmap.ic_notification else R.mipmap.ic_notification_normal)
    }

    /**
     * Reload the page data when a subscribed event arrives
     */
    fun reloadOnProfileUpdate(fragment: BookingFragment, any: Any) {

        // Uses the given fragment's presenter instead of this instance's; the event payload any is
        // not read.
        AppThreads.execute(d_2(fragment.mPresenter!!, 20))
    }

    /**
     * refresh booking page
     */
    fun refreshOnPull(fragment: BookingFragment, refresh: RefreshLayout) {
        // finishRefresh is called right after the work is scheduled, so the refresh header closes
        // without waiting for that work to finish.
        AppThreads.execute(d_2(fragment.mPresenter!!, 20))

        fragment.bookingBinding.smartRefresh.finishRefresh()
    }

    companion object {

        /**
         * Chooses the background URL for the current locale. Right-to-left layout takes precedence
         * and picks ar, the Hindi language picks hi, and everything else falls back to en. For
         * example, Hindi in a left-to-right layout returns bean.background.hi.
         */
        fun localizedBackground(bean:ModuleConfigBean.ModuleItemBean):String{
            var url = bean.background.en
            if (LayoutDirectionUtil.isRtl()) {
                url = bean.background.ar
            } else if (LayoutDirectionUtil.currentLanguage == "hi") {
                url = bean.background.hi
            }

            return url
        }
    }
}
