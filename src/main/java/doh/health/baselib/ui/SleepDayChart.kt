/*
 * Draws a one-day sleep chart as a custom View: vertical pillars on a column grid, or horizontal
 * bars across the full width, with axis labels and a draggable knob that picks the bar to
 * describe. Callers supply axis, line and pillar lists through the setters; onSizeChanged and
 * setConfigSize turn the view size and padding into axis bounds, spacings and the knob's start
 * position, which every draw step reads. onDraw fills the background, draws labels and bars, then
 * the knob's line, notch and hint. The bar drawers record each bar's horizontal span by name, and
 * drawSliderHint reads those spans in the same frame, so bars must be drawn before the hint. Every
 * draw step checks LayoutDirectionUtil.isRtl() and mirrors the column order when it is true.
 */
package doh.health.baselib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import doh.health.baselib.R

import locale.LayoutDirectionUtil

import utils.DensityUtil

import kotlin.math.abs

/**
 * 睡眠日图表：柱状图、X/Y 轴文字与可拖动滑块
 */
class SleepDayChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /**
         * Gravity codes for AxisItem and LineItem; they pick the left, centre or right edge of a
         * column, or the top, centre or bottom of a row.
         */
        @JvmStatic
        var GRAVITY_LEFT_TOP = 0//靠左/上
        @JvmStatic
        var GRAVITY_CENTER = 1 //居中
        @JvmStatic
        var GRAVITY_RIGHT_BOTTOM = 2 //靠右/下
    }

    private var bgCornerSize: Float = 0f //背景圆角

    private lateinit var mPath: Path
    private var scrWidth: Float = 0f//屏幕宽度
    private var scrHeight: Float = 0f//屏幕高度
    private lateinit var paintBg: Paint// Title圆角背景画笔
    private var xWithStart: Float = 0f//X轴起始位置
    private var xWithEnd: Float = 0f //X轴结束位置
    private var xSpacing: Float = 0f//X轴刻度间隔
    private var yHeightStart: Float = 0f//Y轴起始位置
    private var yHeightEnd: Float = 0f//Y轴结束位置
    private var ySpacing: Float = 0f //Y轴刻度间隔
    private lateinit var paintLine: Paint//背景虚线画笔
    private lateinit var paintGradientLine: Paint//渐变线画笔
    private lateinit var paintXText: Paint//X轴文字画笔
    private lateinit var paintYText: Paint//Y轴文字画笔
    private lateinit var paintPillar: Paint//柱子画笔
    /**
     * Column labels; AxisItem.index is 1-based, so index i labels the column from (i-1)*xSpacing
     * to i*xSpacing.
     */
    private var xData: List<AxisItem> = mutableListOf()
    /**
     * Row labels; index mRow is the top row and index 1 the bottom row.
     */
    private var yData: List<AxisItem> = mutableListOf()
    private lateinit var paintBessel: Paint //模拟贝塞尔画笔
    /**
     * Knob centre in view pixels; setConfigSize resets it and touch handling moves it.
     */
    private var xSlider: Float = 0f//左右滑块位置
    /**
     * Vertical centre of the knob; onDraw also uses it as the bottom edge of the white background.
     */
    private var ySlider: Float = 0f//滑块纵向位置
    private lateinit var paintRound: Paint //模拟贝塞尔下底部
    private lateinit var paintSlide: Paint //滑块提示
    /**
     * True only when the current gesture began on the knob.
     */
    private var isSlider = false
    private var mDownX = 0f
    private var mDownY = 0f
    private var rowLineData: List<LineItem> = mutableListOf()//背景线
    private var pillarData: List<PillarItem> = mutableListOf()//柱形图像

    private var mRow = 5  //y 轴格数
    private var mColumn = 31  //x 轴格数

    private val curveCircleRadius = 12 * DensityUtil.density() //滑块半径

    /**
     * Reused on every frame by drawBessel, so drawing allocates no new points.
     */
    private val mFirstCurveStartPoint = Point()//第一条Curve的起始点
    private val mFirstCurveEndPoint = Point()//第一条Curve的结束点
    private val mFirstCurveControlPoint1 = Point()//第一条Curve的第一个控制点
    private val mFirstCurveControlPoint2 = Point()//第一条Curve的第二个控制点

    private var mSecondCurveStartPoint = Point() //第二条Curve的起始点
    private val mSecondCurveEndPoint = Point() //第二条Curve的结束点
    private val mSecondCurveControlPoint1 = Point() //第二条Curve的第一个控制点
    private val mSecondCurveControlPoint2 = Point() //第二条Curve的第二个控制点

    private var isPillar: Boolean = true
    /**
     * Bar name to [left, right] in chart-local x, written by drawXPillar/drawXPillarAr and read by
     * drawSliderHint; a duplicate name overwrites the earlier entry.
     */
    private var xPillarPosMap = hashMapOf<String, IntArray>()
    /**
     * Same as xPillarPosMap, for vertical pillars from drawPillar/drawPillarAr.
     */
    private var yPillarPosMap = hashMapOf<String, IntArray>()

    /**
     * Colour resource ids, resolved through ContextCompat when the paints are set.
     */
    private var pillarColor = R.color.color_4bcc67
    private var lineColor1 = R.color.color_6EF08B_00
    private var lineColor2 = R.color.color_6EF08B
    private var rowTextWidth = DensityUtil.dpToPx(17).toInt()
    private var columnTextHeight = DensityUtil.dpToPx(12).toInt()
    private var rowTextMargin = DensityUtil.dpToPx(10).toInt()
    private var columnTextMargin = DensityUtil.dpToPx(10).toInt()
    private var pillarWidth = DensityUtil.dpToPx(6).toInt()
    private var rowTextHeight = DensityUtil.dpToPx(12).toInt()
    /**
     * Gradient colours for the knob line: lineColor1, lineColor2, lineColor1, so the middle colour
     * sits at the centre and the ends match.
     */
    private var gradientLineColorArray: IntArray? = null

    /**
     * Row lines in chart-local coordinates: row index mRow is at y 0, and gravity shifts the line
     * to the bottom (+ySpacing) or centre (+ySpacing/2) of its row.
     */
    private fun drawBackground(canvas: Canvas?) {
        canvas?.run {
            save()
            translate(xWithStart, yHeightStart)
            rowLineData.forEach {
                var startY = ((mRow - it.index) * ySpacing)
                if (it.gravity == GRAVITY_RIGHT_BOTTOM) {
                    startY += ySpacing
                } else if (it.gravity == GRAVITY_CENTER) {
                    startY += ySpacing / 2
                }
                drawLine(0f, startY, (xWithEnd - paddingStart), startY, paintLine)
            }
            restore()
        }
    }

    private fun drawBessel(canvas: Canvas?) {
        canvas?.run {
            // The notch spans 3 radii on each side of the knob and rises 1.25 radii above ySlider.
            // With a radius of 36 px and xSlider 200, it runs from x 92 to 308 and peaks at y
            // ySlider-45.
            mFirstCurveStartPoint[(xSlider - curveCircleRadius * 3).toInt()] = ySlider.toInt()
            mFirstCurveEndPoint[xSlider.toInt()] = (ySlider - curveCircleRadius - curveCircleRadius / 4).toInt()

            // Shares the same Point object, so the second curve always starts exactly where the
            // first one ends.
            mSecondCurveStartPoint = mFirstCurveEndPoint
            mSecondCurveEndPoint[(xSlider + curveCircleRadius * 3).toInt()] = ySlider.toInt()
            // The control points sit level with their curve ends, so each side leaves the flat
            // line and the peak horizontally.
            mFirstCurveControlPoint1[(mFirstCurveStartPoint.x + curveCircleRadius + curveCircleRadius / 4).toInt()] = mFirstCurveStartPoint.y
            mFirstCurveControlPoint2[(mFirstCurveEndPoint.x - curveCircleRadius * 2 + curveCircleRadius).toInt()] = mFirstCurveEndPoint.y

            mSecondCurveControlPoint1[(mSecondCurveStartPoint.x + 2 * curveCircleRadius - curveCircleRadius).toInt()] = mSecondCurveStartPoint.y
            mSecondCurveControlPoint2[(mSecondCurveEndPoint.x - curveCircleRadius - curveCircleRadius / 4).toInt()] = mSecondCurveEndPoint.y

            mPath.reset()
            // The closed shape runs along ySlider with the bump, then covers everything below it
            // to the bottom edge. Filled with DST_OUT, it erases that area from the layer, and the
            // knob circle is drawn into the gap.
            mPath.moveTo(0f, ySlider)
            mPath.lineTo(mFirstCurveStartPoint.x.toFloat(), mFirstCurveStartPoint.y.toFloat())
            mPath.cubicTo(mFirstCurveControlPoint1.x.toFloat(), mFirstCurveControlPoint1.y.toFloat(), mFirstCurveControlPoint2.x.toFloat(), mFirstCurveControlPoint2.y.toFloat(), mFirstCurveEndPoint.x.toFloat(), mFirstCurveEndPoint.y.toFloat())

            mPath.cubicTo(mSecondCurveControlPoint1.x.toFloat(), mSecondCurveControlPoint1.y.toFloat(), mSecondCurveControlPoint2.x.toFloat(), mSecondCurveControlPoint2.y.toFloat(), mSecondCurveEndPoint.x.toFloat(), mSecondCurveEndPoint.y.toFloat())
            mPath.lineTo(scrWidth, ySlider)
            mPath.lineTo(scrWidth, this@SleepDayChart.scrHeight)
            mPath.lineTo(0f, this@SleepDayChart.scrHeight)
            mPath.close()
            drawPath(mPath, paintBessel)
            drawCircle(xSlider, ySlider + 5, curveCircleRadius, paintRound)
        }
    }

    private fun drawGradientLine(canvas: Canvas?) {
        canvas?.run {
            // Built on every frame because it depends on xSlider. Its span equals the line's span,
            // so the three colours stretch over the chart height.
            val linearGradient = LinearGradient(xSlider, yHeightStart, xSlider, yHeightEnd, gradientLineColorArray!!, null, Shader.TileMode.MIRROR)
            paintGradientLine.shader = linearGradient
            drawLine(xSlider, yHeightStart, xSlider, yHeightEnd, paintGradientLine)
        }
    }

    /**
     * Chart-local pillars: index i is centred at (i-0.5)*xSpacing. The percentages count up from
     * the chart bottom: 0 maps to y = chart height and 100 to y 0. For example, startYPer 20 and
     * endYPer 60 on a 200 px chart give y 160 to 80.
     */
    private fun drawPillar(canvas: Canvas?) {


        if (LayoutDirectionUtil.isRtl()) {
            drawPillarAr(canvas)
        } else {
            paintPillar.color = ContextCompat.getColor(context, pillarColor)
            canvas?.run {
                save()
                translate(xWithStart, yHeightStart)
                pillarData.forEach {
                    val x = (it.index * xSpacing) - (xSpacing) / 2
                    val y = yHeightEnd - yHeightStart

                    drawRoundRect(x - pillarWidth / 2, y * (100 - it.startYPer) / 100, x + pillarWidth / 2, (y * (100 - it.endYPer)) / 100, pillarWidth.toFloat(), pillarWidth.toFloat(), paintPillar)
                    // Records the pillar's span after each draw so drawSliderHint in the same
                    // onDraw can match it against the knob.
                    yPillarPosMap.put(it.name, intArrayOf((x - pillarWidth / 2).toInt(), (x + pillarWidth / 2).toInt()))
                }
                restore()
            }
        }
    }


    private fun drawPillarAr(canvas: Canvas?) {

        paintPillar.color = ContextCompat.getColor(context, pillarColor)
        canvas?.run {
            save()
            translate(xWithStart, yHeightStart)
            pillarData.forEach {
                // Mirrors the column order: with mColumn 31, index 1 is centred at 30.5*xSpacing
                // (the rightmost column) and index 31 at 0.5*xSpacing.
                val x = (mColumn - it.index + 1) * xSpacing - (xSpacing) / 2
                val y = yHeightEnd - yHeightStart

                drawRoundRect(x - pillarWidth / 2, y * (100 - it.startYPer) / 100, x + pillarWidth / 2, (y * (100 - it.endYPer)) / 100, pillarWidth.toFloat(), pillarWidth.toFloat(), paintPillar)
                yPillarPosMap.put(it.name, intArrayOf((x - pillarWidth / 2).toInt(), (x + pillarWidth / 2).toInt()))
            }
            restore()
        }
    }

    private fun drawSliderHint(canvas: Canvas?) {
        canvas?.run {
            save()
            translate(xWithStart, yHeightStart)
            // Knob position in the same chart-local x that the span maps use.
            val sliderOffset = (xSlider - xWithStart)
            // While the knob is in the left half, the text goes near the knob; otherwise LTR
            // shifts it 100dp left so it stays inside the view. RTL uses ±40dp, with right-aligned
            // text from paintSlide.
            val startX = if (xWithEnd - xSlider > (xWithEnd - xWithStart) / 2) {
                if (LayoutDirectionUtil.isRtl()) {
                    xSlider + DensityUtil.dpToPxInt(40f)
                } else {
                    xSlider - DensityUtil.dpToPxInt(20f)
                }

            } else {
                if (LayoutDirectionUtil.isRtl()) {
                    xSlider - DensityUtil.dpToPxInt(40f)
                } else {
                    xSlider - DensityUtil.dpToPxInt(100f)
                }

            }
            // 只绘制滑块所在的第一个柱子的提示
            for (item in pillarData) {
                if (!isPillar) {
                    if (xPillarPosMap.containsKey(item.name)) {
                        val integer = xPillarPosMap.get(item.name)?.get(0)
                        val integers = xPillarPosMap.get(item.name)?.get(1)
                        if (sliderOffset >= integer!!
                            && sliderOffset <= integers!!) {
                            // Name and value use one paint, so size, colour and weight are set
                            // again before each text is drawn.
                            paintSlide.isFakeBoldText = false
                            paintSlide.color = ContextCompat.getColor(context, R.color.color_text_3)
                            paintSlide.textSize = DensityUtil.dpToPx(14)
                            drawText(item.name, startX, 135f, paintSlide)
                            paintSlide.isFakeBoldText = true
                            paintSlide.color = ContextCompat.getColor(context, R.color.color_text_1)
                            paintSlide.textSize = DensityUtil.dpToPx(14)
                            drawText(item.value, startX, 75f, paintSlide)
                            break
                        }
                    }
                } else {

                    if (yPillarPosMap.containsKey(item.name)) {
                        val integer = yPillarPosMap.get(item.name)?.get(0)
                        val integers = yPillarPosMap.get(item.name)?.get(1)
                        if (sliderOffset >= integer!!
                            && sliderOffset <= integers!!) {
                            paintSlide.isFakeBoldText = false
                            paintSlide.color = ContextCompat.getColor(context, R.color.color_text_3)
                            paintSlide.textSize = DensityUtil.dpToPx(14)
                            // In pillar mode the baselines sit at and above the chart's top edge,
                            // in the area left by paddingTop.
                            drawText(item.name, startX, 0f, paintSlide)
                            paintSlide.isFakeBoldText = true
                            paintSlide.color = ContextCompat.getColor(context, R.color.color_text_1)
                            paintSlide.textSize = DensityUtil.dpToPx(14)
                            drawText(item.value, startX, -60f, paintSlide)
                            break
                        }
                    }

                }
            }
            restore()
        }
    }

    /**
     * Labels sit one columnTextMargin below the chart plus half the text height. LEFT_TOP puts a
     * label at its column's left edge, CENTER at its middle, and RIGHT_BOTTOM at its right edge.
     * For example, index 3 with xSpacing 12 covers 24..36 and CENTER draws at 30.
     */
    private fun drawX(canvas: Canvas?) {
        if (LayoutDirectionUtil.isRtl()) {
            drawXAr(canvas)
        } else {
            canvas?.run {
                save()
                paintXText.isFakeBoldText = false
                translate(xWithStart, yHeightEnd + columnTextMargin + columnTextHeight / 2)
                xData.forEach {
                    var startX = it.index * xSpacing
                    if (it.gravity == GRAVITY_LEFT_TOP) {
                        startX -= xSpacing
                    } else if (it.gravity == GRAVITY_CENTER) {
                        startX -= xSpacing / 2
                    }
                    val sliderOffset = (xSlider - xWithStart)
                    paintXText.textSize = DensityUtil.dpToPx(10)
                    // The label whose column holds the knob gets the darker colour; the open lower
                    // bound keeps a knob on a boundary to one column.
                    if (sliderOffset > (it.index - 1) * xSpacing && sliderOffset <= it.index * xSpacing) {
                        paintXText.color = ContextCompat.getColor(context, R.color.color_text_1)
                    } else {
                        paintXText.color = ContextCompat.getColor(context, R.color.color_text_4)
                    }
                    drawText(it.text, startX, 0f, paintXText)
                }
                restore()
            }
        }
    }

    private fun drawXAr(canvas: Canvas?) {
        canvas?.run {
            save()
            translate(xWithStart, yHeightEnd + columnTextMargin + columnTextHeight / 2)
            xData.forEach {
                // Mirrored column: with mColumn 31, index 1 maps to the span
                // 30*xSpacing..31*xSpacing.
                val i = (mColumn - it.index)
                val index = i + 1
                var startX = index * xSpacing
                if (it.gravity == SleepDayChart2.GRAVITY_LEFT_TOP) {
                    startX -= xSpacing
                } else if (it.gravity == SleepDayChart2.GRAVITY_CENTER) {
                    startX -= xSpacing / 2
                }
                val sliderOffset = (xSlider - xWithStart)
                paintXText.isFakeBoldText = false
                paintXText.textSize = DensityUtil.dpToPx(10)
                if (sliderOffset > i * xSpacing && sliderOffset <= index * xSpacing) {
                    paintXText.color = ContextCompat.getColor(context, R.color.color_text_1)
                } else {
                    paintXText.color = ContextCompat.getColor(context, R.color.color_text_4)
                }
                drawText(it.text, startX, 0f, paintXText)
            }
            restore()
        }
    }

    /**
     * Horizontal-bar mode: each item spans startYPer..endYPer percent of the chart width, in a
     * fixed 36dp band that starts 100dp plus yHeightStart below the translated origin. For
     * example, 25..50 on a 300 px chart gives x 75..150. PillarItem.index is not used for
     * placement here.
     */
    private fun drawXPillar(canvas: Canvas?) {
        paintPillar.color = ContextCompat.getColor(context, pillarColor)
        if (LayoutDirectionUtil.isRtl()) {
            drawXPillarAr(canvas)
        } else {
            canvas?.run {
                save()
                translate(xWithStart, yHeightStart)
                pillarData.forEach {
                    val index = it.index
                    val x = xWithEnd - xWithStart
                    val startx = (it.startYPer * x) / 100

                    val endx = (it.endYPer * x) / 100
                    val y = yHeightStart + DensityUtil.dpToPxInt(100f)
                    drawRoundRect(startx.toFloat(), y + DensityUtil.dpToPxInt(36f), endx.toFloat(), y, pillarWidth.toFloat(), pillarWidth.toFloat(), paintPillar)
                    xPillarPosMap.put(it.name, intArrayOf(startx.toInt(), endx.toInt()))
                }
                restore()
            }
        }

    }

    private fun drawXPillarAr(canvas: Canvas?) {
        canvas?.run {
            save()
            translate(xWithStart, yHeightStart)
            pillarData.forEach {
                val index = it.index
                val x = xWithEnd - xWithStart
                // Mirrored percentages: 25..50 on 300 px becomes 225..150, and the span is drawn
                // and stored as left endx (150) and right startx (225).
                val startx = ((100 - it.startYPer) * x) / 100

                val endx = ((100 - it.endYPer) * x) / 100
                val y = yHeightStart + DensityUtil.dpToPxInt(100f)
                drawRoundRect(endx, y + DensityUtil.dpToPxInt(36f), startx, y, pillarWidth.toFloat(), pillarWidth.toFloat(), paintPillar)
                xPillarPosMap.put(it.name, intArrayOf(endx.toInt(), startx.toInt()))
            }
            restore()
        }
    }

    /**
     * startX holds a y baseline despite its name. Row index mRow starts at the top; gravity moves
     * the label to the row's bottom or centre, and half the text height is added to the baseline.
     * With mRow 5, ySpacing 40 and CENTER, index 5 gives 20 plus half the text height.
     */
    private fun drawY(canvas: Canvas?) {
        if (LayoutDirectionUtil.isRtl()) {
            drawYAr(canvas)
        } else {
            canvas?.run {
                save()
                // Right-aligned text ends rowTextMargin left of the chart; in RTL the text is
                // left-aligned from rowTextMargin right of xWithEnd.
                translate(xWithStart - rowTextMargin, yHeightStart)
                yData.forEach {
                    var startX = (mRow - it.index) * ySpacing
                    if (it.gravity == GRAVITY_RIGHT_BOTTOM) {
                        startX += ySpacing
                    } else if (it.gravity == GRAVITY_CENTER) {
                        startX += ySpacing / 2
                    }
                    startX += (rowTextHeight) / 2
                    drawText(it.text, 0f, startX, paintYText)
                }
                restore()
            }
        }

    }

    private fun drawYAr(canvas: Canvas?) {
        canvas?.run {
            save()
            translate(xWithEnd + rowTextMargin, yHeightStart)
            yData.forEach {
                var startX = (mRow - it.index) * ySpacing
                if (it.gravity == SleepDayChart2.GRAVITY_RIGHT_BOTTOM) {
                    startX += ySpacing
                } else if (it.gravity == SleepDayChart2.GRAVITY_CENTER) {
                    startX += ySpacing / 2
                }
                startX += (rowTextHeight) / 2
                drawText(it.text, 0f, startX, paintYText)
            }
            restore()
        }
    }

    private fun initPaint() {
        paintBg = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = (DensityUtil.dpToPx(1))
            color = ContextCompat.getColor(context, R.color.transparent)
            // Dashed 4dp on, 4dp off pattern for the row lines.
            pathEffect = DashPathEffect(floatArrayOf((DensityUtil.dpToPx(4)), (DensityUtil.dpToPx(4))), 0f)
        }

        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = (DensityUtil.dpToPx(1))
        }

        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1.0f
            textSize = (DensityUtil.dpToPx(10))
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_text_4)
        }

        paintSlide = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1.0f
            textSize = (DensityUtil.dpToPx(10))
            // Text alignment follows layout direction, so hints and row labels grow away from the
            // chart edge they are anchored to.
            textAlign = if (LayoutDirectionUtil.isRtl()) Paint.Align.RIGHT else Paint.Align.LEFT
            color = ContextCompat.getColor(context, R.color.color_text_4)
        }

        paintYText = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1.0f
            textSize = (DensityUtil.dpToPx(10))
            textAlign = if (LayoutDirectionUtil.isRtl()) Paint.Align.LEFT else Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_text_4)
        }

        paintPillar = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, pillarColor)
        }

        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_fill_4)
        }

        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            // DST_OUT removes existing pixels where this paint's shape is drawn; the paint's
            // colour only supplies alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_fill_3)
        }
    }

    /**
     * Each setter keeps the list reference and only schedules a redraw.
     */
    fun setXData(data: List<AxisItem>) {
        xData = data
        invalidate()
    }

    fun setYData(data: List<AxisItem>) {
        yData = data
        invalidate()
    }

    fun setRowLineData(data: List<LineItem>) {
        rowLineData = data
        invalidate()
    }

    fun setPillarData(data: List<PillarItem>) {
        pillarData = data
        invalidate()
    }

    /**
     * Recomputes only the row spacing from the current bounds, so the call has no effect on
     * spacing until a size has been set.
     */
    fun setRowNumber(row: Int) {
        mRow = row
        ySpacing = (yHeightEnd - yHeightStart) / mRow
        invalidate()
    }

    /**
     * Column spacing depends on the column count, so full layout recalculation runs, which also
     * puts the knob back at its starting column.
     */
    fun setColumnNumber(column: Int) {
        mColumn = column
        setConfigSize()
        invalidate()
    }

    init {
        gradientLineColorArray = intArrayOf(ContextCompat.getColor(context, lineColor1), ContextCompat.getColor(context, lineColor2), ContextCompat.getColor(context, lineColor1))
        bgCornerSize = DensityUtil.dpToPx(20)
        // A software layer gives the view its own bitmap, so the DST_OUT notch erases only this
        // view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mPath = Path()
        initPaint()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Asks every parent not to take over the gesture, so horizontal knob drags are not stolen
        // by scrolling containers.
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //里面圆角
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), ySlider), bgCornerSize, bgCornerSize, paintBg)
        //中间直角
        canvas.drawRect(Rect(0, 0, width, (ySlider - bgCornerSize * 2).toInt()), paintBg)
        // The order matters: the bars fill the span maps that drawSliderHint reads last, and the
        // notch erases what lies beneath it.
        drawX(canvas)
        if (isPillar) {
            drawY(canvas)
            drawPillar(canvas)
        } else {
            drawXPillar(canvas)
        }
        drawGradientLine(canvas)
        drawBessel(canvas)
        drawSliderHint(canvas)
    }


    /**
     * 改变大小重新设置
     * @param w Int
     * @param h Int
     * @param oldw Int
     * @param oldh Int
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sizes come from the new layout; every bound and spacing derives from them in
        // setConfigSize.
        scrWidth = width.toFloat()
        scrHeight = height.toFloat()
        setConfigSize()
    }

    /**
     * 初始化坐标轴位置与刻度
     */
    fun setConfigSize() {
        if (LayoutDirectionUtil.isRtl()) {
            innerSetConfigSizeRTL()
        } else {
            innerSetConfigSizeLTR()
        }

    }

    private fun innerSetConfigSizeLTR() {
        scrWidth = width.toFloat()
        scrHeight = height.toFloat()
        // Label width and margin are reserved on the left. For example, width 400, paddingStart 0,
        // 27 px reserved and 31 columns give xSpacing (400-27)/31 ≈ 12.03 and a knob at ≈ 33.0,
        // the first column's centre.
        xWithStart = (paddingStart + rowTextWidth + rowTextMargin).toFloat()
        xWithEnd = scrWidth - paddingEnd
        xSpacing = (xWithEnd - xWithStart) / mColumn
        yHeightStart = paddingTop.toFloat()
        // Leaves room below the chart for the column labels and 2.5 knob radii, so the notch stays
        // under the bars.
        yHeightEnd = scrHeight - (paddingBottom + columnTextHeight + columnTextMargin) - (curveCircleRadius / 4 + curveCircleRadius) * 2
        ySpacing = (yHeightEnd - yHeightStart) / mRow
        xSlider = xWithStart + xSpacing / 2
        ySlider = scrHeight - (curveCircleRadius / 4 + curveCircleRadius) - paddingBottom
    }

    private fun innerSetConfigSizeRTL() {
        scrWidth = width.toFloat()
        scrHeight = height.toFloat()
        xWithStart = paddingStart.toFloat()
        xWithEnd = scrWidth - (paddingEnd + rowTextWidth + rowTextMargin)
        xSpacing = (xWithEnd - xWithStart) / mColumn
        yHeightStart = paddingTop.toFloat()
        yHeightEnd = scrHeight - (paddingBottom + columnTextHeight + columnTextMargin) - (curveCircleRadius / 4 + curveCircleRadius) * 2
        ySpacing = (yHeightEnd - yHeightStart) / mRow
        // In RTL the label space is on the right and the knob starts at the centre of the
        // rightmost column.
        xSlider = xWithEnd - xSpacing / 2
        ySlider = scrHeight - (curveCircleRadius / 4 + curveCircleRadius) - paddingBottom
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                //按下位置是否靠近滑块
                isSlider = (abs(event.x - xSlider) < 60) && (abs(event.y - ySlider) < 60)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves only when the drag is more horizontal than vertical since the press, and
                // clamps to the chart's x bounds.
                if (abs(event.y - mDownY) < abs(event.x - mDownX) && isSlider) {
                    xSlider = event.x
                    if (xSlider < xWithStart) {
                        xSlider = xWithStart
                    }
                    if (xSlider > xWithEnd) {
                        xSlider = xWithEnd
                    }
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                // A tap that is not a knob drag and moves less than one knob radius sideways jumps
                // the knob straight to the lift point.
                if (!isSlider && (abs(event.x - mDownX) < curveCircleRadius)) {
                    xSlider = event.x
                    invalidate()
                }
            }
            else -> {
                // All events are consumed so the view keeps getting the rest of the gesture.
                return true
            }
        }
        return true
    }

    /**
     * Takes effect only at the next setConfigSize, either from a size change or a direct call.
     */
    fun setRowTextWidthAndMargin(width: Int, margin: Int) {
        rowTextWidth = width
        rowTextMargin = margin
    }

    /**
     * Takes colour resource ids and rebuilds the three-colour array.
     */
    fun setLineColors(line1: Int, line2: Int) {
        this.lineColor1 = line1
        this.lineColor2 = line2
        gradientLineColorArray = intArrayOf(ContextCompat.getColor(context, this.lineColor1), ContextCompat.getColor(context, this.lineColor2), ContextCompat.getColor(context, this.lineColor1))
        invalidate()
    }

    /**
     * Switches between vertical pillars with row labels and full-width horizontal bars; the change
     * shows at the next redraw.
     */
    fun setIsPillar(pillar: Boolean) {
        isPillar = pillar
    }

    fun setPillarColor(pillar: Int) {
        this.pillarColor = pillar
        invalidate()
    }

    /**
     * One axis label: its 1-based column or row index and a gravity code for where it sits in that
     * cell.
     */
    class AxisItem {
        var text: String = ""
        var index: Int = 0
        var gravity: Int = GRAVITY_CENTER
    }

    class LineItem {
        var index: Int = 0
        var gravity: Int = GRAVITY_RIGHT_BOTTOM
    }

    /**
     * One bar: percentages 0..100 of chart height (pillars) or width (horizontal bars), a 1-based
     * column index used in pillar mode, and the name and value shown in the knob hint; the name
     * also keys the span maps.
     */
    class PillarItem {
        var startYPer = 0f
        var endYPer = 0f
        var index = 0
        var name = ""
        var value = ""
    }


}
