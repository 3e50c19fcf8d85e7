/*
 * Binds a LinearLayout root for a pass-handling dialog; the binding holds that root alone, and
 * getRoot returns it.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DialogPassHandleBinding implements ViewBinding {
    public final LinearLayout rootView;


    /**
     * Accepts the root and eight AppCompatTextView children in a fixed parameter order but assigns
     * only rootView, so callers reach the children only through getRoot.
     */
    private DialogPassHandleBinding(LinearLayout rootView, AppCompatTextView view, AppCompatTextView secondView,
                                    AppCompatTextView thirdView, AppCompatTextView fourthView, AppCompatTextView fifthView, AppCompatTextView sixthView,
                                    AppCompatTextView seventhView, AppCompatTextView eighthView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
