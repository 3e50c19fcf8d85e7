/*
 * Confirms a changed phone number. The "phone" argument is formatted with the stored country code
 * and shown after a plus sign. A tap on the success text closes this fragment through the base
 * class's fragment manager.
 */
package doh.health.mymodule.ui

import android.view.View
import com.ellaria.framework.app.mvp.BasePresenter
import com.ellaria.framework.app.mvp.IBasePresenter
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyChangephoneSuccessBinding
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.ChangePhonePresenter
import utils.IdMasker
import doh.health.baselib.R as BaseR

class ChangePhoneSuccessFragment : ALBaseFragment<MyContact.IChangePhoneSuccessView, ChangePhonePresenter>(), MyContact.IChangePhoneSuccessView {
    private lateinit var binding: FragmentMyChangephoneSuccessBinding

    override fun onCreateView(): Int = R.layout.fragment_my_changephone_success

    override fun createContentView(): View {
        binding = FragmentMyChangephoneSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        val phone: String? = arguments?.getString("phone")
        val countryCode = UserStorage.getCountryCode()
        val sb: String = "+${IdMasker.formatPhone(phone, countryCode)}"
        binding.successPhoneText.text = sb
        // Routes taps on the success text to onClick below.
        registerOnClickListener(binding.successText.id)
    }

    override fun createPresenter(): ChangePhonePresenter = ChangePhonePresenter()

    override fun statusBarLightColor(): Int = BaseR.color.color_F5F7FD

    override fun onClick(
        view: View
    ) {
        super.onClick(view)
        when (view.id) {
            binding.successText.id -> {
                // If getMFragmentManager returns null, the safe call skips the close.
                getMFragmentManager()?.backupFragment(this)
            }
        }
    }
}
