/*
 * Runs the settings screen: it loads settings on start and shows or hides account-only rows by
 * login state. Row clicks go to navigation, a language picker, the browser, a logout dialog or the
 * notification sound picker. showSettingsList, the view callback for the sound list, builds a
 * dialog whose item clicks save the new sound to the profile, play it and cache its name under
 * key_notification_sound. A LiveEventBus observer added in initView and removed in onDestroy hides
 * the account rows when EVENT_BACK_TO_LOGIN fires, matching what onResume does for a logged-out
 * user.
 */
package doh.health.mymodule.ui

import ai.security.rootbeer.NavigationHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import util.StringUtils
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.beans.SettingSoundBean
import doh.health.baselib.network.param.UserProfileParam
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMySettingBinding
import doh.health.mymodule.ui.adapter.SoundAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact
import media.NotificationSoundMediaManager
import network.RequestManager
import presenter.LoadSettingsCallback
import presenter.SaveSoundCallback
import presenter.SettingsPresenter
import storage.AppCache
import utils.LoginNavigator
import utils.SoundPlayer
import utils.ToastUtils

class SettingsFragment: ALBaseFragment<MyContact.ISettingsView, SettingsPresenter>(), MyContact.ISettingsView {
    lateinit var binding: FragmentMySettingBinding
    /**
     * Null until initView first runs, and kept so that onDestroy can remove this same instance and
     * a repeated initView does not add a second one.
     */
    private var backToLoginObserver: AccountDeleteObserver? = null

    companion object {
        const val DEFAULT_SOUND_INDEX = 0
    }

    /**
     * Assigned on each sound-item click and read only inside that handler, so it is unset until
     * the first click.
     */
    lateinit var mSelectedBean: SettingSoundBean

