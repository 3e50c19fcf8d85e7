/*
 * Binds the bottom bar of a health second page. bind looks up seven child views by id in a fixed
 * order and stops at the first absent one, throwing an exception that carries that id's resource
 * name. When all seven are found, bind passes them with the RelativeLayout root to the private
 * constructor. Each child is kept in a public final field, so callers reach the record and
 * statistic views, their containers and the add label directly.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R;

public final class LayoutHealhSecondPageBottomBinding implements ViewBinding {
    /**
     * Outer RelativeLayout, returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivStatistic;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final LinearLayout statisticLayout;

    /**
     * Filled from R.id.tv_bottom_add, not from an id matching the field name, so the layout must
     * keep that id for bind to succeed.
     */
    @NonNull
    public final AppCompatTextView tvAdd;

    @NonNull
    public final AppCompatTextView tvRecord;

    @NonNull
    public final AppCompatTextView tvStatistic;

    /**
     * Parameter order must match the call in bind. The children come in same-type groups: two
     * image views, two linear layouts and three text views. Swapping two arguments of the same
     * type would still compile but would bind the wrong views.
     */
    private LayoutHealhSecondPageBottomBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivStatistic,
            @NonNull LinearLayout recordLayout, @NonNull LinearLayout statisticLayout,
            @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvRecord,
            @NonNull AppCompatTextView tvStatistic) {
        this.rootView = rootView;
        this.ivRecord = ivRecord;
        this.ivStatistic = ivStatistic;
        this.recordLayout = recordLayout;
        this.statisticLayout = statisticLayout;
        this.tvAdd = tvAdd;
        this.tvRecord = tvRecord;
        this.tvStatistic = tvStatistic;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHealhSecondPageBottomBinding bind(@NonNull View rootView) {

        // Reassigned before each lookup; at the throw it holds the id of the first view that was
        // not found.
        int id;

        id = R.id.iv_record;

        // The order of these lookups decides which id is reported when several views are missing:
        // iv_record, iv_statistic, record_layout, statistic_layout, tv_bottom_add, tv_record,
        // tv_statistic.
        AppCompatImageView ivRecord = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivRecord != null) {
            id = R.id.iv_statistic;

            AppCompatImageView ivStatistic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatistic != null) {
                id = R.id.record_layout;

                LinearLayout recordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (recordLayout != null) {
                    id = R.id.statistic_layout;

                    LinearLayout statisticLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (statisticLayout != null) {
                        id = R.id.tv_bottom_add;

                        AppCompatTextView tvAdd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAdd != null) {
                            id = R.id.tv_record;

                            AppCompatTextView tvRecord = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvRecord != null) {
                                id = R.id.tv_statistic;

                                AppCompatTextView tvStatistic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvStatistic != null) {

                                    // Reached only when all seven lookups returned non-null. The
                                    // root is cast to RelativeLayout here, and a root of another
                                    // type throws ClassCastException.
                                    return new LayoutHealhSecondPageBottomBinding((RelativeLayout) rootView, ivRecord, ivStatistic, recordLayout, statisticLayout, tvAdd, tvRecord, tvStatistic);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if record_layout and tv_record are both missing, the first two lookups succeed
        // and the third fails with id set to R.id.record_layout. The exception therefore names
        // record_layout, not tv_record.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
