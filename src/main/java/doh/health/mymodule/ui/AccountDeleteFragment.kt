/*
 * Shows the account-deletion screen. Tapping nextText opens the ForgetPwdActivity route with a
 * "type" of 4 in its bundle. Meanwhile an AccountDeleteObserver listens on the
 * "EVENT_DELETE_ACCOUNT_SUCCESS" LiveEventBus channel. Because this fragment is passed as the
 * lifecycle owner, delivery follows the fragment's lifecycle without an explicit removal.
 */
package doh.health.mymodule.ui

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter

import doh.health.baselib.R.color
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentAccountDeleteBinding
import doh.health.mymodule.ui.mvp.contact.MyContact.IAccountDeleteView
import presenter.AccountDeletePresenter

class AccountDeleteFragment : ALBaseFragment<IAccountDeleteView, BasePresenter<IAccountDeleteView>>(), IAccountDeleteView {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * This field is null until initView subscribes. The null check there keeps a repeated initView
     * from adding a second observer to the channel.
     */
    var deleteAccountObserver: AccountDeleteObserver? = null

    lateinit var binding: FragmentAccountDeleteBinding

    override fun createContentView(): View {
        binding = FragmentAccountDeleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_account_delete
    }

    override fun createPresenter(): BasePresenter<IAccountDeleteView> {
        return AccountDeletePresenter()
    }

    override fun initView() {
        super.initView()
        // onClick reacts only to this id, so the registration and the check there must stay in
        // step.
        registerOnClickListener(binding.nextText.id)
        if(deleteAccountObserver == null){
            deleteAccountObserver = AccountDeleteObserver(this, 0)
            LiveEventBus.get<Any?>("EVENT_DELETE_ACCOUNT_SUCCESS").observe(this, deleteAccountObserver!!)

        }
    }

    override fun onClick(view: View) {
        if (view.id == binding.nextText.id) {
            val bundle = Bundle()
            // The target screen receives this value under the key "type", so both key and value
            // must match what it reads.
            bundle.putInt("type", 4)
            MNavigator.ActivtyBuilder(requireActivity()).setScreenPath("al://app/main/ForgetPwdActivity")
                .setBundle(bundle)
                .build()
                .go()
        }
    }

    override fun statusBarLightColor(): Int {
        return color.color_C7ECEC
    }
}
