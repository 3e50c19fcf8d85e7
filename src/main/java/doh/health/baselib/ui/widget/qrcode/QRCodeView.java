/*
 * Renders a QR code for qrContent in one of two modes. In pass mode (isEUPass) the view is sized
 * to EU_PASS_WIDTH_SIZE, and the bitmap is re-encoded on every draw and drawn edge to edge with no
 * border. Otherwise the view is sized to NORMAL_SIZE, the bitmap is encoded once, cached and inset
 * by one stroke width, and a rounded track is drawn around it. A repeating ValueAnimator then
 * either moves a half-length highlight around that track or spins a centred loading icon while
 * isLoading is set. setQRContent and setLoadingState clear the cached bitmap so the next draw
 * rebuilds it, and attach and detach start and cancel the animator.
 */
package doh.health.baselib.ui.widget.qrcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

import util.QrEncoder;
import utils.DensityUtil;

import drawing.DrawableUtil;

/**
 * 二维码展示控件;
 * 在EU印章情况下,二维码居中展示;
 * 在其他情况下,二维码外围绘制动画边框或加载图标。
 */
public class QRCodeView extends View {

    /**
     * Cached encoded bitmap. In normal mode, null means the next draw encodes again and rebuilds
     * the rectangles; in pass mode it is replaced on every draw.
     */
    private Bitmap qrBitmap;
    private String qrContent;
    private Paint paint;
    /**
     * rectSrc covers the whole QR bitmap and rectDes is where it lands in the view; the loading
     * pair does the same for the spinner icon and is built lazily.
     */
    private Rect rectSrc, rectDes, rectSrcLoading, rectDesLoading;
    private RectF rectPath;
    /**
     * pathSrc is the full rounded track around the code, and pathDes is the highlighted piece of
     * it, rebuilt on each animation frame.
     */
    private Path pathSrc, pathDes;
    private PathMeasure pathMeasure;
    private ValueAnimator valueAnimator;
    private float degree, radiusRound;
    private int colorQRCode;
    private int widthOfAnimation;
    /**
     * Colour of the track, and also the colour the QR code is encoded in while loading.
     */
    private int colorPathBack;
    private Bitmap loadingBitmap;
    private boolean isLoading, isEUPass;
    private long duration = 4000;
    /**
     * Both sizes are in pixels and are overwritten with the same value by setQRContent.
     */
    private int NORMAL_SIZE = DensityUtil.dp2px(164);
    private int EU_PASS_WIDTH_SIZE = DensityUtil.dp2px(200);

    public QRCodeView(Context context) {
        super(context);
        init();
    }