    override fun createContentView(): View {
        binding = FragmentMySettingBinding.inflate(layoutInflater)
        setRefreshFootor(binding.refreshLayout)
        return binding.rootLayout
    }

    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter()
    }

    override fun statusBarLightColor(): Int {
        return BaseR.color.color_F5F7FD
    }

    override fun initData() {
        super.initData()
        val presenter = mPresenter as SettingsPresenter
        // The settings request goes straight through RequestManager with a callback tied to the
        // presenter's activity, which must be an ALBaseActivity or the cast throws.
        RequestManager.execute(LoadSettingsCallback(presenter, presenter.requireActivity() as ALBaseActivity<*, *>), RequestManager.getApi().getSettings())

        // Sounds are preloaded only for logged-in users. The notification row click makes the same
        // call with true instead of false.
        if (UserStorage.isLoggedIn()) {
            (mPresenter as SettingsPresenter).loadNotificationSounds(false)
        }
    }

    override fun initView() {
        super.initView()
        registerOnClickListener(binding.securityLayout.id)
        registerOnClickListener(binding.notificationLayout.id)
        registerOnClickListener(binding.languageLayout.id)
        registerOnClickListener(binding.policyLayout.id)
        registerOnClickListener(binding.reportLayout.id)
        registerOnClickListener(binding.aboutLayout.id)
        registerOnClickListener(binding.logoutLayout.id)

        // The observer is bound to this fragment as its lifecycle owner.
        if (backToLoginObserver == null) {
            val liveData = LiveEventBus.get<Any?>("EVENT_BACK_TO_LOGIN")
            backToLoginObserver = AccountDeleteObserver(this)
            liveData.observe(this, backToLoginObserver!!)
        }
    }

    override fun onUserProfileUpdated(param: UserProfileParam?) {}

    override fun onClick(view: View) {
        if (view.id == binding.languageLayout.id) {

            val languages = context?.resources?.getStringArray(R.array.language)
            // With no saved language, the picker preselects "en".
            var lastLanguage = AppCache.Preferences.getString("lastLanguage")
            if (StringUtils.isEmpty(lastLanguage))
                lastLanguage = "en"
            DialogUtils.showSelectItem(lastLanguage, languages, context, LanguageSelectListener(this))
        } else if (view.id == binding.notificationLayout.id) {
            (mPresenter as SettingsPresenter).loadNotificationSounds(true)
        } else if (view.id == binding.securityLayout.id) {
            if (isLogin()) {
                val bundle = Bundle()
                NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/AccountSettingsFragment", bundle)
            } else {
                LoginNavigator.toLogin(requireActivity())
            }
        } else if (view.id == binding.reportLayout.id) {
            val bundle = Bundle()
            NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/ReportIssueFragment", bundle)
        } else if (view.id == binding.policyLayout.id) {
            try {
                // This needs an installed app that handles ACTION_VIEW for the page. If there is
                // none, the catch shows a toast instead of letting the exception escape.
                val uri = Uri.parse("https://m.healthapp.example/privacy")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.show(BaseR.string.no_web_browser)
            }

        } else if (view.id == binding.logoutLayout.id) {
            // The result of the confirm or cancel choice is handled by CommonDialogListener, which
            // receives this fragment.
            DialogUtils.showCommonCenterDialog(requireActivity(), null, getString(BaseR.string.string_my_logout_title), getString(BaseR.string.cancel), getString(BaseR.string.confirm), true,null, context?.resources?.getDrawable(BaseR.drawable.dialog_delete_button_selector_bg), CommonDialogListener(this))
        } else if (view.id == binding.aboutLayout.id) {
            val bundle = Bundle()
            NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/AboutFragment", bundle)
        }
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_my_setting
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer stops later bus events from reaching this fragment's binding after
        // it is destroyed.
        if (backToLoginObserver != null) {
            LiveEventBus.get<Any?>("EVENT_BACK_TO_LOGIN").removeObserver(backToLoginObserver!!);
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the rows follow login changes made on other screens. The
        // language row's background is swapped together with the logout and notification rows'
        // visibility, so its shape follows whether those rows are shown.
        val logined = isLogin()
        if (!logined) {
            binding.logoutLayout.visibility = View.GONE
            binding.notificationLayout.visibility = View.GONE
            binding.languageLayout.background = ContextCompat.getDrawable(requireActivity(), BaseR.drawable.item_selector_radius_15)
        } else {
            binding.logoutLayout.visibility = View.VISIBLE
            binding.notificationLayout.visibility = View.VISIBLE
            binding.languageLayout.background = ContextCompat.getDrawable(requireActivity(), BaseR.drawable.item_selector_bottom_radius_15)
        }
    }

    override fun showIssue(response: IssuesBean?) {
        // A null response is ignored, which leaves any stored issues unchanged.
        response?.let { UserStorage.saveIssues(response) }
    }

    override fun showSettingsList(sounds: ArrayList<SettingSoundBean>?) {
        // The name is read from the same cache key that the sound-item click writes.
        val lastNotification = AppCache.FeatureFlags.getString("key_notification_sound")
        setNotificationSoundDialog(requireActivity(), lastNotification, sounds)
    }

    override fun showSettingsError() {
        UserStorage.clearUserInfo()
        // Handler() binds to the calling thread's looper. The navigation runs 500 ms later from
        // the activity held now, so it still runs after the fragment has left.
        val host = activity
        Handler().postDelayed({
            host?.let { LoginNavigator.toLogin(it) }
        }, 500)
    }

    private fun setNotificationSoundDialog(
        context: FragmentActivity,
        notification: String?,
        source: ArrayList<SettingSoundBean>?
    ) {
        val alCommonDialog = ALCommonDialog(context)
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_dialog_notfication_sound, null)
        alCommonDialog.setContentView(dialogView)
        // Makes the dialog root transparent so only the inflated layout's own background shows.
        alCommonDialog.rootView.setBackgroundColor(ContextCompat.getColor(context, BaseR.color.transparent))
        val rvNotificationSound = dialogView.findViewById<RecyclerView>(R.id.rv_notification_sound)

        // markSelectedSound changes the selected flag on the caller's own beans, so the adapter's
        // list and source share the same objects.
        val finalSource = if (source != null)
            markSelectedSound(notification, source) else null
        val soundAdapter = SoundAdapter(context)
        soundAdapter.setData(finalSource)
        rvNotificationSound.adapter = soundAdapter
        // notification is captured when the dialog opens. Tapping the sound that was saved then
        // does nothing and leaves the dialog open, and only a different name saves, plays and
        // dismisses.
        soundAdapter.setOnItemClickListener {
                view, position ->
            mSelectedBean = finalSource?.get(position) ?: SettingSoundBean()
            if (!TextUtils.equals(mSelectedBean.name, notification)) {
                val param = UserProfileParam()
                param.notificationSound = mSelectedBean.name
                val presenter = mPresenter as SettingsPresenter
                // The profile update is only sent here. The list, sound and cache below change at
                // once without waiting for its callback.
                RequestManager.updateUserProfile(param, SaveSoundCallback(presenter, presenter.requireActivity() as ALBaseActivity<*, *>, true, presenter.requireActivity().getString(BaseR.string.loading), param))

                // This re-marks the same beans so only the new name is selected. For example,
                // picking the third item clears the flag that was on the first.
                val sounds = if (source != null) markSelectedSound(mSelectedBean.name, source) else null
                soundAdapter.setData(sounds)

                val mediaManager = NotificationSoundMediaManager.getInstance()
                val soundUri = mediaManager.getSoundUri(requireActivity(), mSelectedBean.name)
                SoundPlayer.play(requireActivity(), soundUri)
                AppCache.FeatureFlags.putString("key_notification_sound", mSelectedBean.name)

                soundAdapter.notifyDataSetChanged()
                alCommonDialog.dismiss()
            }
        }
        val tvCancel = dialogView.findViewById<View>(R.id.tv_cancel)
        tvCancel.setOnClickListener { alCommonDialog.dismiss() }
        alCommonDialog.show()
    }

    private fun markSelectedSound(
        notification: String?,
        source: ArrayList<SettingSoundBean>
    ): ArrayList<SettingSoundBean>? {
        // The returned list is new, but it holds the same bean objects, so every flag set here
        // also changes on source.
        val target = ArrayList<SettingSoundBean>()
        for (index in 0 until source.size) {
            val temp = source[index]
            // with no saved sound the second entry is preselected
            if (TextUtils.isEmpty(notification) && index == 1) {
                temp.selected = true
            } else {
                // A name shared by several beans selects each of them, and a name that matches
                // none leaves all entries unselected. A one-item list with no saved sound also
                // ends with nothing selected, since index 1 is never reached.
                temp.selected = TextUtils.equals(notification, temp.name)
            }
            target.add(temp)
        }
        return target
    }

    /**
     * Applies the logged-out row layout when EVENT_BACK_TO_LOGIN fires, the same as onResume's
     * logged-out branch. It holds the fragment and reads its binding and activity, so it depends
     * on being observed with the fragment as lifecycle owner and removed in onDestroy.
     */
    class AccountDeleteObserver(
        paramBackToLoginLiveData: SettingsFragment
    ) : Observer<Any?> {
        var mLiveData: SettingsFragment = paramBackToLoginLiveData;
        override fun onChanged(value: Any?) {
            mLiveData.binding.logoutLayout.visibility = View.GONE
            mLiveData.binding.notificationLayout.visibility = View.GONE
            mLiveData.binding.languageLayout.background =
                ContextCompat.getDrawable(
                    mLiveData.requireActivity(),
                    BaseR.drawable.item_selector_radius_15
                )
        }
    }
}
