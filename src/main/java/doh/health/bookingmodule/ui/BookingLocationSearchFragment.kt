/*
 * Shows a location-picking screen with up to three saved addresses, a vertical list of earlier
 * searched addresses and the current location name. initData starts the saved-address request,
 * asks for fine location permission and passes the stored history to showSearchResults.
 * showAddressList and showSuggestions fill in the rest when called. Clicks open other booking
 * screens through MNavigator, toggle delete mode on the history list, or post the chosen saved
 * address on the "EVENT_ADDRESS_INFO_UPDATE" bus and call backupFragment. initView must run before
 * any non-empty showSearchResults call, because only initView creates historyAddressAdapter.
 */
package doh.health.bookingmodule.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.AddressBean
import doh.health.baselib.beans.AddressBeanList
import doh.health.baselib.beans.CommonMapData
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentLocationSearchBinding
import doh.health.bookingmodule.ui.adapter.BookingLabLocationHistoryAddressAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingLocationSearchContact.IBookingLocationSearchView
import history.AddressHistoryStore
import listener.HistoryAddressAdapterListener
import listener.LocationPermissionAction
import network.RequestManager
import permission.PermissionUtils
import presenter.BookingLocationSearchPresenter
import presenter.LocationRequestCallback

class BookingLocationSearchFragment : ALBaseFragment<Any?, BookingLocationSearchPresenter>(), View.OnClickListener, IBookingLocationSearchView {
    private lateinit var binding: BkLayoutFragmentLocationSearchBinding
    /**
     * Holds at most the first three saved addresses, in the same order as commonAddress1 to
     * commonAddress3. It stays null until showAddressList gets a non-empty list, and View All uses
     * it to choose which screen to open.
     */
    private var addressList: List<AddressBean>? = null

    /**
     * A lateinit field that initView assigns; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var historyAddressAdapter: BookingLabLocationHistoryAddressAdapter

    override fun createContentView(): View {
        binding = BkLayoutFragmentLocationSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BookingLocationSearchPresenter {
        return BookingLocationSearchPresenter()
    }

    fun presenterOf(): BookingLocationSearchPresenter = mPresenter

    /**
     * A null or empty list returns early and leaves the empty background and address rows
     * unchanged; otherwise the saved-address section replaces the empty background.
     */
    override fun showAddressList(addressList: AddressBeanList?) {
        addressList?.let { list ->
            if (list.list.isNullOrEmpty()) return

            binding.emptyBackground.visibility = View.GONE
            binding.commonAddressBackground.visibility = View.VISIBLE
            binding.commonAddressViewAll.text = requireContext().getString(R.string.view_all)

            val drawable = ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.ic_arrow_in
            )?.apply {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is applied first.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            binding.commonAddressViewAll.setCompoundDrawables(null, null, drawable, null)

            // With five saved addresses maxSize is 3 and all three rows are filled; with two, only
            // rows 1 and 2 are set and row 3 keeps its previous visibility.
            val maxSize = minOf(3, list.list.size)
            // The click handlers for commonAddress1 to commonAddress3 read indexes 0 to 2 of this
            // sublist, so row order and list order must stay aligned.
            this.addressList = list.list.subList(0, maxSize)

            for (i in 0 until maxSize) {
                // Because maxSize is at most 3, the else branch only runs for i == 2.
                when (i) {
                    0 -> {
                        binding.commonAddress1.visibility = View.VISIBLE
                        binding.commonAddress1.text = formatAddress(this.addressList!![i])
                    }

                    1 -> {
                        binding.commonAddress2.visibility = View.VISIBLE
                        binding.commonAddress2.text = formatAddress(this.addressList!![i])
                    }

                    else -> {
                        binding.commonAddress3.visibility = View.VISIBLE
                        binding.commonAddress3.text = formatAddress(this.addressList!![i])
                    }
                }
            }
        }
    }

    override fun initData() {
        val searchPresenter = mPresenter as BookingLocationSearchPresenter
        // Load the saved addresses, falling back to the alternate id when no user id is stored
        val userId = UserStorage.getUserId()
        val requestId = if (userId.isNullOrEmpty()) UserStorage.getFallbackUserId() else userId
        // LocationRequestCallback handles the address-list response and is built from the
        // presenter and its activity.
        RequestManager.execute(
            LocationRequestCallback(searchPresenter, searchPresenter.requireActivity()),
            RequestManager.getApiService().getAddressList(requestId)
        )
        // LocationPermissionAction, bound to this fragment, is the action passed along with the
        // fine location permission request.
        PermissionUtils.requestPermission(
            requireContext(),
            LocationPermissionAction(this),
            "android.permission.ACCESS_FINE_LOCATION"
        )

        (searchPresenter.requireRootView() as IBookingLocationSearchView).showSearchResults(AddressHistoryStore.getHistory())
    }

