/*
 * Drives the profile tab: it shows the signed-in user's name, slogan and avatar, plus a horizontal
 * strip of family members, and routes taps to other screens by string routes. Data flows one way:
 * event-bus messages, pull-to-refresh and login changes call MyPresenter.loadData, and the
 * presenter pushes results back through updateMemberList and showMemberProfile. The fragment keeps
 * the latest MemberList so that tap handlers and the count check can read it later. Most taps
 * check login first and then identity verification, and they open a route only after a verified
 * state or an accepted dialog.
 */
package doh.health.mymodule.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.header.WaterDropHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import ai.security.rootbeer.NavigationHelper
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.beans.MemberList
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.baselib.ui.widget.photoview.SelectAvatarView
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyBinding
import doh.health.mymodule.ui.adapter.FamilyMembersAdapter
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.MyPresenter
import locale.LayoutDirectionUtil
import config.ConfigConstants
import utils.AvatarLoader
import utils.DensityUtil
import utils.IdMasker
import utils.LoginNavigator
import util.QrEncoder

/**
 * Acts as both the view and the owner of its MyPresenter, so every mPresenter cast to MyPresenter
 * relies on createPresenter returning that type.
 */
class MyFragment : ALBaseFragment<MyContact.IMyView, MyPresenter>(), MyContact.IMyView {

    /**
     * This is lateinit, so any access before createContentView assigns it throws
     * UninitializedPropertyAccessException. initData, initView and every later handler depend on
     * it.
     */
    private lateinit var binding: FragmentMyBinding
    /**
     * Created in initView. updateMemberList writes to it, so updateMemberList must not run before
     * initView.
     */
    private lateinit var familyMembersAdapter: FamilyMembersAdapter
    /**
     * Each observer field starts null and is filled once in initData. The null check there stops a
     * second initData call from registering a duplicate observer on the same event.
     */
    private var avatarUpdateObserver: Observer<Any>? = null
    private var nickSloganUpdateObserver: Observer<Any>? = null
    private var addFamilyMemberObserver: Observer<Any>? = null
    private var removeFamilyMemberObserver: Observer<Any>? = null
    private var updateFamilyMemberObserver: Observer<Any>? = null
    private var loginSuccessObserver: Observer<Any>? = null
    private var defaultListObserver: Observer<Any>? = null
    private var identityVerifyObserver: Observer<Any>? = null
    private var networkAvailableObserver: Observer<Any>? = null


    /**
     * The last list pushed by the presenter. It stays null until the first updateMemberList and
     * feeds indexOfSelf and the count comparison in onMemberListCountChanged.
     */
    private var memberList: MemberList? = null
    companion object {
        const val INITIAL_VALUE = 0
    }
    /**
     * Colour resource the base fragment uses for this screen's light status bar.
     */
    override fun statusBarLightColor(): Int = BaseR.color.color_D5EFF1

    /**
     * Inflates the view binding and returns its root as the fragment content, which fills binding
     * for every other method.
     */
    override fun createContentView(): View {
        binding = FragmentMyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): MyPresenter = MyPresenter()

