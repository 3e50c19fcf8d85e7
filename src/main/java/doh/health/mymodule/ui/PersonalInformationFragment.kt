/*
 * Shows the signed-in user's profile screen (avatar, nickname, slogan and a verification entry)
 * and lets the user edit it. initData copies the stored profile into profileParam and fills the
 * views. It also picks the verified or unverified layout, loads the avatar and subscribes once to
 * each of three bus events. Taps either open other pages through NavigationHelper or open edit
 * dialogs whose callbacks get this fragment. refreshPersonalInfo writes profileParam back into
 * UserStorage, redraws the text, posts an update event and persists. binding is set in
 * createContentView and must exist before initData, initView or any click handler runs.
 */
package doh.health.mymodule.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter

import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.UserProfileBean
import doh.health.baselib.network.param.UserProfileParam
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyPersonalInfomationBinding
import doh.health.mymodule.ui.beans.PersonalProfileInfo
import doh.health.mymodule.ui.mvp.contact.MyContact
import ai.security.rootbeer.NavigationHelper
import presenter.PersonalInfoPresenter
import locale.LayoutDirectionUtil
import storage.AppCache
import utils.AvatarLoader
import utils.FormatterHolder

/**
 * Acts as both the view for PersonalInfoPresenter and its own click handler, so the presenter and
 * the dialog callbacks both reach it through the view interface.
 */
class PersonalInformationFragment : ALBaseFragment<MyContact.IPersonalInformationView, PersonalInfoPresenter>(), MyContact.IPersonalInformationView {
    /**
     * Working copy of the editable profile fields; refreshPersonalInfo treats it as the source of
     * truth for nickname and slogan.
     */
    internal val profileParam = UserProfileParam()
    internal lateinit var binding: FragmentMyPersonalInfomationBinding

    /**
     * Each observer is kept so initData can tell whether its subscription already exists.
     */
    private var avatarObserver: ProfileEventObserver? = null
    private var verifyObserver: ProfileEventObserver? = null
    private var identityObserver: ProfileEventObserver? = null

    override fun onCreateView(): Int = R.layout.fragment_my_personal_infomation

    override fun statusBarLightColor(): Int = BaseR.color.color_F5F7FD

    override fun createContentView(): View {
        binding = FragmentMyPersonalInfomationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): PersonalInfoPresenter = PersonalInfoPresenter()

    override fun initData() {
        super.initData()
        val userProfileBean = UserStorage.userProfile()
        profileParam.apply {
            // With no stored profile, profileParam keeps its default field values.
            userProfileBean?.let {
                avatar = it.avatar
                avatarId = it.avatarId
                slogan = it.slogan
                nickName = it.nickName
            }
        }
        binding.nicknameContentText.text = resolveNickName()
        binding.sloganContentText.text = profileParam.slogan
        // Exactly one of the two entries stays visible: verified users lose the verify row,
        // unverified users lose the personal profile row.
        if (UserStorage.isVerified()) {
            binding.verifyLayout.visibility = View.GONE
        } else {
            binding.personalProfileLayout.visibility = View.GONE
        }
        loadAvatar()
        // The null checks mean a second initData call on the same fragment adds no duplicate
        // observers. Observing with this fragment as owner ties each subscription to its
        // lifecycle. Each observer gets the fragment and its own index, 0, 1 or 2.
        if (avatarObserver == null) {
            avatarObserver = ProfileEventObserver(this, 0)
            LiveEventBus.get<Any?>("EVENT_PROFILE_AVATAR_UPDATE").observe(this, avatarObserver!!)
        }
        if (verifyObserver == null) {
            verifyObserver = ProfileEventObserver(this, 1)
            LiveEventBus.get<Any?>("EVENT_PERSONINFO_VERFITY").observe(this, verifyObserver!!)
        }
        if (identityObserver == null) {
            identityObserver = ProfileEventObserver(this, 2)
            LiveEventBus.get<Any?>("EVENT_IDENTITY_VERIFY_SUCCESS").observe(this, identityObserver!!)
        }
    }

