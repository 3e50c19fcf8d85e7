/*
 * Holds typed references to the habit page views. inflate inflates fragment_habit with no parent
 * and finds three child ids in order. It throws a NullPointerException naming the first id
 * missing. It wraps the included empty layout in its own binding and casts the root to
 * ConstraintLayout before building the binding.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.healthmodule.R;

public final class FragmentHabitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    @NonNull
    public final RecyclerView habitList;

    @NonNull
    public final NestedScrollView scrollView;

    private FragmentHabitBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutEmptyBinding emptyLayout,
            @NonNull RecyclerView habitList, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.habitList = habitList;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHabitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are ignored and the view comes
        // back unattached.
        View rootView = inflater.inflate(R.layout.fragment_habit, null, false);
        // Set before each lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.empty_layout;
            // The include is found as a plain View and wrapped on the next line, so emptyLayout
            // exposes the included layout's own fields.
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

            // If empty_layout is present but habit_list is absent, id equals R.id.habit_list when
            // the block is left.
            id = R.id.habit_list;
            RecyclerView habitList = ViewBindings.findChildViewById(rootView, id);
            if (habitList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The cast requires fragment_habit to have a ConstraintLayout root, or it throws
            // ClassCastException.
            return new FragmentHabitBinding((ConstraintLayout) rootView, binding_emptyLayout, habitList,
                    scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
