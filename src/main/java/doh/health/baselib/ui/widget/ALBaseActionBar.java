/*
 * A reusable toolbar view that inflates a fixed layout into itself and keeps references to its
 * arrow, title, subtitle, image-menu, text-menu and edit-text children. When the bar is built from
 * XML, initItemsView reads the styled attributes once and hands them to one init method per area;
 * each sets text, color, size, drawable and visibility. Title and subtitle each have a
 * start-aligned view and a centered view, and the shared gravityOfTitle field picks which one of
 * each pair is shown. Each call to setTitle or setSubtitle overwrites that field. Clicks on the
 * clickable children pass through one shared ViewClickListener to onClick, then to the optional
 * OnBarViewClickListener.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

import utils.ViewClickListener;
import utils.DensityUtil;

/**
 * 通用的actionbar工具栏
 */
public class ALBaseActionBar extends FrameLayout implements View.OnClickListener {

    /**
     * Enabled color for text menu 0, which setMenuTextView0Enable reapplies. Only initTextMenu0
     * writes it; setMenuTextView0Color does not.
     */
    private int colorOfTextMenu0 = Color.BLACK;
    /**
     * Color that setMenuTextView0Enable(false) paints on text menu 0.
     */
    private int colorOfTextMenu0Disable = Color.LTGRAY;
    private int colorOfTextMenu1 = Color.BLACK;
    private int colorOfTextMenu1Disable = Color.LTGRAY;
    /**
     * Gravity.CENTER selects the centered title and subtitle views; any other value selects the
     * start views. Title and subtitle share this one field.
     */
    private int gravityOfTitle = Gravity.CENTER;
    private AppCompatImageView arrowView;
    private AppCompatImageView menuImageView0;
    private AppCompatImageView menuImageView1;
    private AppCompatTextView menuTextView0;
    private AppCompatTextView menuTextView1;
    private AppCompatEditText menuEditTextStart;
    private AppCompatEditText menuEditTextCenter;
    private AppCompatEditText menuEditTextEnd;
    /**
     * May be null, in which case onClick drops the click.
     */
    private OnBarViewClickListener onActionViewClickListener;
    /**
     * Drawable resource drawn at the end of the centered subtitle; 0 means none. Only initTitle
     * sets it, before its own setSubtitle call reads it.
     */
    private int subCenterTileDrawableEnd;
    private CharSequence subtitle;
    private TextView subtitleView;
    private TextView subtitleViewCenter;
    /**
     * Last title passed to setTitle, stored even when empty.
     */
    private CharSequence title;
    private TextView titleView;
    private MediumBoldTextView titleViewCenter;

    /**
     * Without attributes, initItemsView skips all XML setup: the title and subtitle views stay
     * hidden and the other children keep their layout defaults.
     */
    public ALBaseActionBar(@NonNull Context context) {
        super(context);
        initItemsView(null);
    }