    /**
     * Sets up the screen-size text tweak, refresh behaviour, the first login render and all
     * event-bus subscriptions.
     */
    override fun initData() {
        super.initData()

        // Shrinks two labels on dense narrow screens. A 1080-pixel-wide screen at density 3.0 gets
        // 11sp, while a 1440-wide screen or a density of 2.75 keeps the layout size.
        val width = DensityUtil.screenWidth()
        val density = DensityUtil.density()
        if (width <= 1080 && density >= 3.0f) {
            binding.appointmentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.labResultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        }
        
        // The slogan direction follows the app's layout direction rather than the text's content,
        // so mixed-script slogans line up with the rest of the screen.
        if (LayoutDirectionUtil.isRtl()) {
            binding.sloganText.textDirection = TextView.TEXT_DIRECTION_RTL
        } else {
            binding.sloganText.textDirection = TextView.TEXT_DIRECTION_LTR
        }

        // Pull-to-refresh re-renders the login state and, only when logged in, reloads the avatar
        // and the presenter data.
        binding.smartRefresh.setRefreshHeader(WaterDropHeader(requireActivity()))
        binding.smartRefresh.setOnRefreshListener { refreshLayout: RefreshLayout ->

            // update avatar etc...
            updateLoginView()

            if (UserStorage.isLoggedIn()) {

                loadUserAvatar()
                (mPresenter as MyPresenter).loadData()
            }

            // Called right after loadData returns in the same listener, so the refresh indicator
            // closes without waiting for the presenter's result.
            binding.smartRefresh.finishRefresh()
        }

        // A logged-in user starts with the avatar view disabled. Only onPhoneChanged turns it back
        // on in this class.
        if (UserStorage.isLoggedIn()) {
            binding.circleImageView.isEnabled = false
        }


        // our first time for updating views
        updateLoginView()

        // Observers are registered with this fragment as lifecycle owner, so the bus delivers
        // events only while the fragment's lifecycle is active and drops them when it is
        // destroyed.
        if (avatarUpdateObserver == null) {
            avatarUpdateObserver = Observer<Any> { onAvatarUpdate(it) }
            LiveEventBus.get<Any>("EVENT_PROFILE_AVATAR_UPDATE").observe(this, avatarUpdateObserver!!)
        }
        
        if (nickSloganUpdateObserver == null) {
            nickSloganUpdateObserver = Observer<Any> { onNickSloganUpdate(it) }
            LiveEventBus.get<Any>("EVENT_PROFILE_NICK_SLOGAN_UPDATE").observe(this, nickSloganUpdateObserver!!)
        }

        // Adding, removing or updating a family member all resolve to the same full reload through
        // loadData.
        if (addFamilyMemberObserver == null) {
            addFamilyMemberObserver = Observer<Any> { (mPresenter as MyPresenter).loadData() }
            LiveEventBus.get<Any>("EVENT_ADD_FAMILY_MEMBER_SUCCESS").observe(this, addFamilyMemberObserver!!)
        }

        if (removeFamilyMemberObserver == null) {
            removeFamilyMemberObserver = Observer<Any> { (mPresenter as MyPresenter).loadData() }
            LiveEventBus.get<Any>("EVENT_REMOVE_FAMILY_MEMBER_SUCCESS").observe(this, removeFamilyMemberObserver!!)
        }

        if (updateFamilyMemberObserver == null) {
            updateFamilyMemberObserver = Observer<Any> { (mPresenter as MyPresenter).loadData() }
            LiveEventBus.get<Any>("EVENT_UPDATE_FAMILY_MEMBER_SUCCESS").observe(this, updateFamilyMemberObserver!!)
        }

        if (loginSuccessObserver == null) {
            loginSuccessObserver = Observer<Any> { onLoginSucceeded(it) }
            LiveEventBus.get<Any>("EVENT_LOGIN_SUCCESS").observe(this, loginSuccessObserver!!)
        }

        // The default-list and identity-verification events also just trigger a full reload.
        if (defaultListObserver == null) {
            defaultListObserver = Observer<Any> { (mPresenter as MyPresenter).loadData() }
            LiveEventBus.get<Any>("EVENT_GET_DEFAULT_LIST").observe(this, defaultListObserver!!)
        }

        if (identityVerifyObserver == null) {
            identityVerifyObserver = Observer<Any> { (mPresenter as MyPresenter).loadData() }
            LiveEventBus.get<Any>("EVENT_IDENTITY_VERIFY_SUCCESS").observe(this, identityVerifyObserver!!)
        }

        // Regaining network reuses the login path, which re-renders the header and reloads when a
        // user is stored.
        if (networkAvailableObserver == null) {
            networkAvailableObserver = Observer<Any> { onLoginSucceeded(it) }
            LiveEventBus.get<Any>("EVENT_NETWORK_STATE_AVAILABLE").observe(this, networkAvailableObserver!!)
        }

        // These three observer fields are declared near the bottom of the class, but they follow
        // the same register-once pattern as the ones declared at the top.
        if (memberRemoveObserver == null) {
            memberRemoveObserver = Observer<Any> { (mPresenter as MyPresenter).loadData() }
            LiveEventBus.get<Any>("EVENT_MEMBER_REMOVE").observe(this, memberRemoveObserver!!)
        }

        // The payload must be an Int, because onMemberListCountChanged casts it directly.
        if (memberListCountObserver == null) {
            memberListCountObserver = Observer<Any> { onMemberListCountChanged(it) }
            LiveEventBus.get<Any>("EVENT_MEMBER_LIST_COUNT").observe(this, memberListCountObserver!!)
        }

        if (newPhoneObserver == null) {
            newPhoneObserver = Observer<Any> { onPhoneChanged(it) }
            LiveEventBus.get<Any>("EVENT_CHANGENEWPHONE_SUCCESS").observe(this, newPhoneObserver!!)
        }

    }