    /**
     * Only the first suggestion is shown; a null or empty list leaves the current text, and a null
     * first element clears it.
     */
    override fun showSuggestions(suggestions: MutableList<CommonMapData?>?) {
        if (!suggestions.isNullOrEmpty()) {
            binding.currentLocationText.text = suggestions[0]?.locationName
        }
    }

    /**
     * An empty history hides only the history section. A non-empty one also hides the empty
     * background, shows the saved-address section and passes the strings to the adapter.
     */
    override fun showSearchResults(addresses: List<String>?) {
        if (addresses.isNullOrEmpty()) {
            binding.historyAddressBackground.visibility = View.GONE
        } else {
            binding.emptyBackground.visibility = View.GONE
            binding.commonAddressBackground.visibility = View.VISIBLE
            binding.historyAddressBackground.visibility = View.VISIBLE
            historyAddressAdapter.setViewData(addresses)
        }
    }


    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.historyAddressList.setLayoutManager(layoutManager)
        this.historyAddressAdapter =
            BookingLabLocationHistoryAddressAdapter(requireContext(), HistoryAddressAdapterListener(this))
        binding.historyAddressList.setAdapter(historyAddressAdapter)

        // All ten views share this fragment as their listener, and onClick tells them apart by
        // comparing the view.
        binding.commonAddressViewAll.setOnClickListener(this)
        binding.commonAddressAdd.setOnClickListener(this)
        binding.searchInput.setOnClickListener(this)
        binding.emptySearchAdd.setOnClickListener(this)
        binding.refreshLocation.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.historyAddressDelete.setOnClickListener(this)
        binding.commonAddress1.setOnClickListener(this)
        binding.commonAddress2.setOnClickListener(this)
        binding.commonAddress3.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The base class handles the click first, and then the when block matches the view against
        // each binding field.
        super.onClick(view)

        when (view) {
            binding.commonAddressViewAll -> {
                // With no saved addresses, View All goes straight to the details screen; otherwise
                // it opens the management screen.
                if (addressList == null || addressList!!.isEmpty()) {
                    MNavigator.FragmentBuilder(requireActivity())
                        .setBundle(null)
                        .setScreenPath("al://app/booking/BookingLocationAddressDetails").build().go()
                } else {
                    MNavigator.FragmentBuilder(requireActivity())
                        .setBundle(null)
                        .setScreenPath("al://app/booking/BookingLocationAddressManagement").build().go()
                }
            }

            binding.commonAddressAdd, binding.emptySearchAdd -> {
                MNavigator.FragmentBuilder(requireActivity())
                    .setBundle(null)
                    .setScreenPath("al://app/booking/BookingLocationAddressDetails").build().go()
            }

            binding.searchInput -> {
                // backupFragment is called on this fragment before the search screen is pushed.
                getMFragmentManager()?.backupFragment(this)
                MNavigator.FragmentBuilder(requireActivity())
                    .setBundle(null)
                    .setScreenPath("al://app/booking/BookingLocationAddressSearch").build().go()
            }

            binding.refreshLocation -> {
                (mPresenter as BookingLocationSearchPresenter).requestLocation()
            }

            binding.backButton -> {
                getMFragmentManager()?.backupFragment(this)
            }

            binding.historyAddressDelete -> {
                // In delete state, the button switches back to the icon and leaves delete mode.
                // Otherwise it drops the icon, shows the done text and enters delete mode. The
                // icon's bounds are set for the same reason as in showAddressList.
                if (historyAddressAdapter.isDeleteState) {
                    binding.historyAddressDelete.text = ""
                    val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_delete2)
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    binding.historyAddressDelete.setCompoundDrawables(drawable, null, null, null)
                    historyAddressAdapter.notifyDeleteState(false)
                }else {
                    binding.historyAddressDelete.setCompoundDrawables(null, null, null, null)
                    binding.historyAddressDelete.text =
                        requireContext().getString(doh.health.bookingmodule.R.string.bk_location_done)
                    historyAddressAdapter.notifyDeleteState(true)
                }
            }

            binding.commonAddress1 -> {
                // Row n selects index n - 1 of addressList, which showAddressList filled in the
                // same order.
                selectAddress(addressList!![0])
            }

            binding.commonAddress2 -> {
                selectAddress(addressList!![1])
            }

            binding.commonAddress3 -> {
                selectAddress(addressList!![2])
            }
        }
    }

    /**
     * Posts a CommonMapData built from the address's coordinates, its formatted text and an empty
     * fourth argument, then calls backupFragment on this fragment.
     */
    fun selectAddress(address: AddressBean) {
        LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_UPDATE")
            .post(
                CommonMapData(
                    address.latitude,
                    address.longitude,
                    formatAddress(address),
                    ""
                )
            )
        getMFragmentManager()?.backupFragment(this)
    }

    /**
     * A house number "12" and building "Tower A" give "12,Tower A", with no space after the comma.
     */
    fun formatAddress(address: AddressBean): String {
        return address.houseNumber + "," + address.buildingName
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
    }

    override fun statusBarLightColor(): Int {
        return R.color.color_EDFDFB
    }

    companion object
}