    public ALBaseActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItemsView(attrs);
    }

    public ALBaseActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItemsView(attrs);
    }

    /**
     * The arrow is shown unless the attribute is explicitly false. A drawable replaces the
     * layout's image only when one is given.
     */
    private void initArrow(final TypedArray attributes) {
        boolean showArrow = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarShowArrow, true);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
        Drawable drawable = attributes.getDrawable(R.styleable.ALBaseActionBar_ALActionBarArrowDrawable);
        if (drawable != null) {
            arrowView.setImageDrawable(drawable);
        }
    }

    /**
     * With no background attribute, the bar falls back to the transparent color resource.
     */
    private void initBackground(final TypedArray attributes) {
        setBackgroundColor(attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarBackgroundColor, ContextCompat.getColor(getContext(), R.color.transparent)));
    }

    /**
     * The center edit box is shown only when its show attribute is present in the XML; its value
     * is never read.
     */
    private void initEditTextCenter(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowEditTextMenuCenter);
        String hint = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuCenterHintText);
        if (!TextUtils.isEmpty(hint)) {
            menuEditTextCenter.setHint(hint);
        }
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuCenterTextColor)) {
            int textColor = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuCenterTextColor, Color.BLACK);
            menuEditTextCenter.setTextColor(textColor);
        }
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuCenterDrawableLeft)) {
            // getResourceId returns the -1 default when the attribute is not a resource reference,
            // so such a value leaves the drawable unchanged.
            int drawable = attributes.getResourceId(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuCenterDrawableLeft, -1);
            if (drawable != -1) {
                menuEditTextCenter.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), drawable), null, null, null);
            }
        }
        // getDimension already returns pixels, which is why the size is applied in
        // COMPLEX_UNIT_PX. The 20 default is therefore 20 raw pixels, not dp.
        float textSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuCenterTextSize, 20.0F);
        menuEditTextCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        menuEditTextCenter.setVisibility(isExistMenu ? VISIBLE : GONE);
    }

    /**
     * Same steps as initEditTextCenter, applied to the end edit box and its own attributes.
     */
    private void initEditTextEnd(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowEditTextMenuEnd);
        String hint = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuEndHintText);
        if (!TextUtils.isEmpty(hint)) {
            menuEditTextEnd.setHint(hint);
        }
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuEndTextColor)) {
            int textColor = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuEndTextColor, Color.BLACK);
            menuEditTextEnd.setTextColor(textColor);
        }
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuEndDrawableLeft)) {
            int drawable = attributes.getResourceId(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuEndDrawableLeft, -1);
            if (drawable != -1) {
                menuEditTextEnd.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), drawable), null, null, null);
            }
        }
        float textSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuEndTextSize, 20.0F);
        menuEditTextEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        menuEditTextEnd.setVisibility(isExistMenu ? VISIBLE : GONE);
    }

    /**
     * Same steps as initEditTextCenter, applied to the start edit box and its own attributes.
     */
    private void initEditTextStart(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowEditTextMenuStart);
        String hint = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuStartHintText);
        if (!TextUtils.isEmpty(hint)) {
            menuEditTextStart.setHint(hint);
        }
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuStartTextColor)) {
            int textColor = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuStartTextColor, Color.BLACK);
            menuEditTextStart.setTextColor(textColor);
        }
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuStartDrawableLeft)) {
            int drawable = attributes.getResourceId(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuStartDrawableLeft, -1);
            if (drawable != -1) {
                menuEditTextStart.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), drawable), null, null, null);
            }
        }
        float textSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarEditTextMenuStartTextSize, 20.0F);
        menuEditTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        menuEditTextStart.setVisibility(isExistMenu ? VISIBLE : GONE);
    }

    /**
     * With a src, the image shows unless the show attribute is explicitly false; without a src, it
     * shows only if that attribute is true. For example, src set and show absent gives VISIBLE,
     * src set and show=false gives GONE, and no src with show absent gives GONE.
     */
    private void initImageMenu0(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowImageMenu0);
        boolean showImage0 = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarShowImageMenu0, false);
        int resId = attributes.getResourceId(R.styleable.ALBaseActionBar_ALActionBarImageMenu0Src, -1);
        boolean enable = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarImageMenu0Enable, true);
        if (resId != -1) {
            menuImageView0.setImageResource(resId);
            menuImageView0.setVisibility((isExistMenu && !showImage0) ? GONE : VISIBLE);
        } else {
            menuImageView0.setVisibility(showImage0 ? VISIBLE : GONE);
        }
        // Looks the view up by id; this is the same view as menuImageView0.
        setViewEnable(R.id.actionbar_image_menu0, enable);
    }

    /**
     * Same visibility rules as initImageMenu0, for the second image menu.
     */
    private void initImageMenu1(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowImageMenu1);
        boolean showImage1 = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarShowImageMenu1, false);
        int resId = attributes.getResourceId(R.styleable.ALBaseActionBar_ALActionBarImageMenu1Src, -1);
        boolean enable = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarImageMenu1Enable, true);
        if (resId != -1) {
            menuImageView1.setImageResource(resId);
            menuImageView1.setVisibility((isExistMenu && !showImage1) ? GONE : VISIBLE);
        } else {
            menuImageView1.setVisibility(showImage1 ? VISIBLE : GONE);
        }
        setViewEnable(R.id.actionbar_image_menu1, enable);
    }

    // 绑定布局，查找子view
    private void initItemsView(final AttributeSet attrs) {
        // Passing this as the root attaches the layout's children to the bar itself, so every
        // findViewById below resolves against them. Inflation must come first.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar, this);
        // One listener, built with 1000L, is shared by all clickable children. Its onClickView
        // forwards to this bar's onClick.
        ViewClickListener clickListener = new ViewClickListener(1000L) {
            @Override
            public void onClickView(View view) {
                ALBaseActionBar.this.onClick(view);
            }
        };
        arrowView = findViewById(R.id.actionbar_arrow);

        // 文字标题
        titleView = findViewById(R.id.actionbar_title_start);
        // All four title views start hidden, so only the ones chosen later by setTitle or
        // setSubtitle appear.
        titleView.setVisibility(GONE);
        subtitleView = findViewById(R.id.actionbar_subtitle_start);
        subtitleView.setVisibility(GONE);
        titleViewCenter = findViewById(R.id.actionbar_title_center);
        titleViewCenter.setVisibility(GONE);
        subtitleViewCenter = findViewById(R.id.actionbar_subtitle_center);
        subtitleViewCenter.setVisibility(GONE);

        menuImageView0 = findViewById(R.id.actionbar_image_menu0);
        menuImageView1 = findViewById(R.id.actionbar_image_menu1);
        menuTextView0 = findViewById(R.id.actionbar_text_menu0);
        menuTextView1 = findViewById(R.id.actionbar_text_menu1);
        menuEditTextStart = findViewById(R.id.actionbar_edittext_start);
        menuEditTextCenter = findViewById(R.id.actionbar_edittext_center);
        menuEditTextEnd = findViewById(R.id.actionbar_edittext_end);
        // Only these seven children get the listener. The subtitles and edit texts never reach
        // OnBarViewClickListener.
        arrowView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        titleViewCenter.setOnClickListener(clickListener);
        menuImageView0.setOnClickListener(clickListener);
        menuImageView1.setOnClickListener(clickListener);
        menuTextView0.setOnClickListener(clickListener);
        menuTextView1.setOnClickListener(clickListener);
        if (null != attrs) {
            // 初始化前端属性
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ALBaseActionBar);
            initArrow(attributes);
            initTitle(attributes);
            initImageMenu0(attributes);
            initImageMenu1(attributes);
            initTextMenu0(attributes);
            initTextMenu1(attributes);
            initShadow(attributes);
            initBackground(attributes);
            initEditTextStart(attributes);
            initEditTextCenter(attributes);
            initEditTextEnd(attributes);
            attributes.recycle();
        }
    }

    /**
     * When the attribute is true, 1 dp of elevation and translationZ gives the bar a bottom
     * shadow. Otherwise both stay at their defaults.
     */
    private void initShadow(final TypedArray attributes) {
        if (attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarShowBottomShadow, false)) {
            setElevation(DensityUtil.dpToPx(1.0F));
            setTranslationZ(DensityUtil.dpToPx(1.0F));
        }
    }

    /**
     * Visibility follows initImageMenu0's rules, keyed on non-empty text instead of a src. Text
     * size is applied only when set; otherwise the layout's size stays.
     */
    private void initTextMenu0(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowTextMenu0);
        boolean showText0 = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarShowTextMenu0, false);
        boolean enable = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarTextMenu0Enable, true);

        String menu0Text = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarTextMenu0Text);
        // The field is rewritten even when the attribute is absent, in which case it keeps its
        // current value, black by default.
        colorOfTextMenu0 = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarTextMenu0TextColor, colorOfTextMenu0);
        menuTextView0.setTextColor(colorOfTextMenu0);
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarTextMenu0TextSize)) {
            float textSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarTextMenu0TextSize, 20.0F);
            menuTextView0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        colorOfTextMenu0Disable = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarTextMenu0TextColorDisable, colorOfTextMenu0Disable);

        if (!TextUtils.isEmpty(menu0Text)) {
            menuTextView0.setText(menu0Text);
            menuTextView0.setVisibility((isExistMenu && !showText0) ? GONE : VISIBLE);
        } else {
            menuTextView0.setVisibility(showText0 ? VISIBLE : GONE);
        }
        // This runs last, so the final color comes from here. A disabled menu ends up with
        // colorOfTextMenu0Disable, light gray unless overridden, even if a text color was set
        // above.
        setMenuTextView0Enable(enable);
    }

    /**
     * Unlike initTextMenu0, the color is applied only when its attribute exists. The text size is
     * always applied, falling back to 20 px.
     */
    private void initTextMenu1(final TypedArray attributes) {
        boolean isExistMenu = attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarShowTextMenu1);
        boolean showText1 = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarShowTextMenu1, false);
        boolean enable = attributes.getBoolean(R.styleable.ALBaseActionBar_ALActionBarTextMenu1Enable, true);

        String menu1Text = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarTextMenu1Text);
        if (attributes.hasValue(R.styleable.ALBaseActionBar_ALActionBarTextMenu1TextColor)) {
            colorOfTextMenu1 = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarTextMenu1TextColor, colorOfTextMenu1);
            menuTextView1.setTextColor(colorOfTextMenu1);
        }
        float textSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarTextMenu1TextSize, 20.0F);
        menuTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        colorOfTextMenu1Disable = attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarTextMenu1TextColorDisable, colorOfTextMenu1Disable);

        if (!TextUtils.isEmpty(menu1Text)) {
            menuTextView1.setText(menu1Text);
            menuTextView1.setVisibility((isExistMenu && !showText1) ? GONE : VISIBLE);
        } else {
            menuTextView1.setVisibility(showText1 ? VISIBLE : GONE);
        }
        setMenuTextView1Enable(enable);
    }

    /**
     * A non-empty Title attribute wins over TitleCenter. If only TitleCenter is set, the title is
     * centered and the method returns early, so subtitle, size and color attributes are skipped.
     */
    private void initTitle(final TypedArray attributes) {
        title = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarTitle);
        subtitle = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarSubtitle);
        if (TextUtils.isEmpty(title)) {
            title = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarTitleCenter);
            if (!TextUtils.isEmpty(title)) {
                gravityOfTitle = Gravity.CENTER;
                setTitle(title, Gravity.CENTER);
                return;
            }
        }
        // Here gravityOfTitle still holds its CENTER default, so a SubtitleCenter value is placed
        // in the centered subtitle view. A plain Subtitle goes to the start view.
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = attributes.getString(R.styleable.ALBaseActionBar_ALActionBarSubtitleCenter);
            subCenterTileDrawableEnd = attributes.getResourceId(R.styleable.ALBaseActionBar_ALActionBarSubtitleDrawableEnd, 0);
            if (!TextUtils.isEmpty(subtitle)) {
                setSubtitle(subtitle, gravityOfTitle);
            }
        } else {
            setSubtitle(subtitle, Gravity.START);
        }
        // Gravity attribute value 1 means CENTER; anything else, including absent, means START.
        // For example, Title="A" with SubtitleCenter="B" and no gravity gives a centered "B" and a
        // start-aligned "A".
        int gravity = attributes.getInt(R.styleable.ALBaseActionBar_ALActionBarTitleGravity, 0);
        gravityOfTitle = gravity == 1 ? Gravity.CENTER : Gravity.START;
        setTitle(title, gravityOfTitle);

        // A size of 0 stands for the attribute being absent, so only positive sizes replace the
        // layout's size.
        float titleTextSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarTitleTextSize, 0);
        if (titleTextSize > 0) {
            setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        float subtitleTextSize = attributes.getDimension(R.styleable.ALBaseActionBar_ALActionBarSubtitleTextSize, 0);
        if (subtitleTextSize > 0) {
            setSubtitleTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        }

        // Both colors default to the color_text_1 resource.
        setTitleColor(attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarTitleTextColor, ContextCompat.getColor(getContext(), R.color.color_text_1)));
        setSubTitleColor(attributes.getColor(R.styleable.ALBaseActionBar_ALActionBarSubtitleTextColor, ContextCompat.getColor(getContext(), R.color.color_text_1)));
    }

    /**
     * Colors the start and centered subtitles alike, so the color survives a later gravity switch.
     */
    private void setSubTitleColor(@ColorInt int color) {
        if (null != subtitleView) {
            subtitleView.setTextColor(color);
            subtitleViewCenter.setTextColor(color);
        }
    }

    private void setTitleColor(@ColorInt int color) {
        if (null != titleView) {
            titleView.setTextColor(color);
            titleViewCenter.setTextColor(color);
        }
    }

    public AppCompatEditText getCenterEditText() {
        return menuEditTextCenter;
    }

    public AppCompatImageView getMenuImageView0() {
        return menuImageView0;
    }

    public AppCompatTextView getMenuTextView0() {
        return menuTextView0;
    }

    /**
     * Fed by the shared click listener with the clicked child. A receiver can tell children apart
     * by comparing view ids.
     */
    @Override
    public void onClick(View v) {
        if (null != onActionViewClickListener) {
            onActionViewClickListener.onBarViewClick(v);
        }
    }

    public void setLeftArrowVisibleState(boolean show) {
        if (null != arrowView)
            arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    public final void setMenuImageView0Drawable(@DrawableRes int resId) {
        if (null != menuImageView0)
            menuImageView0.setImageResource(resId);
    }

    public final void setMenuImageView0Enable(boolean enable) {
        if (null != menuImageView0) {
            menuImageView0.setEnabled(enable);
        }
    }

    public final void setMenuImageView0Visible(boolean visible) {
        if (null != menuImageView0) {
            menuImageView0.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public final void setMenuImageView1Drawable(@DrawableRes int resId) {
        if (null != menuImageView1)
            menuImageView1.setImageResource(resId);
    }

    public final void setMenuImageView1Enable(boolean enable) {
        if (null != menuImageView1) {
            menuImageView1.setEnabled(enable);
        }
    }

    public final void setMenuImageView1Visible(boolean visible) {
        if (null != menuImageView1) {
            menuImageView1.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Changes only the view. The next setMenuTextView0Enable call repaints with the stored colors.
     */
    public final void setMenuTextView0Color(int color) {
        if (null != menuTextView0) {
            menuTextView0.setTextColor(color);
        }
    }

    /**
     * Swaps the text color between the stored enabled and disabled colors as well as toggling the
     * enabled flag.
     */
    public final void setMenuTextView0Enable(boolean enable) {
        if (null != menuTextView0) {
            menuTextView0.setEnabled(enable);
            menuTextView0.setTextColor(enable ? colorOfTextMenu0 : colorOfTextMenu0Disable);
        }
    }

    public final void setMenuTextView0Text(@StringRes int text) {
        if (null != menuTextView0) {
            menuTextView0.setText(text);
        }
    }

    public final void setMenuTextView0Text(String text) {
        if (null != menuTextView0) {
            menuTextView0.setText(text);
        }
    }

    public final void setMenuTextView0Visible(boolean visible) {
        if (null != menuTextView0) {
            menuTextView0.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Changes only the view. The next setMenuTextView1Enable call repaints with the stored colors.
     */
    public final void setMenuTextView1Color(int color) {
        if (null != menuTextView1) {
            menuTextView1.setTextColor(color);
        }
    }

    public final void setMenuTextView1Enable(boolean enable) {
        if (null != menuTextView1) {
            menuTextView1.setEnabled(enable);
            menuTextView1.setTextColor(enable ? colorOfTextMenu1 : colorOfTextMenu1Disable);
        }
    }

    public final void setMenuTextView1Text(@StringRes int text) {
        if (null != menuTextView1) {
            menuTextView1.setText(text);
        }
    }

    public final void setMenuTextView1Text(String text) {
        if (null != menuTextView1) {
            menuTextView1.setText(text);
        }
    }

    public final void setMenuTextView1Visible(boolean visible) {
        if (null != menuTextView1) {
            menuTextView1.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Passing null stops click delivery.
     */
    public final void setOnActionViewClickListener(OnBarViewClickListener onActionViewClickListener) {
        this.onActionViewClickListener = onActionViewClickListener;
    }

    /**
     * Uses whichever gravity the latest title or subtitle call stored.
     */
    public final void setSubtitle(CharSequence subtitle) {
        setSubtitle(subtitle, gravityOfTitle);
    }

    /**
     * Gravity is stored before the empty check. An empty subtitle changes no view, so an earlier
     * subtitle stays visible with its old text.
     */
    public final void setSubtitle(CharSequence subtitle, int gravity) {
        this.subtitle = subtitle;
        this.gravityOfTitle = gravity;
        if (TextUtils.isEmpty(subtitle))
            return;
        // The centered branch also hides the start title, and the start branch hides the centered
        // title. Only the one title view that matches this gravity can remain visible.
        if (gravityOfTitle == Gravity.CENTER) {
            subtitleViewCenter.setText(subtitle);
            subtitleViewCenter.setVisibility(VISIBLE);
            // 居中的副标题在末尾显示图标（未配置时不显示）
            subtitleViewCenter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    subCenterTileDrawableEnd != 0 ? ContextCompat.getDrawable(getContext(), subCenterTileDrawableEnd) : null, null);
            // Adds 2 dp between the centered subtitle text and its end drawable.
            subtitleViewCenter.setCompoundDrawablePadding(DensityUtil.dpToPx(2.0F));
            subtitleView.setVisibility(GONE);
            titleView.setVisibility(GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
            subtitleViewCenter.setVisibility(GONE);
            titleViewCenter.setVisibility(GONE);
        }
    }

    public final void setSubtitleTextSize(int unit, float size) {
        if (null != subtitleView) {
            subtitleView.setTextSize(unit, size);
            subtitleViewCenter.setTextSize(unit, size);
        }
    }

    /**
     * The id must name a TextView inside this bar. An id of a different view type throws
     * ClassCastException on assignment, and an unknown id does nothing.
     */
    public final void setText(@IdRes int id, @StringRes int textResId) {
        TextView textView = findViewById(id);
        if (null != textView)
            textView.setText(textResId);
    }

    public final void setText(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        if (null != textView)
            textView.setText(text);
    }

    public final void setTextColor(@IdRes int id, @ColorRes int colorResId) {
        TextView textView = findViewById(id);
        if (null != textView)
            textView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * The single-argument setTextSize uses sp, unlike the pixel sizes applied from attributes.
     */
    public final void setTextSize(@IdRes int id, float size) {
        TextView textView = findViewById(id);
        if (null != textView)
            textView.setTextSize(size);
    }

    public final void setTitle(CharSequence title) {
        setTitle(title, gravityOfTitle);
    }

    /**
     * Same pattern as setSubtitle. An empty title only records the gravity and leaves the current
     * views as they are.
     */
    public final void setTitle(CharSequence title, int gravity) {
        this.title = title;
        this.gravityOfTitle = gravity;
        if (TextUtils.isEmpty(title))
            return;
        if (gravityOfTitle == Gravity.CENTER) {
            titleViewCenter.setText(title);
            titleViewCenter.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
            titleViewCenter.setVisibility(GONE);
        }
    }

    public final void setTitleTextSize(int unit, float size) {
        if (null != titleView) {
            titleView.setTextSize(unit, size);
            titleViewCenter.setTextSize(unit, size);
        }
    }

    /**
     * Acts only on the title view that matches the current gravity; the other view is left
     * untouched.
     */
    public final void setTitleVisible(boolean visible) {
        if (gravityOfTitle == Gravity.CENTER) {
            titleViewCenter.setVisibility(visible ? VISIBLE : GONE);
        } else {
            titleView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Works on any child view by id, and does nothing when the id is not found in this bar.
     */
    public final void setViewEnable(@IdRes int id, boolean enabled) {
        View view = findViewById(id);
        if (null != view)
            view.setEnabled(enabled);
    }

    public final void setViewPadding(@IdRes int id, int left, int top, int right, int bottom) {
        View view = findViewById(id);
        if (null != view)
            view.setPadding(left, top, right, bottom);
    }

    /**
     * Receives the clicked child view, which is one of the seven children wired in initItemsView.
     */
    public interface OnBarViewClickListener {
        void onBarViewClick(View view);
    }
}
