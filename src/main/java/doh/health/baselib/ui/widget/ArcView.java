/*
 * Draws a gauge as a circular arc. A background arc covers the full sweep, a gradient arc covers
 * the progress part, and an icon sits at the arc's start. Attributes read in the constructor set
 * the colours, stroke width, angles, animation time and icon. setValues turns a value and a total
 * into a progress angle and animates mIncludedAngle from zero up to it. Each frame invalidates the
 * view, and onDraw rebuilds the paint and redraws from that field.
 */
package doh.health.baselib.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import doh.health.baselib.R;

public class ArcView extends View {

    private Paint mArcPaint;

    //颜色和宽度
    //画笔未走过的区域颜色
    private int bgStartColor;
    private int bgEndColor;
    //画笔走过的区域渐变的初始颜色、结束颜色
    private int startColor;
    private int endColor;
    //画笔宽度，矩形的宽度
    private float width;

    /*参数*/
    //整个圆弧的起始角度
    private float startAngle = 120;
    //整个圆弧的扫过的角度
    private float sweepAngle = 300;

    /**
     * Stored only for the getters below; drawing does not use these values.
     */
    private int mCurrentOriginValue;
    private int mCurrentOriginTarget;

    /*动画*/
    private int time;
    //中图片
    private int pic;
    //画笔走过的角度
    private float mIncludedAngle = 0;
    /**
     * Kept so that a later setValues call can cancel the animation still running.
     */
    private ValueAnimator mAnimator;

    public ArcView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    //xml属性配置
    private void init(Context context,@Nullable AttributeSet attrs) {
        // Without attributes, the colours and width keep their Java default of zero, while the
        // angles stay at 120 and 300.
        if(attrs == null){
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);

        startColor = typedArray.getColor(R.styleable.ArcView_start_color, Color.YELLOW);
        endColor = typedArray.getColor(R.styleable.ArcView_end_color, Color.GREEN);
        bgStartColor = typedArray.getColor(R.styleable.ArcView_bg_start_color, Color.LTGRAY);
        bgEndColor = typedArray.getColor(R.styleable.ArcView_bg_end_color, Color.LTGRAY);
        width = typedArray.getDimension(R.styleable.ArcView_width, 12);
        startAngle = typedArray.getInt(R.styleable.ArcView_start_angle, 120);
        sweepAngle = typedArray.getInt(R.styleable.ArcView_sweep_angle, 300);

        time = typedArray.getInt(R.styleable.ArcView_time, 3000);
        pic = typedArray.getResourceId(R.styleable.ArcView_pic,R.mipmap.ic_sport);

        typedArray.recycle();
    }

    /**
     * Called on every onDraw, so the stroke always follows the current width, multiplied by screen
     * density through dp2px.
     */
    private void initPaint(){
        //抗锯齿
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setAntiAlias(true);
        //设置画笔接合处的样式
        mArcPaint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔转弯处的样式
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔的样式
        mArcPaint.setStyle(Paint.Style.STROKE);
        //设置画笔的宽度
        mArcPaint.setStrokeWidth(dp2px(width));
    }

    private void drawArc(Canvas canvas) {
        //画笔走过的区域
        float boundleSize = dp2px(width / 2);
        // Insets the rectangle by half the stroke on each side so the stroke stays inside the
        // view. Example: width 12 at density 2 gives a 24 px stroke and a 12 px inset.
        RectF mOriginArcRectF = new RectF(boundleSize, boundleSize,
                getWidth() - boundleSize,
                getHeight() - boundleSize);
        //画笔未走过的区域，灰色部分
        SweepGradient sweepGradient = new SweepGradient(canvas.getWidth() / 2f, canvas.getHeight() / 2f,
                new int[]{bgStartColor, bgEndColor, bgStartColor}, null);
        mArcPaint.setShader(sweepGradient);
        //画圆弧，画笔起始角度，扫过的角度，画笔形状（true为扇形，false为弧形）
        canvas.drawArc(mOriginArcRectF, startAngle, sweepAngle, false, mArcPaint);

        //画笔走过的角度，颜色区域
        SweepGradient mSweepGradient = new SweepGradient(canvas.getWidth() / 2f, canvas.getHeight() / 2f, new int[]{startColor, endColor, startColor}, null);
        // Starts at the same angle as the background arc, so progress grows clockwise over it. On
        // Canvas, 0 degrees is 3 o'clock, so a start of 120 and a sweep of 300 leave a 60 degree
        // gap at the bottom.
        mArcPaint.setShader(mSweepGradient);
        //画笔走过的角度
        canvas.drawArc(mOriginArcRectF, startAngle, mIncludedAngle, false, mArcPaint);

        //drawable画图片
        double rectFAddCloseX = mOriginArcRectF.centerX() + (Math.cos(Math.toRadians(startAngle)) * mOriginArcRectF.width() / 2);
        // The icon is centred on the arc's start point: the centre plus cos and sin of startAngle
        // times the half-width and half-height. At 120 degrees that is half a radius left of
        // centre and about 0.87 of a radius below it.
        double rectFAddCloseY = mOriginArcRectF.centerY() + (Math.sin(Math.toRadians(startAngle)) * mOriginArcRectF.height() / 2);

        // The icon is decoded again on each draw, and if decodeResource returns null it is
        // skipped.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pic);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, (float) rectFAddCloseX - (bitmap.getWidth() / 2f), (float) rectFAddCloseY - (bitmap.getHeight() / 2f), mArcPaint);
        }
    }

    /**
     * total：总体
     * median：中间值
     * originvalue：原始值
     * originTarget：目标值
     */
    public int getCurrentOriginValue() {
        return mCurrentOriginValue;
    }

    public int getCurrentOriginTarget() {
        return mCurrentOriginTarget;
    }

    /**
     * The angle is min(median, total) / total × sweepAngle, so it never passes the full arc.
     * Example: total 8000, median 6000 and sweep 300 give 225 degrees, while median 9000 gives
     * 300. The animation runs for the time attribute, 3000 ms by default.
     */
    public void setValues(int total, int median, int originvalue, int originTarget) {
        mCurrentOriginValue = originvalue;
        mCurrentOriginTarget = originTarget;

        //画笔走过的角度
        float includedAngle = ((float) ((median > total) ? total : median)) / total * sweepAngle;
        //动画
        setAnimation(includedAngle, median, time);
    }

    /**
     * Uses the system display metrics, not the view's context, and only multiplies by density.
     */
    public float dp2px(float value) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return value * displayMetrics.density;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        drawArc(canvas);
    }

    /**
     * @param IncludedAngle 走过的角度
     * @param currentValue  当前值
     * @param duration      动画时间
     */
    private void setAnimation( float IncludedAngle, int currentValue, int duration) {
        // Cancelling the previous animator stops its updates, so only the new one writes
        // mIncludedAngle.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, IncludedAngle);
        mAnimator = valueAnimator;
        valueAnimator.setDuration(duration);
        valueAnimator.setTarget(mIncludedAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //赋值给走过的扫过的度数
                mIncludedAngle = (float) animation.getAnimatedValue();
                // postInvalidate schedules onDraw, which reads the new angle.
                postInvalidate();
            }
        });
        valueAnimator.start();
    }


}
