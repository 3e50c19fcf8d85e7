/*
 * Binds the adapter attribute on a ProgressBar to its progress through setProgress.
 */
package com.ellaria.framework.app.mvvm.binding;

import android.widget.ProgressBar;

import androidx.databinding.BindingAdapter;

public class ProgressBarBindingAdpater {

    @BindingAdapter(requireAll = false, value = "adapter")
    public static void bindProgress(ProgressBar pb, int progress) {
        pb.setProgress(progress);
    }
}
