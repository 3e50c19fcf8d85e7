/*
 * Inflates the health screen layout and turns its required views into final fields, failing at
 * once when any of them is absent. The static inflate method inflates without a parent and looks
 * up ten ids in a fixed order. It wraps the record, item and sync sections in their own nested
 * bindings, then passes the results to the private constructor. getRoot hands back the inflated
 * root for the caller to attach. Fields are set once inside that single inflate call, so a caller
 * gets either a fully resolved object or an exception.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutHealthRecordBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.healthmodule.R;

public final class FragmentHealthBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ALBaseActionBar actionBar;

    /**
     * Nested binding built from the view with id health_data_layout; that section's child views
     * are reached through this object rather than through a raw view.
     */
    @NonNull
    public final LayoutHealthRecordBinding healthRecord;

    @NonNull
    public final LayoutItemHealthBinding moduleItem1;

    @NonNull
    public final LayoutItemHealthBinding moduleItem2;

    @NonNull
    public final LayoutItemHealthBinding moduleItem3;

    @NonNull
    public final SmartRefreshExtraLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Nested binding over the sync_layout view, built the same way as healthRecord.
     */
    @NonNull
    public final LayoutSynchronizeDataBinding syncLayout;

    @NonNull
    public final View vBg;

    private FragmentHealthBinding(@NonNull ConstraintLayout rootView, @NonNull ALBaseActionBar actionBar,
            @NonNull LayoutHealthRecordBinding healthRecordLayout,
            @NonNull LinearLayout healthItemLayout, @NonNull LayoutItemHealthBinding healthItem1,
            @NonNull LayoutItemHealthBinding healthItem2, @NonNull LayoutItemHealthBinding healthItem3,
            @NonNull SmartRefreshExtraLayout refreshLayout, @NonNull NestedScrollView scrollView,
            @NonNull LayoutSynchronizeDataBinding syncLayout, @NonNull View vBg) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.healthRecord = healthRecordLayout;
        this.moduleItem1 = healthItem1;
        this.moduleItem2 = healthItem2;
        this.moduleItem3 = healthItem3;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.syncLayout = syncLayout;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater ignores the root element's
        // layout_ attributes. Whatever container later receives getRoot therefore supplies the
        // layout params.
        View rootView = inflater.inflate(R.layout.fragment_health, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionbar;
            // findChildViewById is generic, so this assignment carries an implicit cast. A view
            // that has this id but another class fails here with ClassCastException instead of
            // yielding null.
            ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.health_data_layout;
            View healthRecordLayout = ViewBindings.findChildViewById(rootView, id);
            LayoutHealthRecordBinding binding_healthRecordLayout;
            if (healthRecordLayout != null) {
                // The found view is handed to bind, and the resulting nested binding is what
                // reaches the constructor, not the view itself.
                binding_healthRecordLayout = LayoutHealthRecordBinding.bind(healthRecordLayout);
            } else {
                break missingId;
            }

            id = R.id.health_item_layout;
            // This container only has to exist: a null result aborts inflate the same way as every
            // other required lookup.
            LinearLayout healthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthItemLayout == null) {
                break missingId;
            }

            // include1, include2 and include3 fill moduleItem1, moduleItem2 and moduleItem3 in
            // that order. Swapping ids here swaps which item each field refers to.
            id = R.id.include1;
            View include1 = ViewBindings.findChildViewById(rootView, id);
            LayoutItemHealthBinding binding_include1;
            if (include1 != null) {
                binding_include1 = LayoutItemHealthBinding.bind(include1);
            } else {
                break missingId;
            }

            id = R.id.include2;
            View include2 = ViewBindings.findChildViewById(rootView, id);
            LayoutItemHealthBinding binding_include2;
            if (include2 != null) {
                binding_include2 = LayoutItemHealthBinding.bind(include2);
            } else {
                break missingId;
            }

            id = R.id.include3;
            View include3 = ViewBindings.findChildViewById(rootView, id);
            LayoutItemHealthBinding binding_include3;
            if (include3 != null) {
                binding_include3 = LayoutItemHealthBinding.bind(include3);
            } else {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshExtraLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sync_layout;
            View syncLayout = ViewBindings.findChildViewById(rootView, id);
            LayoutSynchronizeDataBinding binding_syncLayout;
            if (syncLayout != null) {
                binding_syncLayout = LayoutSynchronizeDataBinding.bind(syncLayout);
            } else {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout or a subclass
            // of it, even when every id has resolved.
            return new FragmentHealthBinding((ConstraintLayout) rootView, actionBar,
                    binding_healthRecordLayout, healthItemLayout, binding_include1, binding_include2,
                    binding_include3, refreshLayout, scrollView, binding_syncLayout, vBg);
        }
        // This line runs only after a break, so id still holds the lookup that came back null. For
        // example, if include2 is absent, id equals R.id.include2, and getResourceName turns it
        // into the full resource name that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