    public QRCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QRCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The listener divides the animated value by 1000, so one 4000 ms cycle maps to a fraction
        // from 0 to 1 that restarts indefinitely at constant speed.
        valueAnimator = ValueAnimator.ofFloat(1000);
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setInterpolator(new LinearInterpolator());
        widthOfAnimation = DensityUtil.dp2px(4);
        radiusRound = DensityUtil.dp2px(8);
        colorQRCode = ContextCompat.getColor(getContext(), R.color.color_green_code);
        colorPathBack = ContextCompat.getColor(getContext(), R.color.color_fill_2);
        loadingBitmap = DrawableUtil.toBitmap(ContextCompat.getDrawable(getContext(), R.drawable.al_loading));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (isEUPass) {
            // The view sets its own square size from the current mode on every draw before
            // painting.
            this.getLayoutParams().width = this.getLayoutParams().height = this.EU_PASS_WIDTH_SIZE;
            this.setLayoutParams(this.getLayoutParams());
            int width = this.EU_PASS_WIDTH_SIZE;
            width = Math.min(width, width);
            // The width equals the view size here, so the offset is 0 and the code fills the view.
            int offset = (this.EU_PASS_WIDTH_SIZE - width) / 2;
            this.qrBitmap = QrEncoder.encode(this.qrContent, width, width, 0, this.isLoading ? this.colorPathBack : this.colorQRCode);
            // If encoding fails, only what super.draw painted is shown.
            if (this.qrBitmap == null) {
                return;
            }
            this.rectSrc = new Rect(0, 0, this.qrBitmap.getWidth(), this.qrBitmap.getHeight());
            this.rectDes = new Rect(offset, offset, offset + width, offset + width);
            canvas.drawBitmap(this.qrBitmap, this.rectSrc, this.rectDes, this.paint);
        } else {
            this.getLayoutParams().width = this.getLayoutParams().height = this.NORMAL_SIZE;
            this.setLayoutParams(this.getLayoutParams());
            int width = this.NORMAL_SIZE;
            // With empty content nothing is drawn, and no bitmap, track or animation is set up.
            if (width == 0 || width == 0 || TextUtils.isEmpty(qrContent)) {
                return;
            }
            // The expensive setup runs only when the cache is clear: on the first draw, after
            // setQRContent, or after setLoadingState.
            if (qrBitmap == null) {
                // Shrinks the code by one stroke width on each side to leave room for the border.
                // For example, 492 px with a 12 px stroke gives a width of 468 and an offset of
                // 12.
                width = width - 2 * this.widthOfAnimation;
                width = Math.min(width, width);
                int offset = (this.NORMAL_SIZE - width) / 2;
                this.qrBitmap = QrEncoder.encode(this.qrContent, width, width, 2, this.isLoading ? this.colorPathBack : this.colorQRCode);
                if (this.qrBitmap == null) {
                    return;
                }
                this.rectSrc = new Rect(0, 0, this.qrBitmap.getWidth(), this.qrBitmap.getHeight());
                this.rectDes = new Rect(offset, offset, offset + width, offset + width);

                // The path and update listener are built together and rebuilt after setQRContent
                // clears them, so only one listener is registered at a time.
                if (this.pathSrc == null) {
                    this.pathSrc = new Path();
                    this.pathDes = new Path();
                    // The rectangle runs along the centre of the stroke. With offset 12 and stroke
                    // 12, left is 6 and right is 486, so the stroke covers 0–12 and 480–492 and
                    // meets the bitmap edges at 12 and 480.
                    this.rectPath = new RectF(offset - this.widthOfAnimation / 2.f, offset - this.widthOfAnimation / 2.f,
                            width + offset - this.widthOfAnimation / 2.f + this.widthOfAnimation, width + offset - this.widthOfAnimation / 2.f + this.widthOfAnimation);
                    this.pathSrc.addRoundRect(this.rectPath, this.radiusRound, this.radiusRound, Path.Direction.CW);
                    this.pathSrc.close();
                    this.pathMeasure = new PathMeasure(this.pathSrc, false);
                    // The listener checks isLoading on every frame, so switching state changes
                    // what it updates without registering it again.
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        private long timestamp = System.currentTimeMillis();

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float fraction = (float) animation.getAnimatedValue() / 1000.f;
                            if (isLoading) {
                                // The icon makes two full turns per cycle, so a fraction of 0.25
                                // gives 180°.
                                degree = 360 * fraction * 2;
                            } else {
                                float length = pathMeasure.getLength();
                                pathDes.reset();
                                // The highlight is half the track long and starts at fraction ×
                                // length. With a length of 1000 and a fraction of 0.8, the first
                                // call takes 800–1000, and the second takes 0–300 from the start
                                // to wrap around.
                                float end = fraction * length + length / 2;
                                pathMeasure.getSegment(fraction * length, end, pathDes, true);
                                if (end > length) {
                                    pathMeasure.getSegment(0.f, end - length, pathDes, true);
                                }
                            }
                            // Requests a redraw that picks up the new degree or pathDes.
                            postInvalidate();
                        }
                    });
                }
                // Does nothing if the animator is already running.
                start();
            }
            canvas.drawBitmap(qrBitmap, rectSrc, rectDes, paint);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(widthOfAnimation);
            paint.setColor(colorPathBack);
            // The full track is painted in the background colour first, and then either the icon
            // or the coloured highlight is drawn over it.
            canvas.drawPath(pathSrc, paint);
            if (isLoading) {
                canvas.save();
                // Rotating about the view centre makes the icon spin in place.
                canvas.rotate(degree, this.NORMAL_SIZE / 2.0f, this.NORMAL_SIZE / 2.0f);
                if (rectSrcLoading == null) {
                    // The icon is a quarter of the view wide and centred; at 492 px that is 123 px
                    // at an offset of 184.
                    width = (int) (Math.min(this.NORMAL_SIZE, this.NORMAL_SIZE) * .25f);
                    int offset = (this.NORMAL_SIZE - width) / 2;
                    rectSrcLoading = new Rect(0, 0, loadingBitmap.getWidth(), loadingBitmap.getHeight());
                    rectDesLoading = new Rect(offset, offset, offset + width, offset + width);
                }
                canvas.drawBitmap(loadingBitmap, rectSrcLoading, rectDesLoading, paint);
                canvas.restore();
            } else {
                paint.setColor(colorQRCode);
                canvas.drawPath(pathDes, paint);
            }
        }
    }

    /**
     * 切换到加载状态
     */
    public void setLoadingState() {
        // In pass mode with content the loading state is not applied. Otherwise, clearing qrBitmap
        // makes the next draw re-encode the code in colorPathBack.
        if (isEUPass && !TextUtils.isEmpty(this.qrContent)) {
            // 在小尺寸状态下(非EU状态)进行设置;
            return;
        }
        // 切换状态,变色;
        isLoading = true;
        qrBitmap = null;
        postInvalidate();
    }

    /**
     * 设置二维码的颜色
     */
    public void setQRColor(int color) {
        // In normal mode the cached bitmap keeps its old colour until it is cleared, so only the
        // highlight picks up the new colour at once.
        colorQRCode = color;
        postInvalidate();
    }

    /**
     * 设置二维码内容、是否EU模式及尺寸(dp)
     */
    public void setQRContent(String content, boolean isPass, int size) {
        // The size in dp applies to both modes.
        this.EU_PASS_WIDTH_SIZE = DensityUtil.dp2px(size);
        this.NORMAL_SIZE = DensityUtil.dp2px(size);
        this.qrContent = content;
        this.qrBitmap = null;
        this.isLoading = false;
        this.isEUPass = isPass;
        this.rectSrc = null;
        this.rectDes = null;
        this.rectSrcLoading = null;
        this.rectDesLoading = null;
        // Removing the listener and clearing pathSrc together makes the next draw rebuild the
        // track for the new size and register exactly one listener.
        this.valueAnimator.removeAllUpdateListeners();
        this.pathSrc = null;
        postInvalidate();
    }

    /**
     * 开始动画
     */
    public void start() {
        if (valueAnimator != null && !valueAnimator.isRunning()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // pathSrc exists only after a normal-mode draw, so pass mode never starts the animator
        // here.
        if (pathSrc != null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame callbacks while the view is off screen; onAttachedToWindow restarts
        // them.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
