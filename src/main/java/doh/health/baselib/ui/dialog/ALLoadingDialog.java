/*
 * Shows a loading indicator on a centred window with a transparent background: an animated GIF
 * loaded through Glide, plus a message line that setMessage fills and makes visible. Every
 * constructor runs init after the superclass constructor.
 */
package doh.health.baselib.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import doh.health.baselib.R;

/**
 * 自定义的对话框
 */

public class ALLoadingDialog extends ALSafeDialog {
    private TextView textView;
    public ALLoadingDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ALLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ALLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        Window window = getWindow();
        // Without a window nothing is set up, so the content view and textView are left unset.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.layout_loading_view);
        textView = findViewById(R.id.text_view_al_loading_view);
        AppCompatImageView loadingView = findViewById(R.id.loading_view_al_loading_view);
        // asGif decodes the drawable as an animated GIF so it plays in the image view.
        Glide.with(getContext()).asGif().load(R.drawable.al_loading).into(loadingView);
    }

    public void setMessage(@StringRes int resId) {
        // -1 is treated as "no message" and leaves the text view as it was.
        if (resId == -1) {
            return;
        }
        // Any failure, such as an id with no string behind it, is swallowed before the text is
        // set, leaving the view unchanged.
        try {
            String message = getContext().getString(resId);
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        } catch (Throwable t) {

        }
    }

    public void setMessage(String message) {
        if (textView.getVisibility() != View.VISIBLE) {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(message);
    }

    /**
     * These overrides only delegate to ALSafeDialog.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
