/*
 * Makes text look medium bold by filling and also stroking each glyph with the TextView's own
 * paint, which widens every outline. The stroke width comes from the strokeWidth attribute,
 * falling back to 0.9, and is applied again before each draw.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import doh.health.baselib.R;

/**
 * 中粗字体
 */

public class MediumBoldTextView extends AppCompatTextView {
    /**
     * The attribute-set constructors read strokeWidth; the one-argument constructor keeps 0.9.
     */
    private float mStrokeWidth = 0.9f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle as the default style lets theme text-view defaults apply, as they
        // would to a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBold_TextView,
                defStyleAttr, 0);
        // When the attribute is absent, the field initializer's 0.9 is kept.
        mStrokeWidth = typedArray.getFloat(R.styleable.MediumBold_TextView_strokeWidth, mStrokeWidth);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // The paint belongs to the TextView, so both settings are applied again on every draw
        // before the normal text rendering. A stroke widens each glyph by half the width on every
        // side.
        paint.setStrokeWidth(mStrokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    public void setStrokeWidth(float strokeWidth) {
        // The new width is used at the next onDraw.
        mStrokeWidth = strokeWidth;
    }
}
