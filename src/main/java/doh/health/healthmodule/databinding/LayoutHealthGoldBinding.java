/*
 * Wraps a LinearLayout root as a ViewBinding and returns it from getRoot.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHealthGoldBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Private constructor. Apart from the root, its parameters are bindings of type
     * LayoutItemHealthBinding, and only the root is stored.
     */
    private LayoutHealthGoldBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull LayoutItemHealthBinding layoutCalories,
                                    @NonNull LayoutItemHealthBinding layoutSleep,
                                    @NonNull LayoutItemHealthBinding layoutStep,
                                    @NonNull LayoutItemHealthBinding layoutWaterIntake) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout given to the constructor.
        return this.rootLayout;
    }
}
