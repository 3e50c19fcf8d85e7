/*
 * Base fragment adding a lazily created RxPermissions and the system Bluetooth adapter to
 * BaseFragment, whose view teardown it inherits unchanged.
 */
package core.presentation.core

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.annotation.LayoutRes
import core.presentation.core.permissions.RxPermissions
import kotlin.LazyThreadSafetyMode

abstract class BaseBluetoothFragment(@LayoutRes layoutId: Int) :
    BaseFragment(layoutId) {

    val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Needs an attached activity on first read; BluetoothManager can return a null adapter when
     * the device has no Bluetooth.
     */
    val bluetoothAdapter by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