    /**
     * Builds the family strip and its adapter, then wires header and menu rows to onClick through
     * the base class's registerOnClickListener.
     */
    override fun initView() {

        // Family members scroll sideways in one row.
        binding.familyMembersRecyclerView.layoutManager = LinearLayoutManager(context).apply { 
            this.orientation = LinearLayoutManager.HORIZONTAL 
        }

        // The adapter gets two callbacks: an action listener for icon, voice, avatar and energy
        // taps, and a photo listener that asks the presenter to fetch each member's profile.
        familyMembersAdapter = FamilyMembersAdapter(
            requireContext(),
            true,
            object : FamilyMembersAdapter.OnFamilyMemberActionListener {
                // Opens the family screen at the user's own index in memberList, with a
                // verification dialog first when the user is not yet verified. Logged-out users go
                // to login.
                override fun onClickFamilyIcon() {
                    if (isLogin()) {
                        if (!UserStorage.isIdentityVerified()) {
                            activity?.let {
                                DialogUtils.showVerifyDialog(it, object : DialogUtils.OnVerifyResultCallback {
                                    override fun onCancel() {}
                                    override fun onVerifyComplete(accept: Boolean) {
                                        if (accept) {
                                            // The index comes from MyPresenter.indexOfSelf on the
                                            // cached memberList and is passed unchanged as the
                                            // "position" argument.
                                            val position = (mPresenter as MyPresenter)
                                                .indexOfSelf(activity, memberList)
                                            navigateToFamilyMembers(position)
                                        }
                                    }
                                })
                            }
                        } else {
                            val position = (mPresenter as MyPresenter)
                                .indexOfSelf(activity, memberList)
                            navigateToFamilyMembers(position)
                        }
                    } else {
                        navigateToLogin()
                    }
                }

                // Voice and avatar taps on members have empty bodies, so nothing happens on those
                // taps.
                override fun onVoiceBtnClick(
                    memberInfoBean: FamilyMemberInfoBean?
                ) {
                }

                override fun onAvatarClick() {
                }

                override fun onEnergyValueClick() {
                    (mPresenter as MyPresenter).jumpToYOSInnerWebActivity()
                }
            },
            object : FamilyMembersAdapter.OnFamilyMemberGetPhotoListener {
                // The presenter loads the member's profile by eid and uid, then calls back
                // showMemberProfile with the same avatar view and bean.
                override fun onFamilyMemberGetPhoto(avatar: SelectAvatarView?, bean: MemberBean?) {
                    (mPresenter as MyPresenter).loadMemberProfile(bean?.eid, bean?.uid, avatar, bean)
                }
            }
        )

        // Starts the strip with null data until the presenter's first updateMemberList.
        familyMembersAdapter.setViewData(null)
        // Tapping a member opens the family screen at that adapter position, following the same
        // login and verification gate as the icon.
        familyMembersAdapter.onItemClickListener = OnItemClickListener { _, position ->
            if (isLogin()) {
                if (UserStorage.isIdentityVerified()) {
                    navigateToFamilyMembers(position)
                } else {
                    activity?.let {
                        DialogUtils.showVerifyDialog(it, object : DialogUtils.OnVerifyResultCallback {
                            override fun onCancel() {}
                            override fun onVerifyComplete(accept: Boolean) {
                                if (accept) {
                                    navigateToFamilyMembers(position)
                                }
                            }
                        })
                    }
                }
            } else {
                navigateToLogin()
            }
        }

        binding.familyMembersRecyclerView.adapter = familyMembersAdapter
        // Caps the strip's width at the configured screen width minus 120dp converted to pixels.
        binding.familyMembersRecyclerView.setMaxWidth(ConfigConstants.screenWidth() - DensityUtil.dp(120f))

        // These ids must match the branches in onClick. A view registered here with no matching
        // branch does nothing when tapped.
        registerOnClickListener(binding.familyLayout.id)
        registerOnClickListener(binding.appointmentLayout.id)
        registerOnClickListener(binding.labLayout.id)
        registerOnClickListener(binding.circleImageView.id)
        registerOnClickListener(binding.nameText.id)
        registerOnClickListener(binding.sloganLayout.id)
        registerOnClickListener(binding.addressManagementLayout.id)
        registerOnClickListener(binding.deviceManagementLayout.id)
        registerOnClickListener(binding.addMemberIcon.id)
        registerOnClickListener(binding.labTestResultLayout.id)

    }


