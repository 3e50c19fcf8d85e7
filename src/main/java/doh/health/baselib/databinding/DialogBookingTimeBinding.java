/*
 * Inflates the dialog_booking_time layout without a parent and wraps its views in a binding whose
 * public final fields give direct access to them. inflate looks up each required child by id in a
 * fixed order. At the first one that is absent, it leaves the labeled block and throws an
 * exception naming that id's resource. The binding is built only when every lookup succeeds, and
 * because the constructor is private, callers get a binding only through inflate and then reach
 * the tree through getRoot.
 */
package doh.health.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R$id;
import doh.health.baselib.R$layout;
import doh.health.baselib.ui.widget.MediumBoldTextView;

/**
 * Holds the views of one inflated dialog_booking_time tree; every field refers to a view inside
 * rootView, so the binding is tied to that single tree.
 */
public final class DialogBookingTimeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; inflate casts the layout's root to
     * LinearLayoutCompat, so the layout's top element must be of that type.
     */
    public final LinearLayoutCompat rootView;

    public final RelativeLayout rlClose;
    public final AppCompatTextView tClear;
    public final AppCompatTextView tDone;
    public final TextView tL;
    public final TextView tLM;
    public final TextView tLM6;
    public final AppCompatTextView tLabTest;
    public final AppCompatTextView tLmEnd;
    public final AppCompatTextView tLmStart;
    public final AppCompatTextView tVaccine;

    /**
     * Receives views that inflate has already checked for null; the constructor is private and
     * inflate is its only caller here, so every field set from these arguments is non-null.
     */
    private DialogBookingTimeBinding(LinearLayoutCompat rootView, AppCompatImageView iv, AppCompatTextView tLmEnd,
                                     AppCompatTextView tLmStart, LinearLayoutCompat root, RelativeLayout rlClose, AppCompatTextView tClear,
                                     AppCompatTextView tDone, TextView tL, TextView tLM, TextView tLM6, AppCompatTextView tLabTest,
                                     MediumBoldTextView tTime, MediumBoldTextView tType, AppCompatTextView tVaccine) {
        this.rootView = rootView;
        this.tLmEnd = tLmEnd;
        this.tLmStart = tLmStart;
        this.rlClose = rlClose;
        this.tClear = tClear;
        this.tDone = tDone;
        this.tL = tL;
        this.tLM = tLM;
        this.tLM6 = tLM6;
        this.tLabTest = tLabTest;
        this.tVaccine = tVaccine;
    }
    /**
     * Inflating with a null parent and attachToParent false returns the layout's own root
     * unattached, and the root element's layout_ attributes are not applied against any parent;
     * the caller must add getRoot() to its dialog or container itself.
     */
    public static DialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater ) {

        View rootView = inflater.inflate(R$layout.dialog_booking_time, null, false);
        // id holds the last looked-up view id, so a missing view can be named in the error
        int id;
        // Each lookup assigns id before testing the result, so when one returns null and breaks
        // out, id names that view; for example, if t_done is absent, the five lookups before it
        // succeed, id equals R$id.t_done and the thrown message names t_done.
        missingId: {
            AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id = R$id.iv_close_dialog);
            if (iv == null) {
                break missingId;
            }
            AppCompatTextView tLmEnd = ViewBindings.findChildViewById(rootView, id = R$id.l_m_end);
            if (tLmEnd == null) {
                break missingId;
            }
            AppCompatTextView tLmStart = ViewBindings.findChildViewById(rootView, id = R$id.l_m_start);
            if (tLmStart == null) {
                break missingId;
            }
            // The cast comes after three lookups, so a missing iv_close_dialog, l_m_end or
            // l_m_start is reported first; a root of the wrong type raises ClassCastException
            // instead of the missing-view message.
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;
            RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id = R$id.rl_close);
            if (rlClose == null) {
                break missingId;
            }
            AppCompatTextView tClear = ViewBindings.findChildViewById(rootView, id = R$id.t_clear);
            if (tClear == null) {
                break missingId;
            }
            AppCompatTextView tDone = ViewBindings.findChildViewById(rootView, id = R$id.t_done);
            if (tDone == null) {
                break missingId;
            }
            TextView tL = ViewBindings.findChildViewById(rootView, id = R$id.t_l_m);
            if (tL == null) {
                break missingId;
            }
            TextView tLM = ViewBindings.findChildViewById(rootView, id = R$id.t_l_m_3);
            if (tLM == null) {
                break missingId;
            }
            TextView tLM6 = ViewBindings.findChildViewById(rootView, id = R$id.t_l_m_6);
            if (tLM6 == null) {
                break missingId;
            }
            AppCompatTextView tLabTest = ViewBindings.findChildViewById(rootView, id = R$id.t_lab_test);
            if (tLabTest == null) {
                break missingId;
            }
            MediumBoldTextView tTime = ViewBindings.findChildViewById(rootView, id = R$id.t_time);
            if (tTime == null) {
                break missingId;
            }
            MediumBoldTextView tType = ViewBindings.findChildViewById(rootView, id = R$id.t_type);
            if (tType == null) {
                break missingId;
            }
            AppCompatTextView tVaccine = ViewBindings.findChildViewById(rootView, id = R$id.t_vaccine);
            if (tVaccine == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups returned non-null views, which are handed
            // over in the constructor's parameter order.
            return new DialogBookingTimeBinding((LinearLayoutCompat) rootView, iv, tLmEnd, tLmStart, root, rlClose,
                    tClear, tDone, tL, tLM, tLM6, tLabTest, tTime, tType, tVaccine);
        }
        // Reached only through a break, so id holds the id of the view that was not found;
        // getResourceName turns it into the package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root that inflate produced, unattached until the caller adds it to a window
     * or container.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
