/*
 * Binds the lab-test option panel. inflate builds the view tree with no parent and checks that the
 * close icon, content layout and recycler view exist. It then exposes the content layout, the list
 * and the wrapper as fields. Any missing child stops construction with a NullPointerException that
 * names its resource.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.bookingmodule.R;
import doh.health.bookingmodule.ui.view.MaxRecyclerView;

public final class BkViewLabTestOptionBinding
implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MaxRecyclerView recyclerView;
    /**
     * Refers to the same RelativeLayout object as rootView, not to a separate child.
     */
    @NonNull
    public final RelativeLayout wrapperView;

    private BkViewLabTestOptionBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivCloseDialog, @NonNull LinearLayout contentLayout, @NonNull MaxRecyclerView recyclerView, @NonNull RelativeLayout wrapperView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.wrapperView = wrapperView;
    }

    @NonNull
    public static BkViewLabTestOptionBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.bk_view_lab_test_option, null, false);
        // Lookups run in the order close icon, content layout, recycler view. id is reassigned
        // before each one, so on failure it holds the id whose lookup returned null.
        int id = R.id.iv_close_dialog;
        AppCompatImageView ivCloseDialog = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (ivCloseDialog != null) {
            id = R.id.ll_content;
            LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.recycler_view;
                MaxRecyclerView recyclerView = (MaxRecyclerView)ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root itself is reused as the wrapper, so the root must be a
                    // RelativeLayout for both casts.
                    RelativeLayout wrapperView = (RelativeLayout)rootView;
                    return new BkViewLabTestOptionBinding((RelativeLayout)rootView, ivCloseDialog, contentLayout, recyclerView, wrapperView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
