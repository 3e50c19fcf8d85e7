/*
 * Lets the user pick a place by moving the map under a fixed pin. Each time the camera settles,
 * lookUp asks BookingMapLocationSearchPresenter.nearby for places around the centre. The first
 * place returned fills the two texts and enables the select button. pickedPlace holds the pin's
 * coordinates together with that place's name and address, and onClick posts it when the user
 * selects. lookUpTicket makes sure only the newest lookup updates the page.
 */
package doh.health.googlemapmodule.ui

import android.view.View
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import doh.health.baselib.beans.CommonMapData
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.googlemapmodule.R
import doh.health.googlemapmodule.databinding.LayoutActivityMapLocationBinding
import presenter.BookingMapLocationSearchPresenter
import utils.LastKnownLocation

/**
 * Map picker of the address form: the map opens at "defaultLatLng" ("lat,lng"); the place under
 * the fixed centre pin fills the building name and area, and "select" hands that place back on
 * EVENT_ADDRESS_INFO_UPDATE.
 */
class MapLocationFragment : ALBaseFragment<Any?, BasePresenter<Any?>>() {
    /**
     * Set by createContentView; initView and onClick read it, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutActivityMapLocationBinding
    /**
     * Stays null until getMapAsync delivers the map, so a my-location tap before then does
     * nothing.
     */
    private var map: GoogleMap? = null
    private var pickedPlace: CommonMapData? = null
    /**
     * Bumped on every lookup. Suppose the camera idles at A (ticket 1) and then at B (ticket 2);
     * if A's reply arrives last, 1 != 2, so it is ignored.
     */
    private var lookUpTicket = 0

    override fun onCreateView(): Int = -1

    override fun createContentView(): View {
        binding = LayoutActivityMapLocationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BasePresenter<Any?> = BasePresenter()

    /** The page has its own back button and no action bar. */
    override fun existActionBar(): Boolean = false

    override fun initView() {
        super.initView()
        binding.backButton.setOnClickListener(this)
        binding.myLocationButton.setOnClickListener(this)
        binding.locationSearchInput.setOnClickListener(this)
        binding.selectLocationButton.setOnClickListener(this)
        // Stays disabled until a lookup returns at least one place.
        binding.selectLocationButton.isEnabled = false

        val mapFragment = SupportMapFragment()
        // commitNow attaches the map fragment at once instead of on a later frame.
        childFragmentManager.beginTransaction().replace(R.id.map, mapFragment).commitNow()
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            // The idle listener is set before the first moveCamera, so the start position is
            // looked up as soon as the camera settles there.
            googleMap.setOnCameraIdleListener { lookUp(googleMap.cameraPosition.target) }
            val latLng = getStringFromBundle("defaultLatLng")?.split(",")
            // "24.45,54.37" splits into two parts and gives LatLng(24.45, 54.37). A missing value,
            // or one without exactly one comma, starts at 0,0. A part that is not a number throws
            // NumberFormatException.
            val start = if (latLng != null && latLng.size == 2) LatLng(latLng[0].toDouble(), latLng[1].toDouble()) else LatLng(0.0, 0.0)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, ZOOM))
        }
    }

    /** The nearest place to the pin names it; with none close by, nothing can be selected. */
    private fun lookUp(target: LatLng) {
        val ticket = ++lookUpTicket
        mPresenter.addSubscription(
            BookingMapLocationSearchPresenter.nearby(target.latitude, target.longitude, RADIUS_METRES)
                .subscribe({ places ->
                    if (ticket != lookUpTicket) return@subscribe
                    val place = places.firstOrNull()
                    // Keeps the pin's coordinates, not the place's, and takes the name and address
                    // from the first result. An empty list gives null.
                    pickedPlace = place?.let { CommonMapData(target.latitude, target.longitude, it.locationName, it.address) }
                    binding.buildingNameText.text = place?.locationName ?: ""
                    binding.buildingAreaText.text = place?.address ?: ""
                    binding.selectLocationButton.isEnabled = pickedPlace != null
                }, {
                    if (ticket != lookUpTicket) return@subscribe
                    // On error the texts keep their previous values, but nothing can be selected.
                    pickedPlace = null
                    binding.selectLocationButton.isEnabled = false
                })
        )
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            binding.backButton -> getMFragmentManager()?.backupFragment(this)
            binding.myLocationButton -> {
                val here = LastKnownLocation.get()
                // Moving the camera makes it go idle, which starts a lookup for the new position.
                if (here != null) map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(here.latitude, here.longitude), ZOOM))
            }
            binding.locationSearchInput -> {
                // Leaves this page before opening the search screen.
                getMFragmentManager()?.backupFragment(this)
                MNavigator.FragmentBuilder(requireActivity())
                    .setScreenPath("al://app/booking/BookingLocationAddressSearch").build().go()
            }
            binding.selectLocationButton -> {
                // The let skips posting when no place is picked, even if a click reaches this
                // branch.
                pickedPlace?.let {
                    LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_UPDATE").post(it)
                    getMFragmentManager()?.backupFragment(this)
                }
            }
        }
    }

    override fun statusBarLightColor(): Int = doh.health.baselib.R.color.white

    companion object {
        const val ZOOM = 16f
        const val RADIUS_METRES = 200.0
    }
}
