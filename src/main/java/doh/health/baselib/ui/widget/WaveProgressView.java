/*
 * Draws a rising liquid fill: two animated wave bands whose surface sits at a height set by the
 * progress ratio, kept only where a source bitmap is opaque, with an optional cover bitmap drawn
 * on top. Source and cover come from XML attributes, are rasterised once, then rescaled to the
 * measured size in onMeasure. Each onDraw eases both surfaces toward the target level, shifts the
 * wave phases, rebuilds the two paths, blends them in an offscreen layer with DST_IN against the
 * source, and schedules the next frame 15 ms later. Nothing is drawn until a source bitmap exists.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import doh.health.baselib.R;

public class WaveProgressView extends View {

    /**
     * Amplitude in pixels: the quad control points sit this far above and below the surface line.
     */
    private float mWaveHeight = 20;//Y偏移量
    /**
     * One quadTo spans two of these, so a crest plus trough covers four, and the phase in distance
     * wraps at that length.
     */
    private float mWaveHalfWidth = 100;//半个完整波形的宽度
    private String mWaveColor = "#3CB9FF";//波的颜色
    /**
     * Divisor for the per-frame shift: each frame moves the first wave by mWaveHalfWidth /
     * mWaveSpeed, e.g. 100 / 20 = 5 px.
     */
    private int mWaveSpeed = 20;//波速

    private float mWaveHeight2 = 20;//Y偏移量
    private float mWaveHalfWidth2 = 100;//半个完整波形的宽度
    private String mWaveColor2 = "#59C4FF";//波的颜色
    /**
     * Same rule for the second wave: 100 / 30 gives about 3.33 px per frame, so it drifts more
     * slowly than the first.
     */
    private int mWaveSpeed2 = 30;//波速

    /**
     * Surface level currently drawn, in pixels from the top; onMeasure resets it to the full
     * height so the fill starts empty and eases upward.
     */
    private float CurY;//y坐标渐变
    private float CurY2;//y坐标渐变

    private int maxProgress = 100;
    private int currentProgress = 0;

    private int width;
    private int height;
    /**
     * Horizontal phase of the first wave, kept in [0, 4 × mWaveHalfWidth) so the path keeps
     * shifting left without the offset growing.
     */
    private float distance = 0;//波浪位移
    private float distance2 = 0;//波浪位移
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the waves already drawn only where the source bitmap is opaque, scaled by its
     * alpha, which gives the fill the source's shape.
     */
    private final PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap sourceBitmap;//源图，需纯色
    private Bitmap coverBitmap;//覆盖图，可以含文字等信息
    /**
     * Unscaled rasterised images; onMeasure always scales from these rather than from an earlier
     * scaled result.
     */
    private Bitmap sourceOriginal;
    private Bitmap coverOriginal;

    private Path mPath;
    private Paint mPathPaint;

    private Path mPath2;
    private Paint mPathPaint2;


    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read only when inflated from XML; a view built in code gets no source
        // bitmap here, and onDraw skips drawing without one.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView);
            Drawable sourceDrawable = typedArray.getDrawable(R.styleable.WaveProgressView_waveSource);
            if (sourceDrawable != null) {
                // Working and original fields share one bitmap until onMeasure replaces the
                // working one with a scaled copy.
                sourceOriginal = sourceBitmap = getBitmapFromDrawable(sourceDrawable);
            }
            Drawable coverDrawable = typedArray.getDrawable(R.styleable.WaveProgressView_waveCover);
            if (coverDrawable != null) {
                coverOriginal = coverBitmap = getBitmapFromDrawable(coverDrawable);
            }
            typedArray.recycle();
        }
        init();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        try {
            // Rasterises the drawable at its intrinsic size, or 1 px where it has none. On
            // OutOfMemoryError this returns null, which leaves the view drawing nothing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Sets up both fill paints from the default colour strings, then starts the frame loop with a
     * first redraw after 100 ms.
     */
    private void init() {
        mPath = new Path();
        mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStyle(Paint.Style.FILL);

        mPath2 = new Path();
        mPathPaint2 = new Paint();
        mPathPaint2.setAntiAlias(true);
        mPathPaint2.setStyle(Paint.Style.FILL);
        mPathPaint.setColor(Color.parseColor(mWaveColor));
        mPathPaint2.setColor(Color.parseColor(mWaveColor2));

        postInvalidateDelayed(100);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        if (sourceBitmap != null) {
            int i, k;//波线中间变量
            float tmpX, tmpY;
            ///////////////////////第一条波浪///////////////////////////

            float targetY = (float) ((maxProgress - currentProgress) * height) / maxProgress;

            // Moves halfway to the target each frame: from 400 toward 300 the level goes 350, 325,
            // 312.5 and so on.
            CurY = CurY - (CurY - targetY) / 2;

            mPath.rewind();
            mPath.moveTo(0 - distance, CurY);
            // Repeat count: width 720 and half width 100 give 720 / 400 + 1 = 2, so 6 iterations
            // of 4 half widths draw 2400 px, covering the width even after a left shift of up to
            // 400 px.
            i = width / ((int) mWaveHalfWidth * 4) + 1;
            k = 0;
            for (int j = 0; j < i * 3; j++) {
                // Each iteration adds a crest (control point above the line) then a trough
                // (control point below), with k moving two half widths per quad.
                tmpX = (k + 1) * mWaveHalfWidth - distance;
                mPath.quadTo(tmpX,
                        CurY - mWaveHeight,
                        (k + 2) * mWaveHalfWidth - distance,
                        CurY);
                k += 2;
                tmpY = (k + 1) * mWaveHalfWidth - distance;
                mPath.quadTo(tmpY,
                        CurY + mWaveHeight,
                        (k + 2) * mWaveHalfWidth - distance,
                        CurY);
                k += 2;
            }
            // Wraps at one full period, where the pattern repeats, so the wave shows no jump when
            // distance resets.
            distance = (distance + mWaveHalfWidth / mWaveSpeed) % (mWaveHalfWidth * 4);
            // Drops to the bottom corners so the whole area below the surface is filled.
            mPath.lineTo(width, height);
            mPath.lineTo(0, height);
            mPath.close();

            ////////////////////////第二条波浪///////////////////////////
            float targetY2 = (float) ((maxProgress - currentProgress) * height) / maxProgress;

            // Closes only a tenth of the gap per frame, so this band lags the first and the two
            // separate while the level moves: from 400 toward 300 it goes 390, 381 and so on.
            CurY2 = CurY2 - (CurY2 - targetY2) / 10;

            mPath2.rewind();
            mPath2.moveTo(0 - distance2, CurY2);
            i = width / ((int) mWaveHalfWidth2 * 4) + 1;
            k = 0;
            for (int j = 0; j < i * 3; j++) {
                tmpX = (k + 1) * mWaveHalfWidth2 - distance2;
                mPath2.quadTo(tmpX,
                        CurY2 - mWaveHeight2,
                        (k + 2) * mWaveHalfWidth2 - distance2,
                        CurY2);
                k += 2;
                tmpY = (k + 1) * mWaveHalfWidth2 - distance2;
                mPath2.quadTo(tmpY,
                        CurY2 + mWaveHeight2,
                        (k + 2) * mWaveHalfWidth2 - distance2,
                        CurY2);
                k += 2;
            }
            distance2 = (distance2 + mWaveHalfWidth2 / mWaveSpeed2) % (mWaveHalfWidth2 * 4);
            mPath2.lineTo(width, height);
            mPath2.lineTo(0, height);
            mPath2.close();
            ///////////////////////绘制第一条波浪图形///////////////////////////
            int saveLayer = canvas.saveLayer(0, 0, width, height, wavePaint);
            canvas.drawPath(mPath, mPathPaint);
            ///////////////////////绘制第二条波浪图形///////////////////////////
            canvas.drawPath(mPath2, mPathPaint2);
            wavePaint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(sourceBitmap, 0, 0, wavePaint);
            // Reset so the next frame's saveLayer, which passes this same paint, gets no blend
            // mode.
            wavePaint.setXfermode(null);
            canvas.restoreToCount(saveLayer);
            if (coverBitmap != null) {
                // Drawn after the layer is restored, so the cover sits over the fill and is not
                // masked by the source.
                canvas.drawBitmap(coverBitmap, 0, 0, null);
            }
        }

        // Scheduled even without a source bitmap, which keeps the loop running at one frame per 15
        // ms.
        postInvalidateDelayed(15);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Both surface levels reset to the bottom, so each measure pass restarts the fill from
        // empty.
        CurY = height = MeasureSpec.getSize(heightMeasureSpec);
        CurY2 = height = MeasureSpec.getSize(heightMeasureSpec);
        if (sourceOriginal != null && width > 0 && height > 0) {
            // Filtering off uses nearest-neighbour sampling, which keeps the mask's edges hard.
            sourceBitmap = Bitmap.createScaledBitmap(sourceOriginal, width, height, false);
        }
        if (coverOriginal != null && width > 0 && height > 0) {
            coverBitmap = Bitmap.createScaledBitmap(coverOriginal, width, height, false);
        }
    }

    /**
     * 设置波高及完整波形宽度
     *
     * @param mWaveHeight    波高
     * @param mWaveHalfWidth 完整波形的宽度
     */
    public void setWave(float mWaveHeight, float mWaveHalfWidth) {


        // Both waves get the same amplitude, and the given width is halved into the per-quad span:
        // setWave(20, 200) gives quads 100 px wide and a 400 px period.
        this.mWaveHeight = mWaveHeight;
        this.mWaveHalfWidth = mWaveHalfWidth / 2;
        this.mWaveHeight2 = mWaveHeight;
        this.mWaveHalfWidth2 = mWaveHalfWidth / 2;

    }

    public void setText(String text, int level) {
    }

    /**
     * Zero hides the view with GONE, taking it out of layout; any other value shows it, and the
     * next frames ease the surface toward the new level.
     */
    public void setCurrentProgress(int progress) {
        this.currentProgress = progress;
        if (currentProgress == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setMaxProgress(int progress) {
        // Becomes the divisor of the level formula from the next frame on.
        this.maxProgress = progress;
    }

    public void setWaveColor(String mWaveColor) {
        this.mWaveColor = mWaveColor;
        // Parsed at once, so an unparseable string throws IllegalArgumentException here rather
        // than during drawing.
        mPathPaint.setColor(Color.parseColor(mWaveColor));
    }

    public void setWaveColor(String mWaveColor1, String mWaveColor2) {
        this.mWaveColor = mWaveColor1;
        this.mWaveColor2 = mWaveColor2;
        mPathPaint.setColor(Color.parseColor(mWaveColor));
        mPathPaint2.setColor(Color.parseColor(mWaveColor2));
    }


    public void setWaveSpeed(int mWaveSpeed) {
        // Changes only the first wave's divisor; a larger value moves it more slowly.
        this.mWaveSpeed = mWaveSpeed;
    }
}
