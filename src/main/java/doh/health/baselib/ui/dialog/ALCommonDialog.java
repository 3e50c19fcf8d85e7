/*
 * Builds and drives a styled Android dialog from a fixed layout that has a title, a message or
 * custom content area, and up to three buttons. The constructor inflates the layout into an
 * ALSafeDialog, docks the window at the bottom and then calls initView, which looks up the shared
 * view fields and hides every button. After that, chained setters fill in the title, text, content
 * views and buttons. Each button click runs the caller's listener first and then dismisses the
 * dialog. Window size and position come from setGravity, setFullScreen and setHeightScreen, and
 * each of these rewrites the window attributes.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;
import doh.health.baselib.ui.widget.AlTextView;

import utils.DensityUtil;
import utils.ResourceUtils;
import utils.ViewClickListener;

/**
 * Wraps a Dialog rather than extending it, so callers reach the window through the wrapper methods
 * or through getDialog. Subclasses can swap the layout with getContentView and can finish setup in
 * initView(Dialog).
 */
public class ALCommonDialog {

    /**
     * 按钮类型
     */
    public static final int TYPE_GREY = 0;
    public static final int TYPE_DANGER = 1;
    public static final int TYPE_UNRECOMMENDED = 2;
    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_WHITE = 4;

    private Dialog dialog;

    protected ViewGroup contentViewContainer;

    protected AppCompatTextView titleTextView;

    protected AlTextView messageTextView;

    private LinearLayout buttonLayout;

    private View spaceView;

    private AppCompatTextView button_0, button_1, button_2;

    /**
     * Window width used by every gravity except BOTTOM. It is computed once in the constructor
     * from the smaller screen side, so it does not follow later rotation.
     */
    public int widthOfCenter;

    private Context mContext;

    /**
     * Button text colours are resolved once from the context at construction, and getColor maps
     * the TYPE_ constants onto them.
     */
    private int PRIMARY300;
    private int GREY600;
    private int DANGER;
    private int UNRECOMMENDED;
    private int WHITE;

    /**
     * Tags int parameters that take the TYPE_ constants. It lists no allowed values, so any int
     * can still be passed, and getColor sends unknown values to the grey colour.
     */
    public @interface BUTTON_TYPE {
    }

    /**
     * Receives the wrapper rather than the underlying Dialog, so a callback can keep using the
     * chained API.
     */
    public interface OnClickListener {
        void onClick(ALCommonDialog dialog);
    }

    public ALCommonDialog(Context context) {
        this(context, R.style.alCommonDialog);
    }

