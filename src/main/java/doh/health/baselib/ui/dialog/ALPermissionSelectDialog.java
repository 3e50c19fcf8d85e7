/*
 * Wraps an ALSafeDialog built from a fixed layout and offers a chainable API to set a title, two
 * optional choice rows and a cancel row, and to attach click callbacks. The constructor inflates
 * the layout, docks the window at the bottom, looks up the views and hides both choice rows.
 * Callers make a row visible by giving it text or a listener, then call show. A click on either
 * choice row runs the caller's OnClickListener first and then dismisses the wrapped dialog, while
 * the cancel row cancels it unless a listener is set for it.
 */
package doh.health.baselib.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

public class ALPermissionSelectDialog {
    private Context mContext;
    /**
     * Width that setGravity gives the window: the shorter screen side minus
     * DensityUtil.dp2px(28.0F). For example, a 1080x2340 screen where dp2px returns 84 gives 996.
     * It is public, so it can be changed before a later setGravity call.
     */
    public int widthOfCenter;
    private Dialog dialog;
    protected AppCompatTextView titleTextView;
    protected AppCompatTextView cancelTextView;
    private AppCompatTextView text_0;
    private AppCompatTextView button_1;

    public ALPermissionSelectDialog(Context mContext) {
        this(mContext, R.style.alCommonDialog);
    }

