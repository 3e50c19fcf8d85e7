/*
 * Shows the saved addresses in a vertical list, lets the user open the address-details screen to
 * add one, and keeps the list current through presenter callbacks. initData reads the preselected
 * address id and the select-back flag from the arguments, asks the presenter to load addresses,
 * and subscribes to an address-change event that triggers another load. The presenter answers
 * through showAddressList, which marks the row whose id matches the preselected one, and through
 * showMessage, which removes a deleted item and rebroadcasts the deletion. Both callbacks switch
 * between the add-address text and the empty view, and they use the lateinit binding and adapter,
 * so createContentView and initView must have run first.
 */
package doh.health.bookingmodule.ui

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter

import doh.health.baselib.R
import doh.health.baselib.beans.AddressBeanList
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentLocationAddressManagementBinding
import doh.health.bookingmodule.ui.adapter.BookingLabLocationAddressManagementAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingAddressManagerContact
import listener.AddressAdapterListener
import presenter.BookingAddressManagerPresenter

class BookingLocationAddressManagementFragment : ALBaseFragment<Any?, BookingAddressManagerPresenter>() ,View.OnClickListener,
    BookingAddressManagerContact.IBookingAddressManagerView {

    lateinit var binding: BkLayoutFragmentLocationAddressManagementBinding
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: BookingLabLocationAddressManagementAdapter

    /**
     * Set from the "keySelectBack" argument in initData.
     */
    var selectBack = false
    /**
     * Preselected address id from the arguments; showAddressList uses it to choose the highlighted
     * row, and showMessage passes it to the adapter when an item is removed.
     */
    private var addressId:String? = null
    /**
     * Kept in a field and created only once, so repeated initData calls reuse the same observer
     * instance.
     */
    private var addressInfoObserver: Observer<Any>? = null
    /**
     * Current status-bar color resource; it starts tinted, the scroll listener changes it, and
     * statusBarLightColor returns it.
     */
    var statusBarColor=R.color.color_D5EFF1

    // Removes the deleted address from the list and broadcasts the deletion
    override fun showMessage(msg: String?) {
        // msg must not be null, because the !! throws a NullPointerException otherwise; the same
        // text is given to the adapter and posted as the deletion event payload.
        adapter.notifyDeleteItem(msg!!,addressId)
        LiveEventBus.get<String>("EVENT_ADDRESS_DELETE").post(msg)
        // After the removal, an adapter with no items shows the empty view and hides the
        // add-address text.
        if (adapter.itemCount==0){
            binding.addNewAddressText.visibility=View.GONE
            binding.emptyRoot.visibility=View.VISIBLE
        }else{
            binding.addNewAddressText.visibility=View.VISIBLE
            binding.emptyRoot.visibility=View.GONE
        }
    }

    override fun createContentView(): View {
        binding= BkLayoutFragmentLocationAddressManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BookingAddressManagerPresenter {
        return BookingAddressManagerPresenter()
    }

    fun presenterOf(): BookingAddressManagerPresenter = mPresenter

    /**
     * Changes no views itself; it requests a fresh load, and the result arrives through
     * showAddressList.
     */
    override fun showEmptyState() {
        (mPresenter as BookingAddressManagerPresenter).loadAddresses()
    }

    override fun showAddressList(addressList: AddressBeanList?) {
        // A null result leaves the current list and views unchanged.
        if (addressList == null) return
        // Stays -1 when no id was given, the list is null or nothing matches; if the third bean's
        // addressId equals addressId, it becomes 2.
        var defaultPosition = -1
        val addressBeans = addressList.list
        addressBeans?.let {
            if (!TextUtils.isEmpty(addressId)) {
                for (i in addressBeans.indices) {
                    if (TextUtils.equals(addressBeans[i].addressId, addressId)) {
                        defaultPosition = i
                        break
                    }
                }
            }
        }
        adapter.setViewData(addressList.list, defaultPosition)
        // isNullOrEmpty treats a null list and an empty list the same way, so both show the empty
        // view.
        if (!addressList.list.isNullOrEmpty()){
            binding.addNewAddressText.visibility=View.VISIBLE
            binding.emptyRoot.visibility=View.GONE
        }else{
            binding.addNewAddressText.visibility=View.GONE
            binding.emptyRoot.visibility=View.VISIBLE
        }
    }

    override fun initData() {
        addressId = getStringFromBundle(
            "keyAddressManagerAddressId"
        )
        selectBack = getBooleanFromBundle("keySelectBack")
        (mPresenter as BookingAddressManagerPresenter).loadAddresses()

        if (addressInfoObserver==null) {
            addressInfoObserver = Observer<Any> {
                (mPresenter as BookingAddressManagerPresenter).loadAddresses()
            }
        }
        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle; each
        // event on this key reloads the list.
        LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_NEED_CHANGE").observe(this,addressInfoObserver!!)

    }

    override fun initView() {
        layoutManager= LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.addressList.layoutManager = layoutManager
        adapter = BookingLabLocationAddressManagementAdapter(
            requireContext(),
            AddressAdapterListener(this)
        )
        binding.addressList.adapter = adapter

        binding.emptyAddNewAddress.setOnClickListener(this)
        binding.addNewAddressText.setOnClickListener(this)
        // Switches the header between the tinted and the plain white style depending on the scroll position
        binding.addressList.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This returns RecyclerView.NO_POSITION (-1) when no item is fully visible, so
                // that case takes the tinted branch, just like position 0.
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition>0){
                    // The visibility checks make the style change only on a transition, not on
                    // every scroll callback.
                    if (binding.topBackground.visibility== View.VISIBLE){
                        binding.topBackground.visibility=View.GONE
                        statusBarColor=doh.health.bookingmodule.R.color.white
                        changeStatusBarColorState(statusBarColor, -1, false)
                        binding.actionBar.setBackgroundResource(doh.health.bookingmodule.R.color.white)
                    }
                }else{
                    if (binding.topBackground.visibility== View.GONE){
                        binding.topBackground.visibility=View.VISIBLE
                        statusBarColor=R.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor, -1, false)
                        binding.actionBar.setBackgroundResource(doh.health.baselib.R.color.transparent)
                    }
                }
            }
        })
    }



    override fun onClick(view: View) {
        super.onClick(view)
        when(view){
            // Both buttons open the address-details screen with no arguments.
            binding.addNewAddressText,binding.emptyAddNewAddress->{
                MNavigator.FragmentBuilder(requireActivity()).setBundle(null)
                    .setScreenPath("al://app/booking/BookingLocationAddressDetails")
                    .build().go()
            }
        }
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns the field, so the status-bar color follows the scroll state set in initView.
     */
    public override fun statusBarLightColor(): Int {
        return statusBarColor
    }
}
