/*
 * Runs a location search screen with a text field and a list of suggestions. Edits go to a
 * SearchTextWatcher built with this fragment, and the suggestions arrive through
 * showLocationResults, which passes them with the search key to the adapter. Because the screen
 * has no action bar, initData pads the root by the status-bar height, sets the text direction to
 * match the layout direction, focuses the field and then posts the keyboard request. The back and
 * cancel buttons pop this fragment, and the clear button empties the field and hides itself.
 */
package doh.health.bookingmodule.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellaria.framework.app.mvp.BasePresenter

import doh.health.baselib.R
import doh.health.baselib.beans.CommonMapData
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.ALPermissionSelectDialog
import doh.health.bookingmodule.databinding.BkLayoutFragmentLocationAddressSearchBinding
import doh.health.bookingmodule.ui.adapter.BookingLabLocationAddressSearchAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingMapLocationSearchContact

import utils.DensityUtil

import locale.LayoutDirectionUtil

import listener.SearchTextWatcher
import listener.SearchAdapterListener

import presenter.BookingMapLocationSearchPresenter

class BookingLocationAddressSearchFragment : ALBaseFragment<Any?, BookingMapLocationSearchPresenter>(), View.OnClickListener,
    BookingMapLocationSearchContact.IBookingMapLocationSearchView {
    lateinit var binding: BkLayoutFragmentLocationAddressSearchBinding
    lateinit var adapter: BookingLabLocationAddressSearchAdapter
    private var permissionDialog: ALPermissionSelectDialog? = null

    override fun createContentView(): View {
        binding = BkLayoutFragmentLocationAddressSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BookingMapLocationSearchPresenter {
        return BookingMapLocationSearchPresenter()
    }

    fun presenterOf(): BookingMapLocationSearchPresenter = mPresenter


    /**
     * With no action bar, the status-bar padding applied in initData keeps the content below the
     * status bar.
     */
    public override fun existActionBar(): Boolean {
        return false
    }

    override fun initData() {
        binding.root.setPadding(0, DensityUtil.getStatusBarHeight(requireContext()), 0, 0)
        // Makes the input text direction match the current layout direction.
        if (LayoutDirectionUtil.isRtl()) {
            binding.searchInput.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            binding.searchInput.textDirection = View.TEXT_DIRECTION_LTR
        }
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.searchInput.requestFocus()
        // Posting defers the keyboard request until after the queued layout and focus work, so the
        // field can receive the input.
        binding.searchInput.post { this.showKeyBoard() }
    }

    fun showKeyBoard() {
        val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_FORCED)
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.addressList.layoutManager = layoutManager
        adapter = BookingLabLocationAddressSearchAdapter(requireContext(), SearchAdapterListener(this))
        binding.addressList.adapter = adapter
        binding.backButton.setOnClickListener(this)
        binding.cancelText.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)
    }

    /**
     * The unchecked cast is not checked against the elements, so a list of another type fails only
     * when the adapter reads an element.
     */
    override fun showLocationResults(key: String?, suggestionInfoList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        adapter.setViewData(key, suggestionInfoList as List<CommonMapData>?)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            // If getMFragmentManager() returns null, nothing happens.
            binding.backButton, binding.cancelText->getMFragmentManager()?.backupFragment(this)

            binding.clearButton->{
                // Setting empty text also notifies the watcher added in initData.
                binding.searchInput.setText("")
                binding.clearButton.visibility=View.GONE
            }

            else->{}
        }
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Always white, because this screen has no scroll-dependent styling.
     */
    override fun statusBarLightColor(): Int {
        return R.color.white
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
