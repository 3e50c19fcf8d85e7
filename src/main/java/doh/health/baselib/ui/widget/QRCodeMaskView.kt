/*
 * Strokes four rounded corner brackets around a square scan frame. On each draw it takes the
 * shorter view side, subtracts a 60dp margin on both sides, rebuilds the two reused Path fields,
 * and strokes only the corner path with round caps in the cornerColor resource.
 */
package doh.health.baselib.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import doh.health.baselib.R
import utils.DensityUtil

class QRCodeMaskView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Resolved once at construction; the !! makes a null context throw here.
     */
    private val cornerColor= ContextCompat.getColor(context!!, R.color.white)
    private val widthOfCorner = DensityUtil.dp2px(3f) // 四角宽度

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        // Skips drawing until layout has given the view a nonzero size.
        if (width <= 0 || height <= 0) {
            return
        }
        val diameter = DensityUtil.dp2px(60f)
        // Example: a 1080x1920 view at density 3 gives 1080-2*180=720, corner 36, and a frame
        // spanning x 180..900 and y 600..1320; the left edge stays fixed at the margin, so the
        // frame is centred horizontally only when width is the shorter side.
        val frameSize = width.coerceAtMost(height) - diameter * 2
        val corner = 0.05f * frameSize // 圆角半径

        // 计算扫描框大小及位置，即中间白色矩形框大小及位置
        val bigFrameLeft = diameter.toFloat()
        val bigFrameTop = (height - frameSize) / 2.0f
        val bigFrameRight = bigFrameLeft + frameSize.toFloat()
        val bigFrameBottom = bigFrameTop + frameSize.toFloat()
        val bigFrame = RectF(bigFrameLeft, bigFrameTop, bigFrameRight, bigFrameBottom)
        // Both paths are reset on every draw so that segments from earlier frames do not pile up.
        pathBig.reset()
        pathCorner.reset()
        pathBig.addRoundRect(bigFrame, corner, corner, Path.Direction.CW)

        canvas.save()
        canvas.clipOutPath(pathBig)
        canvas.restore()


        //小的扫码框
        val smallFrameLeft = bigFrameLeft + corner //小框左起点
        val smallFrameTop = bigFrameTop + corner
        val smallFrameRight = bigFrameRight - corner
        val smallFrameBottom = bigFrameBottom - corner
        // Each box is a square of side 2*corner, so the arcs drawn in it have radius corner and
        // meet the frame edges tangentially.
        val leftTop = RectF(bigFrameLeft, bigFrameTop, bigFrameLeft + 2 * corner, bigFrameTop + 2 * corner)
        val rightTop = RectF(bigFrameRight - 2 * corner, bigFrameTop, bigFrameRight, bigFrameTop + 2 * corner)
        val rightBottom = RectF(bigFrameRight - 2 * corner, bigFrameBottom - 2 * corner, bigFrameRight, bigFrameBottom)
        val leftBottom = RectF(bigFrameLeft, bigFrameBottom - 2 * corner, bigFrameLeft + 2 * corner, bigFrameBottom)


        // 画边角
        pathCorner.moveTo(bigFrameLeft, smallFrameTop + corner) // 左上角左
        pathCorner.lineTo(bigFrameLeft, smallFrameTop) // 左上角中
        pathCorner.arcTo(leftTop, 180f, 90f) // 左上角右
        pathCorner.lineTo(smallFrameLeft + corner, bigFrameTop)

        pathCorner.moveTo(smallFrameRight - corner, bigFrameTop) // 右上角左
        pathCorner.lineTo(smallFrameRight, bigFrameTop) // 右上角中
        pathCorner.arcTo(rightTop, -90f, 90f) // 右上角右
        pathCorner.lineTo(bigFrameRight, smallFrameTop + corner) // 右上角下

        pathCorner.moveTo(bigFrameRight, smallFrameBottom - corner) // 右下角上
        pathCorner.lineTo(bigFrameRight, smallFrameBottom)
        pathCorner.arcTo(rightBottom, 0f, 90f)
        pathCorner.lineTo(smallFrameRight - corner, bigFrameBottom)

        pathCorner.moveTo(smallFrameLeft + corner, bigFrameBottom) // 左下角右
        pathCorner.lineTo(smallFrameLeft, bigFrameBottom)
        pathCorner.arcTo(leftBottom, 90f, 90f)
        pathCorner.lineTo(bigFrameLeft, smallFrameBottom - corner)
        paint.setStyle(Paint.Style.STROKE)
        paint.setColor(cornerColor)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeWidth(widthOfCorner.toFloat())
        canvas.drawPath(pathCorner, paint)
    }

    private val pathBig = Path()
    private val pathCorner = Path()
}