    /**
     * Presenter callback for one member's photo request from the adapter. It forwards only the
     * member info and avatar view to loadAvatar.
     */
    override fun showMemberProfile(
        userInfo: FamilyMemberInfoBean?,
        avatar: SelectAvatarView?,
        profileBean: MemberBean?
    ) {
        // A null member info returns without touching the avatar view.
        if (userInfo == null)
            return

        loadAvatar(userInfo, avatar)
    }

    /**
     * Dispatches taps by comparing view ids in order. The first matching branch runs, and a
     * logged-out user is sent to login in every branch here.
     */
    override fun onClick(view: View) {
        val id = view.id
        // The family row always opens at position 0, unlike the strip's icon, which uses
        // indexOfSelf.
        if (id == binding.familyLayout.id) {
            // navigate to MyFamilyMembersFragment
            if (isLogin()) {
                // check whether user identity verified !
                if (UserStorage.isIdentityVerified()) {
                    // When verification is already done the route opens at once. Otherwise it
                    // opens only if the dialog reports accept as true, and cancel does nothing.
                    navigateToFamilyMembers(0)
                } else {
                    DialogUtils.showVerifyDialog(requireActivity(), object : DialogUtils.OnVerifyResultCallback {
                        override fun onCancel() {}
                        override fun onVerifyComplete(accept: Boolean) {
                            if (accept) {
                                // identity verification completed !
                                navigateToFamilyMembers(0)
                            }
                        }
                    })
                }
            }
            else navigateToLogin()
        } else if (id == binding.appointmentLayout.id) {
            // navigate to AppointmentFragment
            if (isLogin()) {
                // check if user identity verified !
                if (UserStorage.isIdentityVerified()) {
                    // Appointments use the same verify-then-navigate gate with an empty bundle.
                    val bundle = Bundle()
                    NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/AppointmentFragment", bundle)
                } else {
                    DialogUtils.showVerifyDialog(requireActivity(), object : DialogUtils.OnVerifyResultCallback {
                        override fun onCancel() {}
                        override fun onVerifyComplete(accept: Boolean) {
                            if (accept) {
                                // identity verification completed !
                                // jump to appointment fragment...
                                val bundle = Bundle()
                                NavigationHelper.navigate(
                                    MNavigator.FragmentBuilder(requireActivity()),
                                    2,
                                    "al://app/my/AppointmentFragment",
                                    bundle
                                )
                            }
                        }
                    })
                }
            }
            else navigateToLogin()
        } else if (id == binding.labLayout.id) {

            // Previous lab results open through navigateWithoutBundle behind the verification
            // gate.
            if (isLogin()) {
                if (!UserStorage.isIdentityVerified()) {
                    DialogUtils.showVerifyDialog(requireActivity(), object : DialogUtils.OnVerifyResultCallback {
                        override fun onCancel() {}
                        override fun onVerifyComplete(accept: Boolean) {
                            if (accept)
                                NavigationHelper.navigateWithoutBundle(
                                    MNavigator.FragmentBuilder(activity),
                                    2,
                                    "al://app/home/PreviousResultFragment"
                                )
                        }
                    })
                } else {
                    NavigationHelper.navigateWithoutBundle(
                        MNavigator.FragmentBuilder(getActivity()),
                        2,
                        "al://app/home/PreviousResultFragment"
                   )
                }
            }
            else navigateToLogin()

        } else if (id == binding.circleImageView.id) {
            // navigate to Avatar fragment
            if (isLogin()) {
                // The avatar editor receives the profile's avatarId as a string under
                // "keyAvatarId". That value is null when there is no profile or no avatarId.
                val bundle = Bundle()

                val bean = UserStorage.getUserProfile()
                // Converting to a string here means the receiving screen reads the id with
                // getString, not getInt.
                val avatarId = bean?.avatarId?.toString()

                bundle.putString("keyAvatarId", avatarId)
                NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/AvatarFragment", bundle)
            }
            else navigateToLogin()
        } else if (id == binding.sloganLayout.id) {

            if (isLogin()) {
                // jump to personal information
                navigateToPersonalInfo()
            }
            else navigateToLogin()
        } else if (id == binding.labTestResultLayout.id) {
            // navigate to PersonalInformationFragment
            if (isLogin()) {
                navigateToPersonalInfo()
            }
            else navigateToLogin()

        } else if (id == binding.nameText.id) {

            // Name priority matches updateNickname: nickname first, then the language-specific
            // name, and only then the first and last name.
            if (isLogin()) {

                val bean = UserStorage.getUserProfile()
                val nickName = bean?.nickName

                val language = UserStorage.nickNameLanguage()
                val enUS = language?.get()

                val firstName = UserStorage.getFirstName()
                val lastName = UserStorage.getLastName()

                // nickName first
                if (!nickName.isNullOrEmpty()) {
                    // When a nickname or language name exists, the tap refreshes the label and
                    // opens personal information.
                    binding.nameText.text = nickName
                    binding.nameText.textDirection = TextView.TEXT_DIRECTION_LOCALE

                    navigateToPersonalInfo()

                } else {

                    if (!enUS.isNullOrEmpty()) {
                        binding.nameText.text = enUS
                        binding.nameText.textDirection = TextView.TEXT_DIRECTION_LOCALE
                        navigateToPersonalInfo()
                    } else {

                        // When no nickname or language name exists, a tap does not navigate. It
                        // toggles the masking in place: text containing "*" gets formatFull
                        // output, and any other text gets formatMasked output.
                        val titleText = binding.nameText.text
                        if (titleText.contains("*")) {
                            binding.nameText.textDirection = TextView.TEXT_DIRECTION_LTR
                            binding.nameText.text = IdMasker.formatFull(firstName, lastName)
                        } else {
                            binding.nameText.textDirection = TextView.TEXT_DIRECTION_LTR
                            binding.nameText.text = IdMasker.formatMasked(firstName, lastName)
                        }

                    }
                }
            } else
                navigateToLogin()

        } else if (id == binding.addressManagementLayout.id) {
            if (isLogin()) {

                // Address management uses the verify-then-navigate gate and opens the booking
                // module's address route.
                if (!UserStorage.isIdentityVerified()) {
                    DialogUtils.showVerifyDialog(requireActivity(), object : DialogUtils.OnVerifyResultCallback {
                        override fun onCancel() {}
                        override fun onVerifyComplete(accept: Boolean) {
                            if (accept) {
                                // identity verification completed !
                                // jump to bookingLocationAddressManagement fragment...

                                val bundle = Bundle()
                                NavigationHelper.navigate(
                                    MNavigator.FragmentBuilder(requireActivity()),
                                    2,
                                    "al://app/booking/BookingLocationAddressManagement",
                                    bundle
                                )
                            }
                        }
                    })
                } else {
                    val bundle = Bundle()
                    NavigationHelper.navigate(
                        MNavigator.FragmentBuilder(requireActivity()),
                        2,
                        "al://app/booking/BookingLocationAddressManagement",
                        bundle
                    )
                }
            } else
                navigateToLogin()

        } else if (id == binding.deviceManagementLayout.id) {
            // Device management needs login but no identity verification.
            if (isLogin()) {
                val bundle = Bundle()
                NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/DevicesManagementNewFragment", bundle)
            } else navigateToLogin()

        } else if (id == binding.addMemberIcon.id) {

            // Adding a family member is gated like appointments and opens the add-member route.
            if (isLogin()) {
                if (!UserStorage.isIdentityVerified()) {
                    DialogUtils.showVerifyDialog(requireActivity(), object : DialogUtils.OnVerifyResultCallback {
                        override fun onCancel() {}
                        override fun onVerifyComplete(accept: Boolean) {
                            if (accept) {
                                // identity verification completed !
                                // jump to 'AddFamilyMemberFragment'...
                                val bundle = Bundle()
                                NavigationHelper.navigate(
                                    MNavigator.FragmentBuilder(requireActivity()),
                                    2,
                                    "al://app/my/addFamilyMemberFragment",
                                    bundle
                                )
                            }
                        }
                    })
                } else {
                    // jump to 'AddFamilyMemberFragment'...
                    val bundle = Bundle()
                    NavigationHelper.navigate(
                        MNavigator.FragmentBuilder(requireActivity()),
                        2,
                        "al://app/my/addFamilyMemberFragment",
                        bundle
                    )
                }
            }
            else navigateToLogin()

        }
    }