    public ALPermissionSelectDialog(Context mContext, int themeResId) {
        // With a null context every field stays unset, so the methods that check dialog for null
        // do nothing.
        if (mContext == null) return;
        this.mContext = mContext;
        int[] wm = DensityUtil.getScreenSize(mContext);
        // Computed before setGravity below, because setGravity reads it.
        widthOfCenter = Math.min(wm[0], wm[1]) - DensityUtil.dp2px(28.0F);
        dialog = new ALSafeDialog(mContext, themeResId);
        // The layout must be set before initView, since initView looks up its views inside it.
        dialog.setContentView(getContentView());

        setGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * Caches the row views, then hides text_0 and button_1 by giving them dismiss-only listeners
     * with visible false. They reappear only when setText0, setText1 or
     * setButton1OnClickListener(listener) sets them VISIBLE. It ends with the overridable
     * initView(Dialog) hook.
     */
    public final void initView() {
        titleTextView = (AppCompatTextView) dialog.findViewById(R.id.title_common_dialog);
        cancelTextView = dialog.findViewById(R.id.button_cancel_dialog);

        text_0 = dialog.findViewById(R.id.text_0_common_dialog);
        button_1 = dialog.findViewById(R.id.text_1_common_dialog);
        setButton0OnClickListener(null, false);
        setButton1OnClickListener(null, false);

        initView(dialog);
    }

    public interface OnClickListener {
        public void onClick(ALPermissionSelectDialog dialog);
    }

    public int getContentView() {
        return R.layout.layout_permission_select_dialog;
    }

    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * Private, so text_0 only ever has the dismiss-only listener from initView, and clicking it
     * once setText0 has shown it just dismisses.
     */
    @SuppressLint("ResourceAsColor")
    private ALPermissionSelectDialog setButton0OnClickListener(final OnClickListener onClickListener, boolean visible) {
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                // The caller's callback runs first, then the dialog is dismissed rather than
                // cancelled, so a listener set through setOnCancelListener does not fire for this
                // click.
                if (onClickListener != null) {
                    onClickListener.onClick(ALPermissionSelectDialog.this);
                }
                if (getDialog(ALPermissionSelectDialog.this) != null)
                    getDialog(ALPermissionSelectDialog.this).dismiss();
            }
        };
        if (text_0 != null) {
            text_0.setOnClickListener(clickListener);
            if (visible) {
                text_0.setVisibility(View.VISIBLE);
            } else {
                text_0.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Same as the two-argument form with visible true, so attaching a listener also shows
     * button_1.
     */
    public ALPermissionSelectDialog setButton1OnClickListener(OnClickListener onClickListener) {
        return setButton1OnClickListener(onClickListener, true);
    }

    /**
     * Replaces any earlier listener on button_1. With visible false the row is hidden even if
     * setText1 showed it, and a null listener makes a click only dismiss.
     */
    public ALPermissionSelectDialog setButton1OnClickListener(final OnClickListener onClickListener, boolean visible) {
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(ALPermissionSelectDialog.this);
                }
                if (getDialog(ALPermissionSelectDialog.this) != null)
                    getDialog(ALPermissionSelectDialog.this).dismiss();
            }
        };
        if (button_1 != null) {
            button_1.setOnClickListener(clickListener);
            if (visible) {
                button_1.setVisibility(View.VISIBLE);
            } else {
                button_1.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Replaces the cancel-on-click set by initView(Dialog), so the cancel row then dismisses
     * instead and the OnCancelListener no longer fires for that row.
     */
    public ALPermissionSelectDialog setButton2OnClickListener(final OnClickListener onClickListener) {
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(ALPermissionSelectDialog.this);
                }
                if (getDialog(ALPermissionSelectDialog.this) != null)
                    getDialog(ALPermissionSelectDialog.this).dismiss();
            }
        };
        if (cancelTextView != null) cancelTextView.setOnClickListener(clickListener);
        return this;
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public ALPermissionSelectDialog setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return dialog.findViewById(id);
    }

    public TextView getButton1() {
        return button_1;
    }

    public TextView getText0() {
        return text_0;
    }

    public View getRootView() {
        return dialog.findViewById(R.id.root_view);
    }

    /**
     * Both dimensions fill the parent. A later setGravity call resets width to widthOfCenter and
     * height to WRAP_CONTENT, so call this after it.
     */
    public ALPermissionSelectDialog setFullScreen() {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        return this;
    }

    /**
     * The constructor already calls this with Gravity.BOTTOM. Bottom gravity selects the
     * alCommonDialogAnimBottom animation and any other value selects alCommonDialogCenter. Width
     * is always widthOfCenter and height wraps the content.
     */
    public ALPermissionSelectDialog setGravity(int gravity) {
        Window window = dialog.getWindow();

        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.alCommonDialogAnimBottom);
            } else {
                window.setWindowAnimations(R.style.alCommonDialogCenter);
            }
            layoutParams.width = widthOfCenter;
            window.setAttributes(layoutParams);
        }
        return this;
    }

    public ALPermissionSelectDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (dialog != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return this;
    }

    public ALPermissionSelectDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    public ALPermissionSelectDialog setText0(String text) {
        // Null or empty text is ignored, and the row keeps its earlier text and visibility.
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (text_0 != null) {
            text_0.setText(text);
            text_0.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALPermissionSelectDialog setText0(@StringRes int textId) {
        // -1 is treated as no text and ignored; any other id is resolved through
        // ResourceUtils.getString and passed to the String overload.
        if (textId == -1) {
            return this;
        }
        return setText0(ResourceUtils.getString(textId));
    }

    public ALPermissionSelectDialog setText1(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (button_1 != null) {
            button_1.setText(text);
            button_1.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALPermissionSelectDialog setText1(@StringRes int textId) {
        if (textId == -1) {
            return this;
        }
        return setText1(ResourceUtils.getString(textId));
    }

    public ALPermissionSelectDialog setText1OnClickListener(OnClickListener onClickListener) {
        return setButton1OnClickListener(onClickListener, true);
    }

    /**
     * Changes only the cancel row's label; its click action comes from initView(Dialog) or
     * setButton2OnClickListener.
     */
    public ALPermissionSelectDialog setText2(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (cancelTextView != null) {
            cancelTextView.setText(text);
            cancelTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALPermissionSelectDialog setText2(@StringRes int textId) {
        if (textId == -1) {
            return this;
        }
        return setText2(ResourceUtils.getString(textId));
    }

    public ALPermissionSelectDialog setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (titleTextView != null) {
            titleTextView.setText(text);
            titleTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALPermissionSelectDialog setTitle(@StringRes int textId) {
        if (textId == -1) {
            return this;
        }
        return setTitle(ResourceUtils.getString(textId));
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained; TextView.setTextSize
     * reads the value as sp.
     */
    public void setTitleTextSize(float textSize) {
        if (titleTextView != null) {
            titleTextView.setTextSize(textSize);
        }
    }

    public ALPermissionSelectDialog setTouchCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(flag);
        }
        return this;
    }

    /**
     * A second show is skipped through isShowing, and any exception from Dialog.show is caught and
     * dropped without reaching the caller.
     */
    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Called last in initView(). By default the cancel row calls cancel, which fires an
     * OnCancelListener and then dismisses; a subclass that overrides this replaces that behaviour.
     */
    public void initView(final Dialog dialog) {
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * The row listeners use this to reach the wrapped Dialog from the outer instance.
     */
    public static Dialog getDialog(ALPermissionSelectDialog alCommonDialog) {
        return alCommonDialog.dialog;
    }

}
