/*
 * Draws a horizontal row of fixed-width bars, one per item, and paints the bar at the selected
 * position with its own paint. onMeasure sizes the view to fit exactly the bars and the gaps
 * between them, and onDraw places each bar at that same pitch, centred vertically. The item count
 * and the selected position are public fields that measure and draw read directly. init runs the
 * bounds check, which hides the view unless there are at least two items.
 */
package doh.health.baselib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    private var mIndicatorItemDistance = dp2px(12.0f)
    var mCurrentSelectedPosition = 0
    var mIndicatorItemCount = 0
    private var mColorSelected = -0x777778
    private var mColorUnSelected = Color.WHITE
    private var circleCircleRadius = dp2px(1.0f)
    private var mIndicatorItemWidth = dp2px(40.0f)
    private var mIndicatorItemHeight = dp2px(2.0f)
    private var mUnSelectedPaint: Paint? = null
    private var mSelectedPaint: Paint? = null
    private var mIndicatorItemRectF: RectF? = null
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1dp at density 2.75 gives 3.25,
     * which becomes 3.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    //验证item数量，以及重新选中的item的位置，防止出现越界
    private fun verifyItemCount() {
        // This check runs only from init, while the count is still 0, so the position becomes -1
        // and the view is hidden; later writes to the public fields are not checked again.
        if (mCurrentSelectedPosition >= mIndicatorItemCount) {
            mCurrentSelectedPosition = mIndicatorItemCount - 1
        }
        visibility = if (mIndicatorItemCount > 1) VISIBLE else GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each bar spans y-1 to y+1 around this midpoint, a 2 px band whatever the measured
        // height.
        val y = mIndicatorItemHeight / 2.0f
        for (i in 0 until mIndicatorItemCount) {
            // Item i starts at i times (40px plus the gap): at density 2 the step is
            // 40+24=64, so item 2 starts at 128.
            val x = i.toFloat() * 40.0f + mIndicatorItemDistance * i
            val paint = if (i == mCurrentSelectedPosition) mSelectedPaint else mUnSelectedPaint
            if (paint != null) {
                canvas.drawRect(x, y - 1, x + 40.0f, y + 1, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Width fits the bars exactly: 3 items at density 2 give 3*40+2*24=168 px.
        mIndicatorItemWidth =
            mIndicatorItemCount * 40 + (mIndicatorItemCount - 1) * mIndicatorItemDistance
        // Takes the height from the spec size but never less than 2dp.
        mIndicatorItemHeight = max(height, dp2px(2.0f))
        setMeasuredDimension(mIndicatorItemWidth, mIndicatorItemHeight)
    }

    init {
        mUnSelectedPaint = Paint()
        mUnSelectedPaint!!.style = Paint.Style.FILL
        mUnSelectedPaint!!.isAntiAlias = true
        mUnSelectedPaint!!.color = mColorUnSelected
        mSelectedPaint = Paint()
        mSelectedPaint!!.style = Paint.Style.FILL
        mSelectedPaint!!.isAntiAlias = true
        mSelectedPaint!!.color = mColorSelected
        mIndicatorItemRectF = RectF()
        verifyItemCount()
    }

}
