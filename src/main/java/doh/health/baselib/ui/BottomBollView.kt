/*
 * Draws a filled band from the top of the view down to waveY, with a curved notch in its lower
 * edge that rises to waveY - waveHigh at the horizontal position waveX. A circle, five time
 * labels, four small bars and a thin oval are drawn over it. onMeasure derives the notch size from
 * the measured width, onDraw rebuilds the whole shape from waveX each frame, and onTouchEvent
 * moves waveX to the finger and requests a redraw.
 */
package doh.health.baselib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import doh.health.baselib.R

/**
 * 波浪三角形
 */
class BottomBollView : RelativeLayout {

    constructor(context: Context) : super(context) {
        // 设置父容器透明，注意：必须要设置
        val gd = GradientDrawable()
        gd.setColor(Color.TRANSPARENT)
        // A ViewGroup skips onDraw while it has no background, so setting one lets the custom
        // drawing below run.
        background = gd
    }
    /**
     * Delegates to the three-argument constructor, so views inflated from layout get the paint
     * setup; the context-only constructor sets only the background.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 设置父容器透明，注意：必须要设置
        val gd = GradientDrawable()
        gd.setColor(Color.TRANSPARENT)
        background = gd
        paint.style = Paint.Style.FILL
        paint.color = Color.RED
        paint.maskFilter = null
        paint.isDither = false
        paint.isAntiAlias = true
        // Property initializers run before a secondary constructor body, so shadowLength is
        // already 6 and paint already exists here.
        paint.setShadowLayer(
            shadowLength,
            0f,
            0f,
            Color.LTGRAY
        )
    }

    private var shadowLength = 6f
    var waveHigh = 60f

    // 控制三角形大小的圆的半径
    private var waveRadio = 60f

    var lastX = 0f
    var waveX = -1f
    var waveY = 0f
    var waveRadioMultiple = 2f
    var waveHighPercent = 0.8f
    /**
     * Number of equal slices of the width; onMeasure sets waveRadio to one slice, e.g. 600 px / 30
     * = 20 px.
     */
    var waveCount = 30 // 控件的等分宽度

    // 三角形颜色
    var waveColor = Color.GRAY

    // 小圆点的颜色
    var bollColor = Color.parseColor("#FFDAD6")

    // 小圆点和三角形顶点的偏移
    var bollMargin = -1f
    var path = Path()
    var paint = Paint()

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        paint.color = waveColor
        paint.style = Paint.Style.FILL
        // -1 means no touch has placed the notch yet, so the first draw puts it 100 px left of
        // centre, e.g. at 200 on a 600 px wide view.
        if (waveX == -1f) {
            waveX = width / 2f - 100
        }
        // This leaves 2 * waveHigh of space below the band; e.g. height 200 and waveHigh 16 give
        // waveY 168 and a notch peak at 152.
        waveY = height - waveHigh * 2

        // 绘制左侧三角形
        path.addRect(RectF(0f, 0f, waveX - waveRadio * waveRadioMultiple, waveY), Path.Direction.CCW)
        path.moveTo(waveX - waveRadio * waveRadioMultiple, waveY)
        path.cubicTo(
            waveX - waveRadio,
            waveY,
            waveX - waveRadio * 0.8f,
            waveY - waveHigh,
            waveX,
            waveY - waveHigh
        )
        path.lineTo(waveX - waveRadio * waveRadioMultiple, 0f)
        path.close()

        // 绘制右侧三角形
        path.moveTo(waveX, waveY - waveHigh)
        path.cubicTo(
            waveX + waveRadio * 0.8f,
            waveY - waveHigh,
            waveX + waveRadio,
            waveY,
            waveX + waveRadio * waveRadioMultiple,
            waveY
        )
        path.lineTo(waveX + waveRadio * waveRadioMultiple, 0f)
        path.close()

        // 绘制中间三角形
        path.moveTo(
            waveX - waveRadio * waveRadioMultiple,
            0f
        )
        path.lineTo(
            waveX,
            waveY - waveHigh
        )
        path.lineTo(
            waveX + waveRadio * waveRadioMultiple,
            0f
        )
        path.close()

        path.addRect(
            RectF(waveX + waveRadio * waveRadioMultiple, 0f, width.toFloat(), waveY),
            Path.Direction.CCW
        )

        canvas.drawPath(path, paint)
        // 绘制小圆点
        paint.color = bollColor
        // The circle has radius waveHigh and is centred bollMargin below waveY, so its top reaches
        // up into the notch.
        canvas.drawCircle(waveX, waveY + bollMargin, waveHigh , paint)
        // 绘制各点的数值
        paint.textSize = 32f
        paint.textAlign = Paint.Align.CENTER
        for (i in 0..6) {
            if (i == 0 || i == 6) {
                continue
            }
            // 自适应选中值绘制，选中值展示为向上位移
            var bottom = waveY - waveHigh
            // Label x positions are i * (width / 6) with integer division, e.g. 100 to 500 for a
            // width of 600. A label is lifted 30 px when waveX lies within the 50 px to its right.
            if (waveX > i * (width / 6) && waveX < i * (width / 6) + 50) {
                bottom -= 30
            }
            canvas.drawText("12:00", (i * (width / 6)).toFloat(), bottom, paint)
        }
        // 绘制底部的阶梯
        paint.style = Paint.Style.FILL
        var mHeight = waveY/2
        paint.color = resources.getColor(R.color.color_4789FF)
        for (i in 0..3) {
            // The bars start at 10%, 20%, 30% and 40% of the width and are 5, 10, 15 and 20 px
            // wide. They span the middle half of the band's height, since mHeight is waveY / 2.
            var left = width * (i+1) * 10 / 100f
            var right = left + (i+1) * 5f
            var bottom = waveY - (mHeight/2f)
            val pp = RectF(left,0 + mHeight/2f,right,bottom)
            canvas.drawRoundRect(pp, 5f,5f,paint)
        }
        paint.color = resources.getColor(R.color.white)
        var left = waveX
        // A thin oval 5/3 px wide that starts at waveX and covers the middle two thirds of the
        // band's height.
        var right = waveX + 5f / 3f
        var bottom = waveY - (mHeight/3f)
        val ppo = RectF(left,0 + mHeight/3f,right,bottom)
        canvas.drawOval(ppo, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        waveRadio = measuredWidth.toFloat() / waveCount
        waveHigh = waveRadio * waveHighPercent
        // -1 means unset, so the first measure fixes bollMargin at a third of waveHigh (16 / 3 ≈
        // 5.3), and later measures keep that value.
        if (bollMargin == -1f) {
            bollMargin = waveHigh / 3
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Returning true on ACTION_DOWN makes the view receive the MOVE and UP events that
            // follow; only MOVE also records lastX.
            MotionEvent.ACTION_DOWN -> {
                waveX = event!!.x
                postInvalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                waveX = event!!.x
                lastX = waveX
                postInvalidate()
                return true
            }

            MotionEvent.ACTION_UP -> {
                waveX = event!!.x
                postInvalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
