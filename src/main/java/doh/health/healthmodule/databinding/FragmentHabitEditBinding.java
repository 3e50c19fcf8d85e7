/*
 * Binds the habit editor layout to typed view references: inflate loads the layout with no parent,
 * looks up five child views by id and builds the binding only when all are found. A missing view
 * ends in a NullPointerException naming its id, so a binding never holds null fields.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.healthmodule.R;

public final class FragmentHabitEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView addTitleText;

    @NonNull
    public final RecyclerView addedList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView unAddTitleText;

    @NonNull
    public final RecyclerView unAddedList;

    /**
     * Private: bindings come only from inflate, which has already checked that every argument is
     * non-null.
     */
    private FragmentHabitEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addTitleText,
            @NonNull RecyclerView addedList, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView unAddTitleText, @NonNull RecyclerView unAddedList) {
        this.rootView = rootView;
        this.addTitleText = addTitleText;
        this.addedList = addedList;
        this.scrollView = scrollView;
        this.unAddTitleText = unAddTitleText;
        this.unAddedList = unAddedList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHabitEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view comes back detached, so the caller must
        // add getRoot() to its container itself.
        View rootView = inflater.inflate(R.layout.fragment_habit_edit, null, false);
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id naming
        // the first view not found, in the order of the steps below.
        missingId: {
            id = R.id.add_title_text;
            AppCompatTextView addTitleText = ViewBindings.findChildViewById(rootView, id);
            if (addTitleText == null) {
                break missingId;
            }

            id = R.id.added_list;
            RecyclerView addedList = ViewBindings.findChildViewById(rootView, id);
            if (addedList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.un_add_title_text;
            AppCompatTextView unAddTitleText = ViewBindings.findChildViewById(rootView, id);
            if (unAddTitleText == null) {
                break missingId;
            }

            id = R.id.un_added_list;
            RecyclerView unAddedList = ViewBindings.findChildViewById(rootView, id);
            if (unAddedList == null) {
                break missingId;
            }

            // The cast holds only while the layout's root element is a ConstraintLayout.
            return new FragmentHabitEditBinding((ConstraintLayout) rootView, addTitleText, addedList,
                    scrollView, unAddTitleText, unAddedList);
        }
        // getResourceName gives the full package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
