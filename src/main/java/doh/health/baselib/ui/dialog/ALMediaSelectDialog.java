/*
 * Builds a choice dialog that slides in from the bottom, holding a separate ALSafeDialog rather
 * than extending a dialog class. The constructor sizes and places the window, and initView hides
 * both option buttons until a text setter or the one-argument listener setter shows them. Chained
 * setters configure the title, buttons and window and return this. Each option click calls the
 * caller's OnClickListener with this wrapper and then dismisses the dialog, while the cancel view
 * only dismisses. Many methods check dialog for null first, because a null context leaves it
 * unbuilt.
 */
package doh.health.baselib.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import doh.health.baselib.R;

import utils.ResourceUtils;
import utils.DensityUtil;
import utils.ViewClickListener;

/**
 * 自定义对话框
 */

public class ALMediaSelectDialog {

    protected AppCompatTextView titleTextView, cancelTextView;

    private AppCompatTextView button_0, button_1;
    private Dialog dialog;
    private Context mContext;
    /**
     * Window width in pixels applied by setGravity: the shorter screen side minus a 28dp margin,
     * so it does not depend on orientation. Example: if the screen is 1080x2340 and dp2px returns
     * 84, the width is 996.
     */
    public int widthOfCenter;

    public ALMediaSelectDialog(Context context) {
        this(context, R.style.alCommonDialog);
    }

    public ALMediaSelectDialog(Context context, int style) {
        // A null context leaves dialog and every view null; the methods that check dialog for null
        // then do nothing.
        if (context == null) {
            return;
        }
        this.mContext = context;
        int[] size = DensityUtil.getScreenSize(context);
        // 窗口相对于手机边缘到两边的间距宽度
        int padding = DensityUtil.dp2px(28.0F);
        widthOfCenter = Math.min(size[0], size[1]) - padding;
        dialog = new ALSafeDialog(context, style);
        // Content must be set before setGravity and initView: initView looks up the buttons inside
        // it, and setGravity applies widthOfCenter, computed just above.
        dialog.setContentView(getContentView());
        setGravity(Gravity.BOTTOM);
        initView();
    }

    public final void initView() {
        titleTextView = dialog.findViewById(R.id.title_common_dialog);
        button_0 = dialog.findViewById(R.id.button_0_common_dialog);
        button_1 = dialog.findViewById(R.id.button_1_common_dialog);
        cancelTextView = dialog.findViewById(R.id.button_cancel_dialog);
        // Both buttons start hidden with a handler that only dismisses.
        setButton0OnClickListener(null,
                false);
        setButton1OnClickListener(null,
                false);
        // The overload is called last, so cancelTextView has already been found when it wires it.
        initView(dialog);
    }

    public ALMediaSelectDialog setButton0OnClickListener(OnClickListener listener) {
        return setButton0OnClickListener(listener, true);
    }

    public ALMediaSelectDialog setButton0Text(@StringRes int resId) {

        if (resId == -1) {
            return this;
        }
        // -1 means no text and leaves the button unchanged; other ids go through
        // ResourceUtils.getString.
        return setButton0Text(ResourceUtils.getString(resId));
    }

    public ALMediaSelectDialog setButton1OnClickListener(OnClickListener listener) {
        return setButton1OnClickListener(listener,
                true);
    }

    public ALMediaSelectDialog setButton1Text(@StringRes int resId) {
        if (resId == -1) {
            return this;
        }
        return setButton1Text(ResourceUtils.getString(resId));
    }

    public ALMediaSelectDialog setTitle(@StringRes int resId) {

        if (resId == -1) {
            return this;
        }
        return setTitle(ResourceUtils.getString(resId));
    }

    @SuppressLint("ResourceAsColor")
    public ALMediaSelectDialog setButton0OnClickListener(OnClickListener onClickListener, boolean showButton) {

        // The caller's listener runs before dismissal, so it can still read the dialog's views; a
        // null listener only dismisses.
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(ALMediaSelectDialog.this);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        if (button_0 != null) {
            button_0.setOnClickListener(clickListener);

            if (showButton) {
                button_0.setVisibility(View.VISIBLE);
            } else {
                button_0.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public ALMediaSelectDialog setButton0Text(String text) {
        // Null or empty text is ignored, so a hidden button stays hidden and keeps its old text.
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (button_0 != null) {
            button_0.setText(text);
            button_0.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALMediaSelectDialog setButton1OnClickListener(OnClickListener onClickListener, boolean showButton) {

        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(ALMediaSelectDialog.this);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        if (button_1 != null) {
            button_1.setOnClickListener(clickListener);

            if (showButton) {
                button_1.setVisibility(View.VISIBLE);
            } else {
                button_1.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public ALMediaSelectDialog setButton1Text(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (button_1 != null) {
            button_1.setText(text);
            button_1.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALMediaSelectDialog setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (titleTextView != null) {
            titleTextView.setText(text);
            titleTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Public and non-final, so a subclass override replaces the cancel wiring; it receives the
     * dialog built in the constructor.
     */
    public void initView(final Dialog dialog) {
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 调用dialog 的cancel方法
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * 调用dialog 的dismiss方法
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 根据id 查找View
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return dialog.findViewById(id);
    }

    public TextView getButton0() {
        return button_0;
    }

    public TextView getButton1() {
        return button_1;
    }

    /**
     * Read once in the constructor to set the content view; the lookups in initView expect the ids
     * this layout provides.
     */
    public int getContentView() {
        return R.layout.layout_media_select_dialog;
    }

    /**
     * 返回 Context
     *
     * @return context
     */
    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * 返回最底层的 view
     */
    public View getRootView() {
        return dialog.findViewById(R.id.root_view);
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setButtonTextSize(float sp) {
        // Applied only when both buttons were found.
        if (button_0 != null && button_1 != null) {
            button_0.setTextSize(sp);
            button_1.setTextSize(sp);
        }
    }

    /**
     * 是否可以取消
     */
    public ALMediaSelectDialog setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * 全屏
     */
    public ALMediaSelectDialog setFullScreen() {
        // A later setGravity call resets the width to widthOfCenter and the height to
        // WRAP_CONTENT, so this must come after any setGravity call to stay full screen.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        return this;
    }

    public ALMediaSelectDialog setGravity(int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Only exactly Gravity.BOTTOM gets the bottom animation; every other value, including
            // combined flags such as BOTTOM with CENTER_HORIZONTAL, gets the centre animation.
            if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.alCommonDialogAnimBottom);
            } else {
                window.setWindowAnimations(R.style.alCommonDialogCenter);
            }
            lp.width = widthOfCenter;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * 设置取消监听
     */
    public ALMediaSelectDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (dialog != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return this;
    }

    /**
     * 设置消失监听
     */
    public ALMediaSelectDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        try {
            // Skips the call when already showing, and swallows any exception from show, so a
            // failed show leaves the dialog hidden without an error reaching the caller.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void setTitleTextSize(float sp) {
        if (titleTextView != null) {
            titleTextView.setTextSize(sp);
        }
    }

    /**
     * 触摸屏幕是否可以取消对话框
     */
    public ALMediaSelectDialog setTouchCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    /**
     * Receives this wrapper rather than the underlying Dialog, so a handler can use its methods
     * such as getButton0.
     */
    public interface OnClickListener {
        /**
         * 点击事件
         */
        void onClick(ALMediaSelectDialog dialog);
    }
}
