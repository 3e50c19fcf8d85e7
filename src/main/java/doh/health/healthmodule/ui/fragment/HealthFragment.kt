/*
 * Builds the health dashboard screen. It lays out card sections from a module config, first from
 * the cached or bundled JSON and then from the server, and fills them with page data the presenter
 * returns. It also reads 30 days of hourly steps, calories and heart rate from Health Connect and
 * uploads them. showModuleConfig inflates the item views, and showPageData, updateHealthHabits and
 * showLoading only write into views that already exist. That is why the last page data is kept in
 * pageData and replayed whenever the cards are rebuilt. Three loaded flags, set by the upload
 * callbacks, gate checkLoadingState, and the water and habit actions patch the shown values
 * locally once their requests return.
 */
package doh.health.healthmodule.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.recyclerview.widget.RecyclerView
import assets.AssetsUtil
import storage.AppCache as CacheManager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.header.WaterDropHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ellaria.framework.app.mvp.BasePresenter
import com.ellaria.framework.thread.AppThreads
import doh.health.baselib.R
import doh.health.baselib.beans.CaloriesUploadBean
import doh.health.baselib.beans.HealthPageDataBean
import doh.health.baselib.beans.HeartRateUploadBean
import doh.health.baselib.beans.ModuleConfigBean
import doh.health.baselib.beans.ModuleConfigListBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.baselib.ui.widget.WaveProgressView
import doh.health.healthmodule.R as HealthR
import doh.health.healthmodule.databinding.FragmentHealthBinding
import doh.health.healthmodule.databinding.LayoutItemHealthBinding
import doh.health.healthmodule.ui.adpter.HealthHabitAdapter
import doh.health.healthmodule.ui.mvp.contact.HealthContact.IHealthView
import healthmvp.CaloriesUploadCallback
import healthmvp.HabitCompleteCallback
import healthmvp.HealthInitCallback
import healthmvp.HealthPresenter
import healthmvp.HealthPresenterTask
import healthmvp.StepsUploadCallback
import healthmvp.WaterIntakeCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.RequestManager
import permission.ThreadUtils
import utils.DensityUtil
import utils.PageHelper
import java.time.Duration
import java.time.LocalDateTime
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.TimeZone

/**
 * Acts as the IHealthView of a HealthPresenter, so presenter and request callbacks reach the
 * screen through the overridden view methods. The layout is split into up to three module slots
 * and a fixed record summary, and most item views are nullable because a config may leave a
 * section out.
 */
class HealthFragment : ALBaseFragment<IHealthView, HealthPresenter>(), IHealthView {
    /**
     * Assigned in createContentView. Any access before that, such as a call to showPageData before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var healthBinding: FragmentHealthBinding
    /**
     * The hours text of the sleep item. sleepValueView2 holds the minutes. Both are looked up
     * again on each showPageData call.
     */
    var sleepValueView: AppCompatTextView? = null
    var sleepValueView2: AppCompatTextView? = null
    var sportTimeItem: View? = null
    /**
     * Hours and minutes texts of the sport time item, found inside sportTimeItem when page data
     * arrives.
     */
    var sportTimeValueView: AppCompatTextView? = null
    var sportTimeValueView2: AppCompatTextView? = null
    var habitsItem: View? = null
    var habitRecyclerView: RecyclerView? = null
    var habitAdapter: HealthHabitAdapter? = null
    var habitCompleteText: AppCompatTextView? = null
    /**
     * Set by completeHabit before its request is sent, so that onHabitCompleted knows which entry
     * to drop from the unfinished list.
     */
    var selectedHabit: String? = null
    /**
     * The module slot that currently hosts the calories section. The next showModuleConfig empties
     * its container before any slot is reassigned.
     */
    var caloriesBinding: LayoutItemHealthBinding? = null
    var caloriesItem: View? = null
    var heartRateBinding: LayoutItemHealthBinding? = null
    var heartRateItem: View? = null
    /**
     * The last page bean shown. It stays null until the first showPageData, and it is mutated in
     * place by onHabitCompleted.
     */
    var pageData: HealthPageDataBean? = null
    /**
     * Set to true by onStepsUploaded, onCaloriesUploaded and onHeartRateUploaded.
     * checkLoadingState needs all three before it goes on.
     */
    var stepsLoaded = false
    var caloriesLoaded = false
    var heartRateLoaded = false
    /**
     * Each observer is stored so that initData registers a bus observer only while its field is
     * still null, which keeps repeated initData calls from adding duplicates.
     */
    var networkObserver: HealthFragmentListener? = null
    var handleHabitObserver: HealthFragmentListener? = null
    var editHabitObserver: HealthFragmentListener? = null
    var waterIntakeObserver: HealthFragmentListener? = null
    var sleepObserver: HealthFragmentListener? = null
    var sportObserver: HealthFragmentListener? = null
    var sportTimeTargetObserver: HealthFragmentListener? = null
    var loginObserver: HealthFragmentListener? = null
    var editHabitObserver2: HealthFragmentListener? = null
    var caloriesTargetObserver: HealthFragmentListener? = null
    var waterConfigObserver: HealthFragmentListener? = null

    /**
     * Creates the presenter that the base fragment keeps in mPresenter, which the methods below
     * cast back to HealthPresenter.
     */
    override fun createPresenter(): HealthPresenter {
        return HealthPresenter()
    }

    /**
     * Hands the base class the colour resource held in statusBarColor, so changing that field
     * changes what later status bar updates use.
     */
    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    /**
     * Inflates the view binding and keeps it in healthBinding. Its root becomes the fragment's
     * content.
     */
    override fun createContentView(): View {
        healthBinding = FragmentHealthBinding.inflate(layoutInflater)
        return healthBinding.root
    }


    /**
     * A colour resource id, not a colour value. It defaults to the shared library colour.
     */
    var statusBarColor: Int = R.color.color_CFF6FF


    /**
     * Returns the layout resource of the same screen that createContentView inflates through the
     * binding.
     */
    override fun onCreateView(): Int {
        return HealthR.layout.fragment_health
    }