    /**
     * Reads the stored profile on each call, so it shows whatever avatar is saved at that moment;
     * a missing profile passes nulls for the avatar and its id.
     */
    internal fun loadAvatar() {
        AvatarLoader.load(
            UserStorage.userProfile()?.avatar,
            UserStorage.userProfile()?.avatarId?.toString(),
            UserStorage.avatarToken(),
            binding.iAvator
        )
    }

    /**
     * Picks the display name in order: profile nickname, then nickNameLanguage, then a masked
     * first and last name. It also sets the nickname view's direction as a side effect. Example:
     * nickName "" and nickNameLanguage null in an RTL locale gives the masked name, text direction
     * LTR, layout direction RTL and START gravity.
     */
    private fun resolveNickName(): String? {
        if (LayoutDirectionUtil.isRtl()) {
            binding.nicknameContentText.textDirection = TEXT_DIRECTION_RTL
        } else {
            binding.nicknameContentText.textDirection = TEXT_DIRECTION_LTR
        }
        var nickname = UserStorage.userProfile()?.nickName
        if (nickname.isNullOrEmpty()) {
            nickname = UserStorage.nickNameLanguage()?.get()
            if (nickname.isNullOrEmpty()) {
                // Only the masked fallback forces LTR text direction; its layout direction and
                // gravity still follow the locale.
                binding.nicknameContentText.textDirection = TEXT_DIRECTION_LTR
                if (LayoutDirectionUtil.isRtl()) {
                    binding.nicknameContentText.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    binding.nicknameContentText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                } else {
                    binding.nicknameContentText.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    binding.nicknameContentText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                nickname = FormatterHolder.formatter.mask(UserStorage.firstName(), UserStorage.lastName())
            }
        }
        return nickname
    }

    override fun refreshPersonalInfo() {
        binding.sloganContentText.text = profileParam.slogan
        // Uses plain let, not ?.let, so the block also runs when no profile is stored, and the
        // null branch creates one.
        UserStorage.userProfile().let {
            if (it == null) {
                // A newly created profile carries only nickname and slogan; other fields stay at
                // the bean defaults.
                val newProfile = UserProfileBean().apply {
                    nickName = profileParam.nickName
                    slogan = profileParam.slogan
                }
                UserStorage.saveUserProfile(newProfile)
            } else {
                // Changes the stored profile object in place; the save call at the end writes it
                // out.
                it.nickName = profileParam.nickName
                it.slogan = profileParam.slogan
            }
        }
        // Runs after the store is updated so the new nickname shows. An empty nickname falls
        // through the same fallback chain as on first display.
        binding.nicknameContentText.text = resolveNickName()
        // Other screens get the whole profileParam object as the payload.
        LiveEventBus.get<Any?>("EVENT_PROFILE_NICK_SLOGAN_UPDATE").post(profileParam)
        // The presenter is expected to be the one created in createPresenter()
        mPresenter as PersonalInfoPresenter
        UserStorage.save()
    }

    override fun initView() {
        super.initView()
        registerOnClickListener(binding.personalProfileLayout.id)
        registerOnClickListener(binding.avatarLayout.id)
        registerOnClickListener(binding.nicknameLayout.id)
        registerOnClickListener(binding.sloganLayout.id)
        registerOnClickListener(binding.verifyLayout.id)
        // Both refresh and load-more are turned off, so the layout never starts a refresh gesture
        // here.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        if (LayoutDirectionUtil.isRtl()) {
            binding.sloganContentText.textDirection = TEXT_DIRECTION_RTL
        } else {
            binding.sloganContentText.textDirection = TEXT_DIRECTION_LTR
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Only the five ids registered in initView are matched; other clicks do nothing after the
        // base handler.
        when (view.id) {
            binding.personalProfileLayout.id -> {
                val bundle = Bundle()
                val personalProfileInfo = PersonalProfileInfo()
                personalProfileInfo.eid = UserStorage.eid()
                personalProfileInfo.name = UserStorage.nickNameLanguage()?.get()
                // Cached values are loaded from the app cache on first use
                personalProfileInfo.passport =
                    if (TextUtils.isEmpty(UserStorage.passport)) {
                        // An empty cached passport is filled from AppCache and written back, so
                        // later taps read UserStorage directly. Sex and nationality below follow
                        // the same pattern.
                        AppCache.FeatureFlags.getValue("current-passport").also { UserStorage.passport = it }
                    } else {
                        UserStorage.passport!!
                    }
                personalProfileInfo.age =
                    (if (UserStorage.age().isNullOrEmpty()) 0 else UserStorage.age()?.toInt())
                personalProfileInfo.birthInfo = UserStorage.birthInfo()?.en
                personalProfileInfo.sex =
                    if (TextUtils.isEmpty(UserStorage.sex)) {
                        AppCache.FeatureFlags.getValue("current-sex").also { UserStorage.sex = it }
                    } else {
                        UserStorage.sex!!
                    }
                personalProfileInfo.nation =
                    if (TextUtils.isEmpty(UserStorage.nationality)) {
                        AppCache.FeatureFlags.getValue("current-nationality").also { UserStorage.nationality = it }
                    } else {
                        UserStorage.nationality!!
                    }
                bundle.putParcelable("keyPersonalInfo", personalProfileInfo)
                NavigationHelper.openFragment(
                    MNavigator.FragmentBuilder(requireActivity()),
                    2,
                    "al://app/my/PersonalProfileFragment",
                    bundle
                )
            }
            binding.avatarLayout.id -> {
                val bundle = Bundle()
                // The avatar page gets the current avatar id as a string, or null when no profile
                // or id is stored.
                bundle.putString("keyAvatarId", UserStorage.userProfile()?.avatarId?.toString())
                NavigationHelper.openFragment(
                    MNavigator.FragmentBuilder(requireActivity()),
                    2,
                    "al://app/my/AvatarFragment",
                    bundle
                )
            }
            binding.nicknameLayout.id -> {
                // When the stored nickname is empty the dialog starts blank, even though the view
                // may be showing a fallback name.
                val nickname = if (UserStorage.userProfile()?.nickName.isNullOrEmpty()) {
                    null
                } else {
                    binding.nicknameContentText.text.toString()
                }
                DialogUtils.showEditContentDialog(
                    nickname, getString(BaseR.string.string_my_edit_nickname), 50,
                    1, 0,
                    true, requireActivity(), NicknameEditCallback(this),
                    1
                )
            }
            binding.sloganLayout.id -> {
                // The slogan dialog is prefilled with the text currently on screen, not the stored
                // value.
                val slogan = binding.sloganContentText.text.toString()
                DialogUtils.showEditContentDialog(
                    slogan, getString(BaseR.string.string_my_edit_slogan_hit),
                    150, 5,
                    1, false, requireActivity(), SloganEditCallback(this),
                    etHint = BaseR.string.string_my_edit_slogan_et_hit
                )
            }
            binding.verifyLayout.id -> {
                // What happens after the dialog is up to VerifyDialogCallback, which gets this
                // fragment.
                DialogUtils.showVerifyDialog(requireActivity(), VerifyDialogCallback(this))
            }
        }
    }

    /**
     * Opens the identity verification page and passes the given type in the bundle under "type".
     */
    fun openIdentityVerification(type: Int) {
        val bundle = Bundle().apply {
            putInt("type", type)
        }
        NavigationHelper.openFragment(
            MNavigator.FragmentBuilder(requireActivity()),
            2,
            "al://app/my/IdentityVerificationFragment",
            bundle
        )
    }

    companion object {
        /**
         * These values are assigned to the nickname and slogan views' textDirection.
         */
        private const val TEXT_DIRECTION_RTL = 4
        private const val TEXT_DIRECTION_LTR = 3
        const val defaultType = 0
    }
}
