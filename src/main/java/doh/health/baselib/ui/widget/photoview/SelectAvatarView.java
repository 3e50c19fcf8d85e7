/*
 * Builds an avatar picker by inflating the select_avator layout into itself: a circular avatar
 * image plus two selection-marker images. Every constructor runs initView, which reads optional
 * avatar width and height attributes (40dp by default), finds the child views and sizes them
 * through setParam. The select method shows or hides the markers and passes the selected flag on
 * to the avatar, while setOnlyShowPhoto can only hide the markers. The view registers itself as
 * its own click listener.
 */
package doh.health.baselib.ui.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import doh.health.baselib.R;
import doh.health.baselib.ui.image.CircleImageView;

import utils.DensityUtil;

/**
 * 选择头像的组件
 */
public class SelectAvatarView extends LinearLayoutCompat implements View.OnClickListener {

    private AppCompatImageView avatar_select;
    private AppCompatImageView avatar_select_1;
    private CircleImageView avator;
    private LinearLayoutCompat mRootLayout;

    public SelectAvatarView(Context context) {
        super(context);
        initView(context, null);
    }

    public void setImageDrawable(Drawable drawable) {
        // A null drawable is ignored, so the current avatar image stays.
        if (drawable != null) {
            avator.setImageDrawable(drawable);
        }
    }

    public void setImageDrawable(int resId) {
        avator.setImageResource(resId);
    }

    public SelectAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // With the one-argument constructor attrs is null, so both reads below fall back to their
        // 40dp defaults.
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.SelectAvatarView);

        float width = mTypeArray.getDimension(R.styleable.SelectAvatarView_avator_width, DensityUtil.dp2px(40.0F));
        float height = mTypeArray.getDimension(R.styleable.SelectAvatarView_avator_height, DensityUtil.dp2px(40.0F));
        mTypeArray.recycle();

        mRootLayout = (LinearLayoutCompat) View.inflate(context, R.layout.select_avator, null);
        addView(mRootLayout);

        avatar_select = mRootLayout.findViewById(R.id.avatar_select);
        avatar_select_1 = mRootLayout.findViewById(R.id.avatar_select_1);
        avator = mRootLayout.findViewById(R.id.avatar);

        setParam(width, height);

        setOnClickListener(this);
    }

    public AppCompatImageView getAvator() {
        return avator;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {

    }

    /**
     * When selecting, number 0 shows the first marker and any other number shows the second. The
     * other marker is left as it is, so select(true, 0) followed by select(true, 1) shows both.
     * Deselecting hides both markers.
     */
    public void select(boolean isSelected, int number) {
        if (isSelected) {
            if (number == 0) {
                avatar_select.setVisibility(View.VISIBLE);
            } else {
                avatar_select_1.setVisibility(View.VISIBLE);
            }
        } else {
            avatar_select.setVisibility(View.GONE);
            avatar_select_1.setVisibility(View.GONE);
        }
        avator.setSelect(isSelected);
    }

    public void setOnlyShowPhoto(boolean isOnlyShowPhoto) {
        // Passing false changes nothing and does not bring hidden markers back.
        if (isOnlyShowPhoto) {
            avatar_select.setVisibility(View.GONE);
            avatar_select_1.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes are applied only when width is more than 10dp, and height is not checked. The casts
     * need the avatar and the first marker to sit directly inside a ConstraintLayout. At density 3
     * with the defaults, 120px becomes an avatar of 105px and a marker of 52px. The second marker
     * keeps its layout size.
     */
    public void setParam(float width, float height) {

        if (width > DensityUtil.dp2px(10.0F)) {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avator.getLayoutParams();
            layoutParams.width = (int) width - DensityUtil.dp2px(5.0F);
            layoutParams.height = (int) height - DensityUtil.dp2px(5.0F);
            avator.setLayoutParams(layoutParams);


            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) avatar_select.getLayoutParams();
            layoutParams1.width = layoutParams.width / 2;
            layoutParams1.height = layoutParams.height / 2;
            avatar_select.setLayoutParams(layoutParams1);
        }

    }
}