    /**
     * Read permissions for the three record types, kept as single strings for
     * checkPermissionsAndRun.
     */
    val stepsPermission = HealthPermission.getReadPermission(StepsRecord::class)
    val caloriesPermission = HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)
    val heartRatePermission = HealthPermission.getReadPermission(HeartRateRecord::class)
    /**
     * Holds the same three permissions as above. onResume syncs only when every one of them is
     * granted.
     */
    val requiredPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(HeartRateRecord::class),
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)
    )

    /**
     * The module list of the last config that had one. A config with a null list leaves the
     * previous value in place.
     */
    var modules: List<ModuleConfigBean>? = null

    /**
     * Filled in construction order, so the list position of each launcher equals the index its
     * HealthFragmentClickListener receives.
     */
    val permissionLaunchers = ArrayList<ActivityResultLauncher<Set<String>>>()

    /**
     * Result launchers must be registered before the fragment is created, which is why the
     * registration runs in the initializer and not in a lifecycle method.
     */
    init {
        // One Health Connect permission-request contract is shared by all three launchers, and
        // each launcher gets its own result listener.
        val contract = PermissionController.createRequestPermissionResultContract()
        permissionLaunchers += registerForActivityResult(
            contract,
            HealthFragmentClickListener(
                this, 0
            )
        )
        permissionLaunchers += registerForActivityResult(
            contract,
            HealthFragmentClickListener(
                this, 1
            )
        )
        permissionLaunchers += registerForActivityResult(
            contract,
            HealthFragmentClickListener(
                this, 2
            )
        )
    }

    /**
     * Wires clicks on the record detail button, the action bar menu icon, the sync banner and the
     * banner's close icon. Each listener receives this fragment and an index of its own.
     */
    override fun initView() {
        healthBinding.healthRecord.btnRecordDetail.setOnClickListener(HealthFragmentViewListener(this, 0))
        healthBinding.actionBar.menuImageView0.setOnClickListener(HealthFragmentViewListener(this, 1))
        healthBinding.syncLayout.root.setOnClickListener(HealthFragmentViewListener(this, 2))
        healthBinding.syncLayout.closeIcon.setOnClickListener(HealthFragmentViewListener(this, 11))
    }

    /**
     * Runs in order: show the local module config at once, ask the server for the current one,
     * then load page data and sync for a logged-in user, and finally register the bus observers
     * and the refresh and scroll handlers.
     */
    override fun initData() {
        val mPrestenr = mPresenter as HealthPresenter
        val cacheStore = CacheManager.cacheStore
        // Falls back to the bundled module_health.json whenever the cached healthModuleJson string
        // is empty or missing, so the first launch still has a layout.
        val localModuleJson =
            if (!TextUtils.isEmpty(
                    cacheStore.getString(
                        "healthModuleJson",
                        ""
                    )
                )
            ) cacheStore.getString(
                "healthModuleJson",
                ""
            ) else AssetsUtil.readText(
                mPrestenr.requireActivity(), "module_health.json"
            )

        // Show the locally stored module config before the request returns
        val initialList = Gson().fromJson(localModuleJson, ModuleConfigListBean::class.java)
        // Hands the parsed local list to the presenter through runSafe, so the cards are laid out
        // before the network answer.
        mPrestenr.runSafe(HealthPresenterTask(mPrestenr, initialList, 2))

        // The page key tells the server which screen's module config to return.
        val params = HashMap<String, Any>()
        params["page"] = "Health"
        // The callback also gets the local JSON and a loading message. The true flag is passed
        // alongside the loading text.
        RequestManager.subscribe(
            HealthInitCallback(
                mPrestenr,
                mPrestenr.requireActivity() as ALBaseActivity<*, *>,
                true,
                mPrestenr.requireActivity().getString(R.string.loading),
                localModuleJson
            ), RequestManager.api().getModuleConfig(params)
        )

        // A logged-out user gets only the layout. Page data and the Health Connect sync wait for a
        // login event or a refresh.
        if (UserStorage.isLoggedIn()) {
            (mPresenter as HealthPresenter).loadPageData(true)
            syncData()
        }

        // Observers registered with this fragment as lifecycle owner follow its lifecycle, so they
        // need no manual removal.
        if (loginObserver == null) {
            loginObserver = HealthFragmentListener(this, 0)
            LiveEventBus.get<Any>("EVENT_LOGIN_SUCCESS").observe(this, loginObserver!!)
        }
        // EVENT_EDIT_HEALTH_HABIT is observed twice, here and by editHabitObserver below, so one
        // post on that key reaches both listeners.
        if (editHabitObserver2 == null) {
            editHabitObserver2 = HealthFragmentListener(this, 2)
            LiveEventBus.get<Any>("EVENT_EDIT_HEALTH_HABIT").observe(this, editHabitObserver2!!)
        }
        if (caloriesTargetObserver == null) {
            caloriesTargetObserver = HealthFragmentListener(this, 3)
            LiveEventBus.get<Any>("EVENT_CALORIES_TARGET_CHANGE")
                .observe(this, caloriesTargetObserver!!)
        }
        if (sportTimeTargetObserver == null) {
            sportTimeTargetObserver = HealthFragmentListener(this, 4)
            LiveEventBus.get<Any>("EVENT_SPORT_TIME_TARGET_CHANGE")
                .observe(this, sportTimeTargetObserver!!)
        }
        if (waterConfigObserver == null) {
            waterConfigObserver = HealthFragmentListener(this, 5)
            LiveEventBus.get<Any>("EVENT_WATER_INTAKE_CONFIG_CHANGE")
                .observe(this, waterConfigObserver!!)
        }
        if (handleHabitObserver == null) {
            handleHabitObserver = HealthFragmentListener(this, 6)
            LiveEventBus.get<Any>("EVENT_HANDLE_HEALTH_HABIT")
                .observe(this, handleHabitObserver!!)
        }

        if (editHabitObserver == null) {
            editHabitObserver = HealthFragmentListener(this, 7)
            LiveEventBus.get<Any>("EVENT_EDIT_HEALTH_HABIT")
                .observe(this, editHabitObserver!!)
        }
        if (waterIntakeObserver == null) {
            waterIntakeObserver = HealthFragmentListener(this, 8)
            LiveEventBus.get<Any>("EVENT_WATER_INTAKE_CHANGE")
                .observe(this, waterIntakeObserver!!)
        }
        if (sleepObserver == null) {
            sleepObserver = HealthFragmentListener(this, 9)
            LiveEventBus.get<Any>("EVENT_SLEEP_CHANGE")
                .observe(this, sleepObserver!!)
        }
        if (sportObserver == null) {
            sportObserver = HealthFragmentListener(this, 10)
            LiveEventBus.get<Any>("EVENT_SPORT_CHANGE")
                .observe(this, sportObserver!!)
        }


        // The scroll listener gets this fragment and index 0.
        healthBinding.scrollView.setOnScrollChangeListener(
            HealthFragmentScrollListener(
                this, 0
            )
        )
        // Sets the pull-down header on the refresh layout before the refresh listener is attached.
        healthBinding.refreshLayout.setRefreshHeader(
            WaterDropHeader(
                requireActivity()
            )
        )
        // A pull gesture goes to a HealthFragmentClickListener built with index 3.
        healthBinding.refreshLayout.setOnRefreshListener(HealthFragmentClickListener(this, 3))

        // Registered last, after the page and refresh wiring.
        if (networkObserver == null) {
            networkObserver = HealthFragmentListener(this, 1)
            LiveEventBus.get<Any>("EVENT_NETWORK_STATE_AVAILABLE").observe(this, networkObserver!!)
        }
    }

    /**
     * The slot that hosts the HealthCard module and the card frame inflated into it.
     * getHealthItemLayout looks up its four item cells in cardView.
     */
    var cardBinding: LayoutItemHealthBinding? = null
    var cardView: View? = null

    /**
     * Rebuilds every section from the config. The module at list position n goes into slot n+1
     * through getItemBinding, so only the first three modules can appear. Unknown module names and
     * positions past the third are skipped.
     */
    override fun showModuleConfig(bean: ModuleConfigListBean?) {
        modules = bean?.moduleList
        if (modules == null) return
        // Empties the containers used by the previous build so that rebuilding for a newer config
        // does not stack a second copy of each section.
        cardBinding?.itemContainer?.removeAllViews()
        caloriesBinding?.itemContainer?.removeAllViews()
        heartRateBinding?.itemContainer?.removeAllViews()

        for (index in 0 until (modules?.size ?: 0)) {
            when (modules?.get(index)?.module) {
                "HealthCard" -> {
                    // A null result means the module is beyond the third slot, and it is skipped.
                    val itemBinding = getItemBinding(index) ?: continue
                    cardBinding = itemBinding
                    // Inflated with the container as parent only for layout parameters, then added
                    // explicitly once the container has been emptied.
                    cardView = layoutInflater.inflate(
                        HealthR.layout.layout_health_gold,
                        cardBinding?.itemContainer,
                        false
                    )
                    cardBinding?.itemContainer?.removeAllViews()
                    cardBinding?.itemContainer?.addView(cardView)
                    val items = modules?.get(index)?.itemList
                    // A card without items keeps its empty frame but fills no cells.
                    if (items == null || items.isEmpty()) continue

                    var itemsAdapted = items
                    // The frame has exactly four cells. For example, a card with six items shows
                    // items 0 to 3 and drops the last two.
                    if (items.size > 4) {
                        itemsAdapted = items.subList(0, 4)
                    }

                    // The item's position in the trimmed list picks its cell, so cell order
                    // follows config order. An unknown itemId leaves its cell empty.
                    for (index2 in 0 until (itemsAdapted?.size ?: 0)) {
                        when (itemsAdapted?.get(index2)?.itemId) {
                            "2024_HealthCardSportTime" -> {
                                // Cannot be null here, since the list has at most four items. The
                                // continue only guards the lookup.
                                val layout = getHealthItemLayout(index2) ?: continue
                                sportTimeItem =
                                    LayoutInflater.from(requireActivity()).inflate(
                                        HealthR.layout.layout_health_sport_time,
                                        layout,
                                        false
                                    )
                                layout.addView(sportTimeItem)
                                sportTimeItem?.setOnClickListener(
                                    HealthFragmentViewListener(
                                        this, 6
                                    )
                                )
                            }

                            "2024_HealthCardWaterIntake" -> {
                                val layout = getHealthItemLayout(index2) ?: continue
                                waterIntakeItem =
                                    LayoutInflater.from(requireActivity()).inflate(
                                        HealthR.layout.layout_health_water_intake,
                                        layout,
                                        false
                                    )
                                layout.addView(waterIntakeItem)
                                waterIntakeItem?.setOnClickListener(
                                    HealthFragmentViewListener(
                                        this, 4
                                    )
                                )
                            }

                            "2024_HealthCardHealthHabits" -> {
                                val layout = getHealthItemLayout(index2) ?: continue
                                habitsItem =
                                    LayoutInflater.from(requireActivity()).inflate(
                                        HealthR.layout.layout_health_habits,
                                        layout,
                                        false
                                    )
                                layout.addView(habitsItem)
                                habitRecyclerView =
                                    habitsItem?.findViewById(HealthR.id.rv_health_habit)
                                // a rebuilt card's list takes the adapter made for the first one
                                habitRecyclerView?.adapter = habitAdapter
                                // Adds a 10 dp value as the first decoration argument. A rebuilt
                                // card gets a fresh RecyclerView, so decorations do not pile up.
                                habitRecyclerView?.addItemDecoration(
                                    MyItemDecoration(
                                        DensityUtil.dp2px(10f),
                                        0,
                                        0,
                                        0,
                                        0
                                    )
                                )
                                habitsItem?.setOnClickListener(
                                    HealthFragmentViewListener(
                                        this, 7
                                    )
                                )
                                // Kept for updateHealthHabits, which shows it only while some
                                // habits are still unfinished.
                                habitCompleteText =
                                    habitsItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_complete)
                                // The add-habits link gets its own click index, separate from the
                                // one for the whole habits item.
                                val addText =
                                    habitsItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_add_habits)
                                addText?.setOnClickListener(
                                    HealthFragmentViewListener(
                                        this, 8
                                    )
                                )
                            }

                            "2024_HealthCardSleep" -> {
                                val layout = getHealthItemLayout(index2) ?: continue
                                sleepItem =
                                    LayoutInflater.from(requireActivity()).inflate(
                                        HealthR.layout.layout_health_sleep,
                                        layout,
                                        false
                                    )
                                layout.addView(sleepItem)
                                sleepItem?.setOnClickListener(
                                    HealthFragmentViewListener(
                                        this, 10
                                    )
                                )
                            }
                        }
                    }
                }

                "HealthRate" -> {
                    // The heart rate section takes whichever slot its list position maps to, and
                    // heartRateItem is replaced on each rebuild.
                    val itemBinding = getItemBinding(index) ?: continue
                    heartRateBinding = itemBinding
                    heartRateItem =
                        layoutInflater.inflate(
                            HealthR.layout.layout_health_heart_rate,
                            heartRateBinding!!.itemContainer,
                            false
                        )
                    heartRateBinding?.itemContainer?.removeAllViews()
                    heartRateBinding?.itemContainer?.addView(heartRateItem)
                    heartRateItem?.setOnClickListener(
                        HealthFragmentViewListener(
                            this, 3
                        )
                    )
                }

                "HealthCalories" -> {
                    // The calories section is built the same way as heart rate, into the slot
                    // chosen by its list position.
                    val itemBinding = getItemBinding(index) ?: continue
                    caloriesBinding = itemBinding
                    caloriesItem =
                        layoutInflater.inflate(
                            HealthR.layout.layout_health_calories,
                            caloriesBinding!!.itemContainer,
                            false
                        )
                    caloriesBinding?.itemContainer?.removeAllViews()
                    caloriesBinding?.itemContainer?.addView(caloriesItem)
                    caloriesItem?.setOnClickListener(
                        HealthFragmentViewListener(
                            this, 5
                        )
                    )
                }
            }
        }
        // cards built again for a newer config show the page data already loaded
        pageData?.let { showPageData(it) }
    }

    var waterIntakeItem: View? = null
    var waterIntakeValueView: AppCompatTextView? = null
    var waterIntakeTargetView: AppCompatTextView? = null
    var waterCompleteIcon: AppCompatImageView? = null
    var waterWaveView: WaveProgressView? = null
    var quickWaterText: AppCompatTextView? = null
    var sleepItem: View? = null

    /**
     * Maps a cell position from 0 to 3 onto the card frame's four layouts and returns null for any
     * other position. It needs cardView to be set, and it throws if a cell id is missing from the
     * inflated card.
     */
    fun getHealthItemLayout(index: Int): LinearLayout? {
        return when (index) {
            0 -> cardView!!.findViewById<View>(HealthR.id.health_item1) as LinearLayout
            1 -> cardView!!.findViewById<View>(HealthR.id.health_item2) as LinearLayout
            2 -> cardView!!.findViewById<View>(HealthR.id.health_item3) as LinearLayout
            3 -> cardView!!.findViewById<View>(HealthR.id.health_item4) as LinearLayout
            else -> null
        }
    }

    /**
     * Maps a module position from 0 to 2 onto the three fixed slots in the fragment layout. Any
     * other position gives null.
     */
    fun getItemBinding(index: Int): LayoutItemHealthBinding? {
        return when (index) {
            0 -> healthBinding.moduleItem1
            1 -> healthBinding.moduleItem2
            2 -> healthBinding.moduleItem3
            else -> null
        }
    }

    /**
     * Passes the host activity to PageHelper.open.
     */
    fun openPage() {
        PageHelper.open(requireActivity())
    }

    /**
     * Each card section is filled only when its data is present and showModuleConfig has inflated
     * its view. A config without a module leaves that part untouched. An answer reaching a page
     * that is no longer added (one the pager has replaced) is dropped.
     */
    override fun showPageData(bean: HealthPageDataBean?) {
        if (!isAdded) return
        // The bean is kept even when no section matches it, so a later showModuleConfig can replay
        // it.
        pageData = bean
        if (bean?.calories != null && caloriesItem != null) {
            caloriesItem!!.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data)?.text =
                pageData?.calories?.value.toString()
        }
        if (pageData?.sleep != null && sleepItem != null) {
            sleepValueView = sleepItem!!.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data)
            sleepValueView2 = sleepItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data2)
            val mSleepRecord = pageData?.sleep
            if (mSleepRecord?.value != null) {
                // The sleep value is treated as milliseconds and split with integer division. For
                // example, 27,000,000 ms becomes 27,000 s, which is 7 hours, and 27,000 % 3,600 =
                // 1,800 s, which is 30 minutes.
                sleepValueView?.setText((mSleepRecord.value!! / 1000 / 3600).toString())
                sleepValueView2?.setText((mSleepRecord.value!! / 1000 % 3600 / 60).toString())
            }
        }

        updateHealthHabits()

        if (pageData?.sportTime != null) {
            if (sportTimeItem != null) {
                sportTimeValueView =
                    sportTimeItem!!.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data)
                sportTimeValueView2 =
                    sportTimeItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data2)
                val bean = pageData?.sportTime
                if (bean?.value != null) {
                    // The sport time value is treated as minutes and turned into seconds first.
                    // For example, 95 gives 5,700 s, which is 1 hour, and 5,700 % 3,600 = 2,100 s,
                    // which is 35 minutes.
                    sportTimeValueView?.text = (bean.value!! * 60 / 3600).toString()
                    sportTimeValueView2?.text = (bean.value!! * 60 % 3600 / 60).toString()
                }
            }
        }
        if (pageData?.waterIntake != null) {
            if (waterIntakeItem != null) {
                waterIntakeValueView =
                    waterIntakeItem!!.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data)
                waterIntakeValueView?.text = pageData?.waterIntake?.value?.toString()
                waterIntakeTargetView =
                    waterIntakeItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data_default)
                waterIntakeTargetView?.text = pageData?.waterIntake?.target?.toString()

                // The event carries the numbers read back from the two texts just set, so both
                // must hold integer text here.
                AppThreads.post(
                    WaterIntakeEvent(
                        waterIntakeValueView?.getText()?.toString()?.toInt()!!,
                        waterIntakeTargetView?.getText()?.toString()?.toInt()!!
                    )
                )

                waterCompleteIcon =
                    waterIntakeItem?.findViewById<AppCompatImageView?>(HealthR.id.iv_water_intake_complete)
                // Null value and target both default to 0, so a missing target with no intake
                // still counts as complete, because 0 >= 0.
                waterCompleteIcon?.setVisibility(
                    if ((pageData?.waterIntake?.value ?: 0) >= (pageData?.waterIntake?.target ?: 0)) View.VISIBLE else View.GONE
                )


                waterWaveView =
                    waterIntakeItem?.findViewById<WaveProgressView?>(HealthR.id.wp_water_intake)
                // The wave fills in proportion to value over target. With a target of 2,000 and a
                // value of 500, it sits at a quarter.
                waterWaveView?.setMaxProgress(pageData?.waterIntake?.target ?: 0)
                waterWaveView?.setCurrentProgress(pageData?.waterIntake?.value ?: 0)
                quickWaterText =
                    waterIntakeItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_quick_water_intake)
                // Labels the quick-add button with the first preset amount. For example, 250 gives
                // "+250ml". A tap then goes to the listener with index 9.
                quickWaterText?.text = "+" + pageData?.waterIntake?.amountList?.get(0) + "ml"
                quickWaterText?.setOnClickListener(
                    HealthFragmentViewListener(
                        this, 9
                    )
                )
            }
        }
        // The heart rate card shows only the highest reading of the bean.
        if (pageData?.heartRate != null && heartRateItem != null) {
            heartRateItem!!.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data)?.text =
                pageData?.heartRate?.highest.toString()
        }
        // The record summary is written directly from the bean, so a missing section sets its text
        // to null and clears the old number.
        healthBinding.healthRecord.tvWaterIntakeValue.text = pageData?.waterIntake?.value?.toString()
        healthBinding.healthRecord.tvCaloriesValue.text = pageData?.calories?.value?.toString()
        healthBinding.healthRecord.tvSportTimeValue.text = pageData?.sportTime?.value?.toString()

        healthBinding.healthRecord.tvWaterIntakeTarget.text = pageData?.waterIntake?.target?.toString()
        healthBinding.healthRecord.tvCaloriesTarget.text = pageData?.calories?.target?.toString()
        healthBinding.healthRecord.tvSportTimeTarget.text = pageData?.sportTime?.target?.toString()

        healthBinding.healthRecord.tvStepValue.setText(pageData?.walkStep?.value?.toString())
        // The plural unit is used only for more than one step. Zero and one step use the singular
        // string.
        if (pageData?.walkStep != null && pageData?.walkStep!!.value > 1) healthBinding.healthRecord.tvStepUnit.setText(
            getString(
                R.string.steps
            )
        )
        else healthBinding.healthRecord.tvStepUnit.setText(
            getString(R.string.string_step)
        )

        // Each ring is only redrawn when its value or target has changed
        if ((pageData?.waterIntake?.target ?: 0) != 0 && !(pageData?.waterIntake != null
                    && pageData?.waterIntake?.value == healthBinding.healthRecord.arcWaterIntake.getCurrentOriginValue()
                    && pageData?.waterIntake?.target == healthBinding.healthRecord.arcWaterIntake.getCurrentOriginTarget())
        ) healthBinding.healthRecord.arcWaterIntake.setValues(
            (100), ((pageData?.waterIntake?.value ?: 0) * 100 / pageData?.waterIntake?.target!!),
            (pageData?.waterIntake?.value ?: 0), pageData?.waterIntake?.target!!
        )
        // A target of 0 is skipped so the percent division cannot divide by zero. For example, a
        // value of 450 against a target of 600 draws 450 * 100 / 600 = 75, and a value above its
        // target gives more than 100.
        if ((pageData?.calories?.target ?: 0) != 0 && !(pageData?.calories != null
                    && pageData?.calories?.value == healthBinding.healthRecord.arcCalories.getCurrentOriginValue()
                    && pageData?.calories?.target == healthBinding.healthRecord.arcCalories.getCurrentOriginTarget())
        )
            healthBinding.healthRecord.arcCalories.setValues(
                (100), ((pageData?.calories?.value ?: 0) * 100 / pageData?.calories?.target!!),
                (pageData?.calories?.value ?: 0), pageData?.calories?.target!!
            )

        // Same rule as the other two rings. A sport time of 30 against a target of 60 draws 50.
        if ((pageData?.sportTime?.target ?: 0) != 0 && !(pageData?.sportTime != null
                    && pageData?.sportTime?.value == healthBinding.healthRecord.arcSportTime.getCurrentOriginValue()
                    && pageData?.sportTime?.target == healthBinding.healthRecord.arcSportTime.getCurrentOriginTarget())
        )
            healthBinding.healthRecord.arcSportTime.setValues(
                (100), ((pageData?.sportTime?.value ?: 0) * 100 / pageData?.sportTime?.target!!),
                (pageData?.sportTime?.value ?: 0), pageData?.sportTime?.target!!
            )

        // Posts the bean that was passed in, after all views are updated, so listeners on this key
        // get the same object that is now in pageData.
        LiveEventBus.get<HealthPageDataBean?>("EVENT_HEALTH_PAGE_RESULT").post(bean)
    }

    /**
     * Reached once the step upload is done, or directly when there was nothing to upload.
     */
    override fun onStepsUploaded() {
        stepsLoaded = true
        checkLoadingState()
    }

    /**
     * The calories counterpart of onStepsUploaded, and it feeds the same three-way check.
     */
    override fun onCaloriesUploaded() {
        caloriesLoaded = true
        checkLoadingState()
    }

    /**
     * Patches the habit counts locally instead of reloading. The selected habit is removed from
     * the unfinished list, completed goes up by one and unfinished goes down by one. For example,
     * 2 of 5 done becomes 3 of 5.
     */
    override fun onHabitCompleted() {
        pageData?.healthHabits?.unCompleteList?.remove(selectedHabit)
        pageData?.healthHabits?.let { bean ->
            bean.completeNum = bean.completeNum + 1
            bean.unCompleteNum = bean.unCompleteNum - 1
        }
        updateHealthHabits()
    }

    /**
     * Applies a quick water add on screen. The first preset amount is added to the card and
     * summary totals, for example 1,000 + 250 = 1,250. The icon, wave and ring are then recomputed
     * from that displayed total, and the amount is posted on EVENT_WATER_INTAKE_CHANGE2.
     * pageData's own water value is left unchanged.
     */
    override fun showLoading() {
        if (waterIntakeValueView != null) {
            waterIntakeValueView?.setText(
                ((waterIntakeValueView?.getText()?.toString()?.toIntOrNull()
                    ?: 0) + (pageData?.waterIntake?.amountList?.get(0) ?: 0)).toString()
            )
        }

        // The summary text must already hold an integer and the preset list must have a first
        // entry, or this step throws.
        healthBinding.healthRecord.tvWaterIntakeValue.text =
            (healthBinding.healthRecord.tvWaterIntakeValue.text?.toString()?.toIntOrNull()!!
                    + pageData?.waterIntake?.amountList?.get(0)!!).toString()
        waterIntakeTargetView?.text = pageData?.waterIntake?.target!!.toString()
        AppThreads.post(
            WaterIntakeEvent(
                waterIntakeValueView?.getText()?.toString()?.toInt()!!,
                waterIntakeTargetView?.getText()?.toString()?.toInt()!!
            )
        )
        // The visibility set here compares the unchanged pageData value. The block below then
        // overrides it using the new displayed total.
        waterCompleteIcon?.visibility =
            if (pageData?.waterIntake?.value == pageData?.waterIntake?.target) View.VISIBLE else View.GONE

        // For example, 1,250 shown against a target of 1,250 shows the icon, and 1,000 against
        // 1,250 hides it.
        if ((waterIntakeValueView?.getText()?.toString()?.toIntOrNull()!!) >= pageData?.waterIntake?.target!!) {
            waterCompleteIcon?.visibility = View.VISIBLE
        } else {
            waterCompleteIcon?.visibility = View.GONE
        }
        waterWaveView?.setMaxProgress(pageData?.waterIntake?.target!!)
        waterWaveView?.setCurrentProgress(waterIntakeValueView?.getText()?.toString()?.toIntOrNull() ?: 0)
        // The ring is redrawn only for a non-zero target. For example, 1,500 against 2,000 draws
        // 75 percent.
        if (pageData?.waterIntake?.target != 0)
            healthBinding.healthRecord?.arcWaterIntake?.setValues(
                (100),
                (waterIntakeValueView?.getText()?.toString()?.toIntOrNull() ?: 0) * 100 / pageData?.waterIntake?.target!!,
                (waterIntakeValueView?.getText()?.toString()?.toIntOrNull() ?: 0),
                pageData?.waterIntake?.target!!
            )
        LiveEventBus.get<Int>("EVENT_WATER_INTAKE_CHANGE2").post(pageData?.waterIntake?.amountList?.get(0) ?: 0)
    }

    /**
     * The third of the three upload completions that checkLoadingState waits for.
     */
    override fun onHeartRateUploaded() {
        heartRateLoaded = true
        checkLoadingState()
    }

    /**
     * Continues only after the steps, calories and heart rate flags are all true, in whatever
     * order they arrive. It then runs FilterListener with index 1 on the UI thread of the host
     * activity.
     */
    fun checkLoadingState() {
        if (!stepsLoaded || !caloriesLoaded || !heartRateLoaded) return
        ThreadUtils.runOnUi(requireActivity(), FilterListener(this, 1))
    }

    /**
     * Chooses one of three states. A total of 0 shows the empty layout. Some habits unfinished
     * shows the list. All habits done shows the complete icon. It returns early while there is no
     * habit data or no habits card.
     */
    fun updateHealthHabits() {
        if (pageData?.healthHabits == null || habitsItem == null) return
        habitsItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data)?.text =
            pageData?.healthHabits?.completeNum.toString()
        habitsItem?.findViewById<AppCompatTextView?>(HealthR.id.tv_item_data_default)?.text =
            pageData?.healthHabits?.totalNum.toString()
        // The adapter is created once, on the first call after a habits card exists, and it is
        // attached here with the item click listener that has index 4.
        if (habitAdapter == null) {
            val adapter = HealthHabitAdapter(activity())
            habitAdapter = adapter
            habitRecyclerView?.adapter = adapter
            habitAdapter?.setOnItemClickListener(HealthFragmentClickListener(this, 4))
        }
        if (pageData?.healthHabits?.totalNum == 0) {
            habitsItem?.findViewById<LinearLayout?>(HealthR.id.no_add_habit_layout)?.visibility = View.VISIBLE
            habitRecyclerView?.visibility = View.GONE
            habitsItem?.findViewById<AppCompatImageView?>(HealthR.id.iv_habit_complete)?.visibility = View.GONE
        } else if (pageData?.healthHabits?.completeNum != pageData?.healthHabits?.totalNum) {
            habitsItem?.findViewById<LinearLayout?>(HealthR.id.no_add_habit_layout)?.visibility = View.GONE
            habitRecyclerView?.visibility = View.VISIBLE
            // At most two unfinished habits are listed on the card
            if (pageData?.healthHabits?.unCompleteList?.size!! > 2) {
                // For example, five unfinished habits show the first two. The unfinished list must
                // be non-null in this branch, or the size check throws.
                habitAdapter?.setData(pageData?.healthHabits?.unCompleteList?.subList(0, 2))
            } else {
                habitAdapter?.setData(pageData?.healthHabits?.unCompleteList)
            }
            habitsItem?.findViewById<AppCompatImageView?>(HealthR.id.iv_habit_complete)?.visibility = View.GONE
        } else {
            habitsItem?.findViewById<LinearLayout?>(HealthR.id.no_add_habit_layout)?.visibility = View.GONE
            habitRecyclerView?.visibility = View.GONE
            habitsItem?.findViewById<AppCompatImageView?>(HealthR.id.iv_habit_complete)?.visibility = View.VISIBLE
        }
        // The completion text shows only in the partial state. It is hidden when there are no
        // habits or when every habit is done.
        if (pageData?.healthHabits?.totalNum == 0
            || pageData?.healthHabits?.completeNum == pageData?.healthHabits?.totalNum
        ) {
            habitCompleteText?.visibility = View.GONE
        } else {
            habitCompleteText?.visibility = View.VISIBLE
        }
    }

    /**
     * Launches a SyncHealthData run as a child of syncJobs. Because syncJobs is a supervisor, one
     * failed run does not cancel the others, and onDestroy can cancel all pending runs at once.
     */
    fun syncData() {
        GlobalScope.launch(syncJobs) { SyncHealthData(this@HealthFragment)() }
    }

    /**
     * Created with the fragment and cancelled in onDestroy. Once cancelled, a later syncData
     * launch starts already cancelled.
     */
    private val syncJobs = SupervisorJob()

    /**
     * Cancels the sync runs before the base teardown, so no sync started by syncData outlives the
     * fragment.
     */
    override fun onDestroy() {
        syncJobs.cancel()
        super.onDestroy()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    /**
     * Only the change to visible matters: when the fragment is shown again, it resets the status
     * bar state. Hiding the fragment does nothing extra.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            changeStatusBarColorState(false)
        }
    }

    /**
     * Runs on each resume as a GlobalScope coroutine that is not tied to syncJobs. It first
     * updates the banner, then syncs only if all three read permissions are granted and the user
     * is logged in. Any exception, such as requireActivity failing once the fragment is detached,
     * is caught and printed.
     */
    override fun onResume() {
        super.onResume()
        GlobalScope.launch {
            try {
                SyncBannerUpdate(this@HealthFragment)()
                val grantedPermissions = HealthConnectClient.getOrCreate(requireActivity())
                    .permissionController.getGrantedPermissions()
                if (grantedPermissions.containsAll(requiredPermissions) && UserStorage.isLoggedIn()) {
                    syncData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the read for [type] (1 = steps, 2 = calories, 3 = heart rate) when [permission] is granted.
     */
    suspend fun checkPermissionsAndRun(permission: String?, type: Int) {
        // Reads the current grant set each time, so a permission granted since the last check is
        // picked up. A type other than 1 to 3, or a missing permission, runs nothing and sets no
        // loaded flag.
        val permissionController =
            HealthConnectClient.getOrCreate(requireActivity()).permissionController
        val grantedPermissions = permissionController.getGrantedPermissions()
        if (grantedPermissions.contains(permission) && type == 1) {
            readSteps()
            return
        }
        if (grantedPermissions.contains(permission) && type == 2) {
            readCalories()
            return
        }
        if (grantedPermissions.contains(permission) && type == 3) {
            readHeartRate()
        }
    }

    /**
     * Gathers hourly step totals and uploads the non-zero ones. With no data it marks steps as
     * loaded directly. On an exception it only prints the trace, so the steps flag stays unset.
     */
    suspend fun readSteps() {
        try {
            val metrics = HashSet<AggregateMetric<*>>()
            // From midnight 30 days ago up to the end of the current hour
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
            // For example, at 14:20 on day D in the Asia/Dubai zone, the end becomes D
            // 14:59:59.999 and the start becomes D-30 at 00:00.
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            val endTime = LocalDateTime.ofInstant(calendar.toInstant(), calendar.timeZone.toZoneId())
            calendar.add(Calendar.DATE, -30)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startTime = LocalDateTime.ofInstant(calendar.toInstant(), calendar.timeZone.toZoneId())
            metrics.add(StepsRecord.COUNT_TOTAL)
            val timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
            val healthConnectClient = HealthConnectClient.getOrCreate(requireActivity())
            // Asks for one bucket per hour across the range, so up to about 31 days × 24 buckets
            // come back.
            val aggregateGroupByDurationRequest = AggregateGroupByDurationRequest(
                metrics,
                timeRangeFilter,
                Duration.ofHours(1)
            )
            val response =
                healthConnectClient.aggregateGroupByDuration(aggregateGroupByDurationRequest)
            val uploadList = ArrayList<CaloriesUploadBean>()
            for (bucket in response) {
                // Only hours with steps are sent. Buckets with a missing or zero count are
                // skipped.
                if ((bucket.result[StepsRecord.COUNT_TOTAL] ?: 0L) > 0L) {
                    val bean = CaloriesUploadBean()
                    bean.count = bucket.result[StepsRecord.COUNT_TOTAL]!!.toInt()
                    // The bucket start in whole seconds is turned into milliseconds, so any
                    // fraction of a second is dropped.
                    bean.time = bucket.startTime.epochSecond * 1000
                    uploadList.add(bean)
                }
            }
            if (uploadList.isNotEmpty()) {
                val presenter = mPresenter as HealthPresenter
                val params = HashMap<String, Any>()
                params["list"] = uploadList
                val activity = presenter.requireActivity() as ALBaseActivity<*, *>
                // Steps travel in the same bean type used for calories, with count and time set.
                // No loading dialog is shown.
                RequestManager.subscribe(
                    StepsUploadCallback(presenter, activity, false, ""),
                    RequestManager.api().uploadSteps(params)
                )
            } else {
                onStepsUploaded()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same range and bucketing as readSteps, but for energy burned, and it reports to
     * onCaloriesUploaded when nothing is sent.
     */
    suspend fun readCalories() {
        try {
            val metrics = HashSet<AggregateMetric<*>>()
            // From midnight 30 days ago up to the end of the current hour
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            val endTime = LocalDateTime.ofInstant(calendar.toInstant(), calendar.timeZone.toZoneId())
            calendar.add(Calendar.DATE, -30)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startTime = LocalDateTime.ofInstant(calendar.toInstant(), calendar.timeZone.toZoneId())
            metrics.add(TotalCaloriesBurnedRecord.ENERGY_TOTAL)
            val timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
            val healthConnectClient = HealthConnectClient.getOrCreate(requireActivity())
            val aggregateGroupByDurationRequest = AggregateGroupByDurationRequest(
                metrics,
                timeRangeFilter,
                Duration.ofHours(1)
            )
            val response =
                healthConnectClient.aggregateGroupByDuration(aggregateGroupByDurationRequest)
            val uploadList = ArrayList<CaloriesUploadBean>()
            for (bucket in response) {
                val totalEnergyBurned =
                    bucket.result[TotalCaloriesBurnedRecord.ENERGY_TOTAL]?.inKilocalories ?: 0
                // Kilocalories are truncated to an integer before the check. For example, 0.7 kcal
                // becomes 0 and that hour is skipped, while 12.9 kcal is sent as 12.
                if (totalEnergyBurned.toInt() > 0) {
                    val bean = CaloriesUploadBean()
                    bean.count =
                        (bucket.result[TotalCaloriesBurnedRecord.ENERGY_TOTAL]?.inKilocalories ?: 0).toInt()
                    bean.time = bucket.startTime.epochSecond * 1000
                    uploadList.add(bean)
                }
            }
            if (uploadList.isNotEmpty()) {
                val presenter = mPresenter as HealthPresenter
                val params = HashMap<String, Any>()
                params["list"] = uploadList
                val activity = presenter.requireActivity() as ALBaseActivity<*, *>
                RequestManager.subscribe(
                    CaloriesUploadCallback(presenter, activity, false, ""),
                    RequestManager.api().uploadCalories(params)
                )
            } else {
                onCaloriesUploaded()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same range and bucketing, but asks for the minimum and maximum BPM of each hour. The list
     * goes through the presenter's uploadHeartRate, and an empty list calls onHeartRateUploaded
     * directly.
     */
    suspend fun readHeartRate() {
        try {
            val metrics = HashSet<AggregateMetric<*>>()
            // From midnight 30 days ago up to the end of the current hour
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            val endTime = LocalDateTime.ofInstant(calendar.toInstant(), calendar.timeZone.toZoneId())
            calendar.add(Calendar.DATE, -30)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startTime = LocalDateTime.ofInstant(calendar.toInstant(), calendar.timeZone.toZoneId())
            metrics.add(HeartRateRecord.BPM_MAX)
            metrics.add(HeartRateRecord.BPM_MIN)
            val timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
            val healthConnectClient = HealthConnectClient.getOrCreate(requireActivity())
            val aggregateGroupByDurationRequest = AggregateGroupByDurationRequest(
                metrics,
                timeRangeFilter,
                Duration.ofHours(1)
            )

            val heartRateList = healthConnectClient.aggregateGroupByDuration(
                aggregateGroupByDurationRequest
            )
            val uploadList = ArrayList<HeartRateUploadBean>()
            for (entry in heartRateList) {
                // An hour is kept only when its minimum BPM is above 0. A missing maximum is sent
                // as 0.
                if ((entry.result[HeartRateRecord.BPM_MIN] ?: 0L) > 0L) {
                    val bean = HeartRateUploadBean()
                    bean.lowest = (entry.result[HeartRateRecord.BPM_MIN] ?: 0L).toInt()
                    bean.highest = (entry.result[HeartRateRecord.BPM_MAX] ?: 0L).toInt()
                    bean.time = entry.startTime.epochSecond * 1000
                    uploadList.add(bean)
                }
            }
            if (uploadList.isNotEmpty()) {
                (mPresenter as HealthPresenter).uploadHeartRate(uploadList)
            } else {
                onHeartRateUploaded()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the first preset amount with the current time in milliseconds and the Asia/Dubai zone
     * id, while a loading message is shown. It needs page data with a preset list, or the !!
     * throws.
     */
    fun addQuickWaterIntake() {
        val presenter = mPresenter as HealthPresenter
        val amount = pageData?.waterIntake?.amountList?.get(0)!!
        val time = System.currentTimeMillis()
        val params = HashMap<String, Any>()
        params["amount"] = amount
        params["time"] = time
        params["timeZone"] = TimeZone.getTimeZone("Asia/Dubai").id
        RequestManager.subscribe(
            WaterIntakeCallback(
                presenter,
                presenter.requireActivity() as ALBaseActivity<*, *>,
                true,
                presenter.requireActivity().getString(R.string.loading)
            ), RequestManager.api().addWaterIntake(params)
        )
    }

    /**
     * The habit is sent as a one-element type list with the Asia/Dubai zone id. selectedHabit is
     * set first so that the result handler knows which entry to remove.
     */
    fun completeHabit(habit: String?) {
        selectedHabit = habit
        val presenter = mPresenter as HealthPresenter
        val params = HashMap<String, Any>()
        val typeList = ArrayList<String?>()
        typeList.add(habit)
        params["typeList"] = typeList
        params["timeZone"] = TimeZone.getTimeZone("Asia/Dubai").id
        RequestManager.subscribe(
            HabitCompleteCallback(
                presenter,
                presenter.requireActivity() as ALBaseActivity<*, *>,
                true,
                presenter.requireActivity().getString(R.string.loading)
            ), RequestManager.api().completeHealthHabit(params)
        )
    }

    /**
     * Reloads page data with false as the presenter flag, without syncing Health Connect.
     */
    fun refreshPageOnEvent(it: Any) {
        (mPresenter as HealthPresenter).loadPageData(false)
    }

    fun refreshPageOnChange(it: Any) {
        (mPresenter as HealthPresenter).loadPageData(false)
    }

    /**
     * On pull, a logged-in user gets a reload with true plus a sync. The header is closed after a
     * 3,000 ms delay in every case, even while logged out or before the data has arrived.
     */
    fun onPullRefresh(it: RefreshLayout) {
        if (UserStorage.isLoggedIn()) {
            (mPresenter as HealthPresenter).loadPageData(true)
            syncData()
        }
        it.finishRefresh(3000)
    }

    /**
     * The same false-flag reload, taking no event value.
     */
    fun refreshPage() {
        (mPresenter as HealthPresenter).loadPageData(false)
    }

    /**
     * The event path that reloads with true and also starts a Health Connect sync, as initData
     * does for a logged-in user.
     */
    fun refreshAndSyncOnEvent(it: Any) {
        (mPresenter as HealthPresenter).loadPageData(true)
        syncData()
    }

    /**
     * Does the same as refreshAndSyncOnEvent: a reload with true followed by syncData.
     */
    fun refreshAndSyncOnChange(it: Any) {
        (mPresenter as HealthPresenter).loadPageData(true)
        syncData()
    }

    /**
     * Another false-flag reload without a sync, for a bus event.
     */
    fun refreshPageOnUpdate(it: Any) {
        (mPresenter as HealthPresenter).loadPageData(false)
    }
}
