/*
 * Binds a LinearLayoutCompat root holding an EditTextWithScrollView, a clear icon and a text-count
 * label; getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.EditTextWithScrollView;

public final class EditContentBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;


    /**
     * Only rootView is stored; the edit field, clear icon and count label passed in here are not
     * kept in fields.
     */
    private EditContentBinding(LinearLayoutCompat rootView, EditTextWithScrollView etContentMsg,
                               AppCompatImageView ivClear, AppCompatTextView tTextCount) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
