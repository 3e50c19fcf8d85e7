/*
 * Builds the account security settings screen. initView registers three rows for clicks and shows
 * the stored phone number, masked and prefixed with "+". It also subscribes two
 * SettingsEventObserver instances, told apart by their second argument, to two LiveEventBus
 * channels with this fragment as lifecycle owner. onClick sends the phone and password rows to the
 * same ForgetPwdActivity route, differing only in the "type" value (5 or 7), and sends the delete
 * row to the account deletion screen. onDestroy explicitly removes the back-to-login observer held
 * in its field.
 */
package doh.health.mymodule.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter

import ai.security.rootbeer.NavigationHelper
import doh.health.baselib.R.color
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMySecuritySettingBinding
import doh.health.mymodule.ui.mvp.contact.MyContact.ISecuritySettingsView
import locale.LayoutDirectionUtil
import presenter.SecuritySettingsPresenter
import util.StringUtils
import utils.FormatterHolder

class AccountSettingsFragment : ALBaseFragment<ISecuritySettingsView, BasePresenter<ISecuritySettingsView>>(), ISecuritySettingsView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: FragmentMySecuritySettingBinding
    /**
     * Each observer field stays null until initView subscribes it, which keeps repeated initView
     * calls from subscribing twice.
     */
    var changePhoneObserver: SettingsEventObserver? = null
    var backToLoginObserver: SettingsEventObserver? = null

    override fun createContentView(): View {
        binding = FragmentMySecuritySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_my_security_setting
    }

    override fun createPresenter(): BasePresenter<ISecuritySettingsView> {
        return SecuritySettingsPresenter()
    }

    override fun initView() {
        super.initView()
        registerOnClickListener(binding.numLayout.id)
        registerOnClickListener(binding.passLayout.id)
        registerOnClickListener(binding.deleteAccountLayout.id)
        if(changePhoneObserver == null) {
            // The second argument selects which event the observer handles
            changePhoneObserver = SettingsEventObserver(this, 0)
            LiveEventBus.get<Any?>("EVENT_CHANGENEWPHONE_SUCCESS").observe(this, changePhoneObserver!!)
        }

        val countryCode = UserStorage.countryCode()
        val phone = UserStorage.phoneNumber()
        var maskedPhone = FormatterHolder.mask(phone, countryCode)
        // The "+" is added only when masking gave a non-empty result, so a missing number shows
        // blank rather than a lone "+". A masked value M appears as "+M".
        if(!StringUtils.isEmpty(maskedPhone)){
            maskedPhone = "+${maskedPhone}"
        }
        binding.numText.text = maskedPhone
        // START in right-to-left layouts and END in left-to-right ones are both the right-hand
        // edge, so the number sits on the same visual side in either direction.
        if(LayoutDirectionUtil.isRtl()) {
            binding.numText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            binding.numText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        if(backToLoginObserver == null) {
            backToLoginObserver = SettingsEventObserver(this, 1)
            LiveEventBus.get<Any?>("EVENT_BACK_TO_LOGIN").observe(this, backToLoginObserver!!)
        }
    }

    override fun onClick(view: View) {
        if(view.id == binding.numLayout.id){
            val bundle = Bundle()
            bundle.putInt("type", 5)
            MNavigator.ActivtyBuilder(requireActivity()).setScreenPath("al://app/main/ForgetPwdActivity")
                .setBundle(bundle)
                .build()
                .go()
        } else if(view.id == binding.passLayout.id){
            val bundle = Bundle()
            bundle.putInt("type", 7)
            MNavigator.ActivtyBuilder(requireActivity()).setScreenPath("al://app/main/ForgetPwdActivity")
                .setBundle(bundle)
                .build()
                .go()
        }  else if(view.id == binding.deleteAccountLayout.id){
            // Opens the account deletion screen route through NavigationHelper instead of calling
            // the fragment builder directly.
            NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()),2,"al://app/my/AccountDeleteFragment")
        }
    }

    override fun statusBarLightColor(): Int {
        return color.color_F5F7FD
    }

    override fun onDestroy() {
        super.onDestroy()
        // ?.let skips removal when initView never subscribed. The channel name must match the one
        // used in initView for the removal to reach that observer.
        backToLoginObserver?.let { LiveEventBus.get<Any?>("EVENT_BACK_TO_LOGIN").removeObserver(it) }
    }
}