    /**
     * Returns the same layout that FragmentMyBinding inflates in createContentView.
     */
    override fun onCreateView(): Int {
        return R.layout.fragment_my
    }

    /**
     * Each time the fragment becomes visible again, it passes false to changeStatusBarColorState.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            changeStatusBarColorState(false)
    }

    /**
     * The first menu icon shows the QR code when logged in. Both QR dialog callbacks are empty, so
     * closing it has no effect here.
     */
    override fun onMenuImageView0Click() {
        if (isLogin()) {
            QrEncoder.showQrCode(this.activity(), object : DialogUtils.OnVerifyResultCallback {
                override fun onCancel() {
                }

                override fun onVerifyComplete(accept: Boolean) {
                }
            })
        } else {
            // This path starts the login activity from the route table, not through
            // navigateToLogin and LoginNavigator.
            requireActivity().startActivity(
                    Intent(
                            requireActivity(),
                            BaseModuleApiImpl.getInstance().getActivity("al://app/main/LoginActivity")
                    )
            )
        }
    }

    /**
     * Settings open without any login check.
     */
    override fun onMenuImageView1Click() {
        val bundle = Bundle()
        NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/SettingsFragment", bundle)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached, so this must run
     * only while attached, as in the click handlers.
     */
    fun navigateToLogin() {
        val activity = requireActivity()
        LoginNavigator.navigate(activity)
    }

    fun navigateToPersonalInfo() {
        val bundle = Bundle()
        NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/PersonalInformationFragment", bundle)
    }

    /**
     * Passes the chosen index as the "position" int in the bundle for the family members screen.
     */
    fun navigateToFamilyMembers(position: Int) {
        val bundle = Bundle().apply {
            putInt("position", position)
        }
        NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/MyFamilyMembersFragment", bundle)
    }

    /**
     * Passes the given type as the "type" int in the bundle for the identity verification route.
     */
    private fun navigateToIdentityVerification(type: Int) {
        val bundle = Bundle().apply {
            putInt("type", type)
        }
        NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/IdentityVerificationFragment", bundle)
    }

    /**
     * Shared by the login-success and network-available events. It always re-renders the header
     * and reloads only when a user is stored.
     */
    private fun onLoginSucceeded(data: Any) {
        // update avatar etc...
        updateLoginView()
        if (UserStorage.isLoggedIn()) {
            loadUserAvatar()
            (mPresenter as MyPresenter).loadData()
        }
    }

    /**
     * After an avatar change, the header avatar reloads from storage and the presenter data
     * reloads too.
     */
    private fun onAvatarUpdate(data: Any) {
        loadUserAvatar()
        val myPresenter = mPresenter as MyPresenter
        myPresenter.loadData()
    }

    /**
     * A nickname or slogan change reloads presenter data only. The header text is not re-rendered
     * here.
     */
    private fun onNickSloganUpdate(data: Any) {
        val myPresenter = mPresenter as MyPresenter
        myPresenter.loadData()
    }

    /**
     * Caches the whole MemberList for later taps and count checks, but hands only its inner list
     * to the adapter. A null MemberList passes null to the adapter.
     */
    override fun updateMemberList(memberList: MemberList?) {
        this.memberList = memberList
        familyMembersAdapter.setViewData(memberList?.list)
    }

    /**
     * A phone change re-enables the avatar view that initData disabled for logged-in users, then
     * reloads the avatar and the data.
     */
    private fun onPhoneChanged(data: Any) {

        binding.circleImageView.setEnabled(true)

        loadUserAvatar()

        val myPresenter = mPresenter as MyPresenter
        myPresenter.loadData()
    }

    /**
     * Reloads only when the cached list is non-empty, the reported count is positive, and the two
     * sizes differ. With 3 cached members, a count of 4 reloads, while a count of 3 or 0 does
     * nothing, and an empty or null cached list never reloads.
     */
    private fun onMemberListCountChanged(data: Any) {
        // A non-Int payload makes this cast throw ClassCastException.
        val count = data as Int

        val list = memberList?.list
        if (!list.isNullOrEmpty()) {
            if (count > 0) {
                if (count != list.size)
                    (mPresenter as MyPresenter).loadData()
            }
        }
    }

    private var memberRemoveObserver: Observer<Any>? = null
    private var memberListCountObserver: Observer<Any>? = null
    private var newPhoneObserver: Observer<Any>? = null


    /**
     * Update login view state
     */
    fun updateLoginView() {

        // Renders the header from stored profile data. Logged-out users get the default avatar, no
        // name, and a 15sp sign-in prompt in the slogan label.
        val isLoginIn = isLogin()

        if (isLoginIn) {

            binding.sloganText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.sloganText.setTextColor(
                ContextCompat.getColor(requireContext(), BaseR.color.color_text_4))

            binding.nameText.visibility = View.VISIBLE
            updateNickname()

            val personalInfo = UserStorage.getUserProfile()
            val personalSlogan = personalInfo?.slogan

            val myinfo = UserStorage.getUserProfile()
            val slogan = myinfo?.slogan

            // A null slogan shows the edit prompt and the extra slogan view. Any non-null slogan,
            // even an empty one, is shown as is and hides that view.
            if (slogan != null) {
                binding.slogan.visibility = View.GONE
                binding.sloganText.text = slogan

            } else {
                binding.slogan.visibility = View.VISIBLE
                binding.sloganText.text = getString(R.string.slogan_edit)
            }

        } else {
            // The logged-out state also hides the name label, so onClick's name branch cannot be
            // reached from this state.
            binding.circleImageView.setImageResource(BaseR.mipmap.default_avator)
            binding.nameText.visibility = View.GONE
            binding.slogan.visibility = View.GONE
            binding.sloganText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.sloganText.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_1))
            binding.sloganText.text = getString(BaseR.string.string_my_sigin_in)
        }
    }

    /**
     * Feeds the stored profile's avatar, avatarId as a string and the stored photo path to
     * AvatarLoader for the header image. Any of them may be null.
     */
    fun loadUserAvatar() {

        val userInfo = UserStorage.getUserProfile()
        val avatar = userInfo?.avatar
        // The profile is read a second time here, so if it changes between the two reads, avatar
        // and avatarId come from different copies.
        val avatarId = UserStorage.getUserProfile()?.avatarId?.toString()
        val avatarPath = UserStorage.getPhoto()

        AvatarLoader.load(avatar, avatarId, avatarPath, binding.circleImageView)
    }

    /**
     * Loads a family member's image into that member's SelectAvatarView from its avatar, avatarId
     * and photo.
     */
    fun loadAvatar(
        friend: FamilyMemberInfoBean?,
        avatar: SelectAvatarView?,
    ) {
        val avatarUrl = friend?.avatar
        val avatarId = friend?.avatarId
        val avatarPath = friend?.photo

        // The !! throws NullPointerException when the avatar view or its inner image view is null.
        AvatarLoader.load(avatarUrl, avatarId,avatarPath, avatar?.avator!!)
    }

    /**
     * Sets the name label on each logged-in render: the nickname if present, else the language
     * name, else formatFull output of the first and last name.
     */
    fun updateNickname() {
        val myinfo = UserStorage.getUserProfile()
        val nickName = myinfo?.nickName

        val language = UserStorage.nickNameLanguage()
        val enUS = language?.get()

        val firstName = UserStorage.getFirstName()
        val lastName = UserStorage.getLastName()

        // A blank nickname counts as missing, so "" falls through to the next source, as in
        // onClick.
        if (!nickName.isNullOrEmpty()) {
            binding.nameText.text = nickName
            binding.nameText.textDirection = TextView.TEXT_DIRECTION_LOCALE
        } else if (!enUS.isNullOrEmpty()) {
            binding.nameText.text = enUS
            binding.nameText.textDirection = TextView.TEXT_DIRECTION_LOCALE
        } else {
            binding.nameText.textDirection = TextView.TEXT_DIRECTION_LTR
            binding.nameText.text = IdMasker.formatFull(firstName, lastName)
        }
    }
}