    /**
     * A null context returns at once, which leaves dialog, the views and the colours unset. Only
     * the methods that check for null then do nothing.
     */
    public ALCommonDialog(Context context, int themeResId) {
        if (null == context) {
            return;
        }
        mContext = context;
        int[] sizeData = DensityUtil.getScreenSize(context);
        // Example: if getScreenSize reports {1080, 2340} and dip2px(64.0F) yields 192,
        // widthOfCenter is 1080 - 192 = 888 px in either orientation.
        widthOfCenter = Math.min(sizeData[0], sizeData[1]) - DensityUtil.dip2px(64.0F);
        PRIMARY300 = ContextCompat.getColor(context, R.color.color_25C7A0);
        GREY600 = ContextCompat.getColor(context, R.color.color_text_4);
        DANGER = ContextCompat.getColor(context, R.color.color_danger_500);
        UNRECOMMENDED = ContextCompat.getColor(context, R.color.color_text_3);
        WHITE = ContextCompat.getColor(context, R.color.white);

        dialog = new ALSafeDialog(mContext, themeResId);
        // getContentView is an overridable call made during construction, so a subclass override
        // runs before that subclass's own field initializers.
        dialog.setContentView(getContentView());

        // Starts as a full-width bottom sheet. Calling setGravity again later recomputes the
        // width, height and animation.
        setGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * Final so that subclasses cannot skip the field lookups. Their own setup belongs in
     * initView(Dialog), which runs last, once every field below is populated.
     */
    public final void initView() {
        //initContent
        contentViewContainer = dialog.findViewById(R.id.container_content_common_dialog);
        titleTextView = dialog.findViewById(R.id.title_common_dialog);
        // The title stays hidden until setTitle is given non-empty text.
        titleTextView.setVisibility(View.GONE);
        messageTextView = dialog.findViewById(R.id.content_text_common_dialog);

        //button
        buttonLayout = dialog.findViewById(R.id.button_layout);
        spaceView = dialog.findViewById(R.id.space_view);
        button_0 = dialog.findViewById(R.id.button_0_common_dialog);
        button_1 = dialog.findViewById(R.id.button_1_common_dialog);
        button_2 = dialog.findViewById(R.id.button_2_common_dialog);

        //初始化
        button_0.setVisibility(View.GONE);
        button_1.setVisibility(View.GONE);
        button_2.setVisibility(View.GONE);
        // Gives each hidden button a listener that only dismisses, so a button made visible later
        // without a listener still closes the dialog.
        setButton0OnClickListener(null, false);
        setButton1OnClickListener(null, false);
        setButton2OnClickListener(null, false);
        // Subclass hook that receives the dialog after all shared views have been found and reset.
        initView(dialog);
    }

    public void initView(Dialog dialog) {

    }

    /**
     * Maps a button type to a cached colour. TYPE_GREY and any unlisted value both fall to the
     * default branch, GREY600.
     */
    private int getColor(@BUTTON_TYPE int type) {
        switch (type) {
            case TYPE_DANGER:
                return DANGER;
            case TYPE_UNRECOMMENDED:
                return UNRECOMMENDED;
            case TYPE_NORMAL:
                return PRIMARY300;
            case TYPE_WHITE:
                return WHITE;
            default:
                return GREY600;
        }
    }

    /**
     * The returned layout must contain the title, the three buttons, the button layout and the
     * space view by these ids, because initView and setContentView use them without null checks.
     */
    public int getContentView() {
        return R.layout.layout_dialog;
    }

    public TextView getButton0() {
        return button_0;
    }

    public TextView getButton1() {
        return button_1;
    }

    public TextView getButton2() {
        return button_2;
    }

    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * Looks up R.id.root_view on each call, so a layout without that id yields null.
     */
    public View getRootView() {
        return dialog.findViewById(R.id.root_view);
    }

    //setting
    public ALCommonDialog setTitle(String title) {
        // Null or empty text is ignored, so the title keeps its current text and visibility.
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        if (null != titleTextView) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ALCommonDialog setTitle(@StringRes int title) {
        // -1 is treated as "no title" and skips the resource lookup.
        if (title == -1) {
            return this;
        }
        return setTitle(ResourceUtils.getString(title));
    }

    public ALCommonDialog setText(CharSequence content, int gravity) {
        if (null == messageTextView || null == contentViewContainer) {
            return this;
        }
        // Empty content returns early, before the custom content is cleared, so setText("") does
        // not wipe a view added with setContentView.
        if (TextUtils.isEmpty(content)) {
            return this;
        }
        // Chooses the direction from the first strongly directional character, so Arabic text
        // reads right to left even under a left-to-right locale.
        int resolveDir = ensureTextDirectionAsset(messageTextView.getContext(), content);
        messageTextView.setTextDirection(resolveDir);

        messageTextView.setText(content);
        messageTextView.setVisibility(View.VISIBLE);
        // Clears any custom content views. If the message view was a child of this container, it
        // is detached as well, so the parent check below passes.
        contentViewContainer.removeAllViews();

        // Gravity is applied only when the message view is re-added here. If it still has a
        // parent, the text changes but the gravity does not.
        if (messageTextView.getParent() == null) {
            messageTextView.setGravity(gravity);
            contentViewContainer.addView(messageTextView);
        }
        return this;
    }

    public ALCommonDialog setText(int content) {
        if (null == dialog) {
            return this;
        }
        // Resource text defaults to START alignment, while setMessage defaults to CENTER.
        return setText(ResourceUtils.getString(content), Gravity.START);
    }

    public ALCommonDialog setText(int content, int gravity) {
        return setText(ResourceUtils.getString(content), gravity);
    }

    public ALCommonDialog setMessage(CharSequence message) {
        // Plain messages are centred. Use the overload with a gravity argument for other
        // alignment.
        return setText(message, Gravity.CENTER);
    }

    public ALCommonDialog setMessage(@StringRes int message) {
        return setMessage(ResourceUtils.getString(message));
    }

    public ALCommonDialog setMessage(String message, int gravity) {
        return setText(message, gravity);
    }


    public ALCommonDialog setMessage(int message, int gravity) {
        return setMessage(ResourceUtils.getString(message), gravity);
    }

    public ALCommonDialog addContentView(View contentView) {
        if (contentViewContainer != null) {
            // Fixes the content area at 75% of the screen height, for example 0.75 × 2340 = 1755
            // px, and truncates to an int.
            contentViewContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * 0.75f)));
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Unlike setContentView, existing children are kept and the buttons stay visible, so
            // repeated calls stack views in the container.
            contentViewContainer.addView(contentView);
        }
        return this;
    }

    public ALCommonDialog setContentView(View contentView) {
        setContentView(contentView, false);
        return this;
    }

    /**
     * Replaces the content area with a single view and hides the button row and the space above
     * it. When isWrapContent is false, the container keeps its layout height from the XML.
     */
    public ALCommonDialog setContentView(View contentView, boolean isWrapContent) {
        if (contentViewContainer != null) {
            contentViewContainer.removeAllViews();
            // When true, the container is forced to 75% of the screen height, the same as
            // addContentView.
            if (isWrapContent) {
                contentViewContainer.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * 0.75f)));
            }
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentViewContainer.addView(contentView);
            spaceView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public ALCommonDialog setContentView(@LayoutRes int contentViewResId) {
        // Replaces the whole dialog content with a new layout. The view fields found in initView
        // are not looked up again.
        dialog.setContentView(contentViewResId);
        return this;
    }

    /**
     * Button 0 text defaults to TYPE_NORMAL (primary colour), while buttons 1 and 2 default to
     * TYPE_GREY.
     */
    public ALCommonDialog setButton0OnClickListener(@StringRes int positiveTextRes, OnClickListener listener) {
        return setButton0OnClickListener(ResourceUtils.getString(positiveTextRes), TYPE_NORMAL, listener);
    }

    public ALCommonDialog setButton1OnClickListener(@StringRes int negativeTextRes, OnClickListener listener) {
        return setButton1OnClickListener(ResourceUtils.getString(negativeTextRes), TYPE_GREY, listener);
    }

    public ALCommonDialog setButton2OnClickListener(@StringRes int neutralTextRes, OnClickListener listener) {
        return setButton2OnClickListener(ResourceUtils.getString(neutralTextRes), TYPE_GREY, listener);
    }

    public ALCommonDialog setButton0OnClickListener(@StringRes int stringId) {
        // No listener is passed, so this button only shows the text and dismisses the dialog when
        // clicked.
        return setButton0OnClickListener(ResourceUtils.getString(stringId), TYPE_NORMAL, null);
    }

    public ALCommonDialog setButton0OnClickListener(String text, OnClickListener listener) {
        return setButton0OnClickListener(text, TYPE_NORMAL, listener);
    }

    public ALCommonDialog setButton0OnClickListener(@StringRes int textId, @BUTTON_TYPE int textType, OnClickListener listener) {
        return setButton0OnClickListener(ResourceUtils.getString(textId), textType, listener);
    }

    public ALCommonDialog setButton0OnClickListener(OnClickListener listener) {
        return setButton0OnClickListener(listener, true);
    }

    @SuppressLint("ResourceAsColor")
    public ALCommonDialog setButton0OnClickListener(final OnClickListener listener, final boolean visibility) {
        View.OnClickListener listen = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (null != listener) {
                    listener.onClick(ALCommonDialog.this);
                }
                // Dismissal runs after the caller's listener, so the listener still sees an open
                // dialog. A null listener just closes it.
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        };
        if (null != button_0) {
            button_0.setOnClickListener(listen);
            if (visibility) {
                button_0.setVisibility(View.VISIBLE);
            } else {
                button_0.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Colour and text are set before the listener overload, which always makes the button visible.
     */
    public ALCommonDialog setButton0OnClickListener(String text, @BUTTON_TYPE int textType, OnClickListener listener) {
        if (button_0 != null) {
            button_0.setTextColor(getColor(textType));
            button_0.setText(text);
        }
        return setButton0OnClickListener(listener);
    }

    public ALCommonDialog setButton1OnClickListener(@StringRes int stringId) {
        return setButton1OnClickListener(ResourceUtils.getString(stringId), TYPE_GREY, null);
    }

    public ALCommonDialog setButton1OnClickListener(String text, OnClickListener listener) {
        return setButton1OnClickListener(text, TYPE_GREY, listener);
    }

    public ALCommonDialog setButton1OnClickListener(@StringRes int textId, @BUTTON_TYPE int textType, OnClickListener listener) {
        return setButton1OnClickListener(ResourceUtils.getString(textId), textType, listener);
    }

    public ALCommonDialog setButton1OnClickListener(OnClickListener listener) {
        return setButton1OnClickListener(listener, true);
    }

    public ALCommonDialog setButton1OnClickListener(final OnClickListener listener, final boolean visibility) {
        // Same flow as button 0: the listener runs first, then the dialog is dismissed.
        View.OnClickListener listen = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (null != listener) {
                    listener.onClick(ALCommonDialog.this);
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        };
        if (null != button_1) {
            button_1.setOnClickListener(listen);
            if (visibility) {
                button_1.setVisibility(View.VISIBLE);
            } else {
                button_1.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Defaults to TYPE_GREY through the shorter overloads. Setting text here also forces button 1
     * visible.
     */
    public ALCommonDialog setButton1OnClickListener(String text, @BUTTON_TYPE int textType, OnClickListener listener) {
        if (button_1 != null) {
            button_1.setTextColor(getColor(textType));
            button_1.setText(text);
        }

        return setButton1OnClickListener(listener);
    }

    public ALCommonDialog setButton2OnClickListener(String text, OnClickListener listener) {
        return setButton2OnClickListener(text, TYPE_GREY, listener);
    }

    public ALCommonDialog setButton2OnClickListener(@StringRes int textId, @BUTTON_TYPE int textType, OnClickListener listener) {
        return setButton2OnClickListener(ResourceUtils.getString(textId), textType, listener);
    }

    public ALCommonDialog setButton2OnClickListener(OnClickListener listener) {
        return setButton2OnClickListener(listener, true);
    }

    public ALCommonDialog setButton2OnClickListener(final OnClickListener listener, final boolean visibility) {
        // Same flow as button 0: the listener runs first, then the dialog is dismissed.
        View.OnClickListener listen = new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                if (null != listener) {
                    listener.onClick(ALCommonDialog.this);
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        };
        if (null != button_2) {
            button_2.setOnClickListener(listen);
            if (visibility) {
                button_2.setVisibility(View.VISIBLE);
            } else {
                button_2.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Setting text here also forces button 2 visible.
     */
    public ALCommonDialog setButton2OnClickListener(String text, @BUTTON_TYPE int textType, OnClickListener listener) {
        if (button_2 != null) {
            button_2.setTextColor(getColor(textType));
            button_2.setText(text);
        }
        return setButton2OnClickListener(listener);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return dialog.findViewById(id);
    }

    /**
     * Static accessor for the wrapped Dialog, for Dialog APIs that this class does not forward.
     */
    public static Dialog getDialog(ALCommonDialog commonDialog) {
        return commonDialog.dialog;
    }

    /**
     * 点击指定 View 时取消弹窗
     */
    public void setCancelView(@IdRes int id) {
        View view = findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel goes through Dialog.cancel, so an OnCancelListener fires before the
                // dismissal. setDismissView skips the cancel listener.
                cancel();
            }
        });
    }

    /**
     * 点击指定 View 时关闭弹窗
     */
    public void setDismissView(@IdRes int id) {
        View view = findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ALCommonDialog noPadding() {
        if (null != contentViewContainer) {
            contentViewContainer.setPadding(0, 0, 0, 0);
        }
        return this;
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    public void show() {
        // Shows only when not already showing, so repeated calls do not stack. Any exception from
        // show is caught and discarded, which leaves the dialog hidden.
        try {
            if (null != dialog && !dialog.isShowing()) {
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
     * 设置弹窗是否可以被取消
     */
    public ALCommonDialog setCancelable(boolean isCancelable) {
        if (null != dialog) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }

    /**
     * true代表dialog弹出后点击dialog外部，dialog消失；
     * false则不会消失。
     */
    public ALCommonDialog setTouchCancelable(boolean isCanceledOnTouchOutside) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        }
        return this;
    }

    /**
     * Each call resets the height to WRAP_CONTENT and picks the width and animation from the
     * gravity, undoing any earlier setFullScreen or setHeightScreen.
     */
    public ALCommonDialog setGravity(int gravity) {
        @SuppressWarnings("ConstantConditions")
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The match is exact, so a combined value such as BOTTOM | CENTER_HORIZONTAL takes the
            // centred branch with widthOfCenter.
            if (gravity == Gravity.BOTTOM) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.alCommonDialogAnimBottom);
            } else {
                lp.width = widthOfCenter;
                window.setWindowAnimations(R.style.alCommonDialogCenter);
            }
            // Attributes are written back explicitly because changing lp alone does not update the
            // window.
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Call this after setGravity, because a later setGravity resets the height to WRAP_CONTENT.
     */
    public ALCommonDialog setFullScreen() {
        @SuppressWarnings("ConstantConditions")
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * height is a raw window height value in pixels or a LayoutParams constant, and the width is
     * forced to full screen.
     */
    public ALCommonDialog setHeightScreen(int height) {
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * dimAmount is the window's dim level behind the dialog, where 0 means no dimming and 1 means
     * fully dark.
     */
    public void setBackgroundAlpha(float dimAmount) {
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = dimAmount;
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void setTitleTextSize(float textSize) {
        if (titleTextView != null) {
            titleTextView.setTextSize(textSize);
        }
    }

    public void setMessageTextSize(float size) {
        if (messageTextView != null) {
            messageTextView.setTextSize(size);
        }
    }

    /**
     * The argument is passed as the second value of setLineSpacing, with 1.0F as the first.
     */
    public void setMessageTextLineSpacing(float add) {
        if (messageTextView != null) {
            messageTextView.setLineSpacing(1.0F, add);
        }
    }

    /**
     * 针对message可变颜色的样式
     */
    public void setMessageTextSpan(String content, String color, @ColorInt int textColor, boolean underLine) {
        // setText runs first so the message is visible, attached and given a text direction before
        // the span styling is applied.
        if (messageTextView != null) {
            setText(content, Gravity.START);
            messageTextView.setTextSpan(content, color, textColor, underLine);
        }
    }

    public void setButtonTextSize(float size) {
        // Sizes change only when all three buttons exist. If one is missing, none are changed.
        if (button_0 != null && button_1 != null && button_2 != null) {
            button_0.setTextSize(size);
            button_1.setTextSize(size);
            button_2.setTextSize(size);
        }
    }

    /**
     * 弹窗 按钮样式设置
     */
    public void setButton0BgAndEnable(int bg, boolean isEnable) {
        if (button_0 != null) {
            button_0.setBackgroundResource(bg);
            button_0.setEnabled(isEnable);
        }
    }

    /**
     * Combines the background, enabled state and a TYPE_ colour for button 0 in one call. An
     * unknown type falls back to grey.
     */
    public void setButton0BgAndEnableAndTextColor(int bg, boolean isEnable, @BUTTON_TYPE int textType) {
        if (button_0 != null) {
            button_0.setBackgroundResource(bg);
            button_0.setEnabled(isEnable);
            button_0.setTextColor(getColor(textType));
        }
    }

    /**
     * 弹窗 按钮样式设置
     */
    public void setButton1BgAndEnable(int bg, boolean isEnable) {
        if (button_1 != null) {
            button_1.setBackgroundResource(bg);
            button_1.setEnabled(isEnable);
        }
    }

    /**
     * 弹窗 按钮样式设置
     */
    public void setButton2BgAndEnable(int bg, boolean isEnable) {
        if (button_2 != null) {
            button_2.setBackgroundResource(bg);
            button_2.setEnabled(isEnable);
        }
    }

    /**
     * Runs only for cancel paths such as setCancelView, back press or an outside touch, and not
     * for button clicks, which dismiss.
     */
    public ALCommonDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (dialog != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return this;
    }

    /**
     * Fires on every close path, including button clicks, cancel and dismiss.
     */
    public ALCommonDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }


    // 按第一个强方向字符决定文字方向，没有时跟随系统语言的布局方向
    private int ensureTextDirectionAsset(Context context, CharSequence sequence) {
        boolean rightOption;
        boolean leftOption;
        // A null context or text falls back to left-to-right without looking at the locale.
        if (context == null || sequence == null) {
            return View.TEXT_DIRECTION_LTR;
        }
        int sequenceDirection = View.TEXT_DIRECTION_FIRST_STRONG;
        // Scans until the first strong character. Example: for "12 مرحبا" the digits and space are
        // weak or neutral and are skipped, and the first Arabic letter sets RTL.
        for (int i = 0; i < sequence.length(); i++) {
            int direction = Character.getDirectionality(sequence.charAt(i));
            rightOption = direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE;
            leftOption = direction == Character.DIRECTIONALITY_LEFT_TO_RIGHT || direction == Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING
                    || direction == Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE;
            if (rightOption) sequenceDirection = View.TEXT_DIRECTION_RTL;
            else if (leftOption) sequenceDirection = View.TEXT_DIRECTION_LTR;
            else continue;
            break;
        }
        // FIRST_STRONG still set means no strong character was found, as with "123" or an empty
        // sequence, so the locale's layout direction decides.
        if (sequenceDirection == View.TEXT_DIRECTION_FIRST_STRONG) {
            int direction = TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale);
            if (direction != View.LAYOUT_DIRECTION_RTL) {
                sequenceDirection = View.TEXT_DIRECTION_LTR;
            } else {
                sequenceDirection = View.TEXT_DIRECTION_RTL;
            }
        }
        return sequenceDirection;
    }
}
