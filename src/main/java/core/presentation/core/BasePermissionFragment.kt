package core.presentation.core

import androidx.annotation.LayoutRes
import core.presentation.core.permissions.RxPermissions
import core.data.repository.gps.LocationHelper
import org.koin.android.ext.android.get

abstract class BasePermissionFragment(@LayoutRes layoutId: Int) :
    BaseFragment(layoutId) {

    /**
     * Fetched from Koin on first access, which needs an attached fragment.
     */
    protected val locationHelper: LocationHelper by lazy(LazyThreadSafetyMode.NONE) {
        this.get<LocationHelper>()
    }

    val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Only delegates, so the base class still calls releaseViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
