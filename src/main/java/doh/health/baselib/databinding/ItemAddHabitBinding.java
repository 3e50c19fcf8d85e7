/*
 * Binds a RelativeLayout root for an add-habit list item; getRoot returns that root, which is the
 * binding's only state.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemAddHabitBinding implements ViewBinding {
    public final RelativeLayout rootView;



    /**
     * Takes the root, four AppCompatImageView children and two AppCompatTextView children in a
     * fixed order; only rootView is assigned to a field.
     */
    private ItemAddHabitBinding(RelativeLayout rootView, AppCompatImageView imgHabbitAdd,
                                AppCompatImageView imgHabbitAddIcon, AppCompatImageView imgHabbitAddRight, AppCompatImageView imgHabbitRight,
                                AppCompatTextView tvAddName, AppCompatTextView tvHabbit) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
