/*
 * Draws a day chart: dashed grid rows, x and y labels, vertical or horizontal bars placed by
 * percentages, a gradient marker line at xSlider, and a bottom strip erased below the slider
 * except for a curved bump and a round knob. setConfigSize turns size, paddings and row and column
 * counts into plot bounds and spacing that every draw method reads. During onDraw the bar methods
 * record each bar's span by name, and drawSliderHint, run later in the same pass, looks the slider
 * offset up there to print that bar's name and value. Dragging the knob or tapping moves xSlider;
 * right-to-left layouts mirror columns, labels and bars.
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

import utils.DensityUtil

import locale.LayoutDirectionUtil

import java.util.HashMap

import kotlin.math.abs

/**
 * Takes a Context and attribute set, so it can be inflated from layout XML; the geometry fields
 * stay at zero until onSizeChanged runs setConfigSize.
 */
class SleepDayChart2 constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Gravity codes matched against AxisItem.gravity and LineItem.gravity. For rows, LEFT_TOP
     * keeps the line on the computed boundary, CENTER moves it half a row down and RIGHT_BOTTOM a
     * full row down. For x labels, RIGHT_BOTTOM keeps the right column edge, CENTER moves half a
     * column left and LEFT_TOP a full column left.
     */
    companion object {
        @JvmStatic
        var GRAVITY_LEFT_TOP: Int = 0 //左上
        @JvmStatic
        var GRAVITY_CENTER: Int = 1 //中
        @JvmStatic
        var GRAVITY_RIGHT_BOTTOM: Int = 2 //右下
    }

    /**
     * Corner radius of the white background, set to 20dp in init; onDraw also uses it to size the
     * square-cornered rect above the rounded bottom.
     */
    private var bgCornerSize: Float = 0f
    private lateinit var paintBg: Paint
    private lateinit var paintLine: Paint//虚线
    private lateinit var paintGradientLine: Paint//渐变线
    private lateinit var paintXText: Paint
    private lateinit var paintSlide: Paint
    private lateinit var paintYText: Paint

    private lateinit var paintPillar: Paint//柱形图

    private lateinit var paintRound: Paint
    /**
     * Paint for the notch path; its xfermode makes it erase instead of paint, so only the alpha of
     * its colour matters.
     */
    private lateinit var paintBessel: Paint//贝塞尔

    /**
     * x of the knob and marker line in view coordinates. Every setConfigSize call resets it to the
     * centre of the first column, or the last column in RTL, and touch then moves it.
     */
    private var xSlider: Float = 0f // x轴滑动
    /**
     * The strip edge below which drawBessel erases, and the bottom of the white background.
     */
    private var ySlider: Float = 0f // y轴滑动
    private var mDownX: Float = 0f
    private var mDownY: Float = 0f

    /**
     * True when the current gesture started within 60px of the knob in both axes; only then do
     * moves drag the slider.
     */
    private var isSlider: Boolean = false // 是否按在滑动点上

    private var scrWidth: Float = 0f
    private var scrHeight: Float = 0f
    /**
     * Left and right ends of the plot in view pixels; the side holding the y labels is inset by
     * rowTextWidth + rowTextMargin.
     */
    private var xWithStart: Float = 0f
    private var xWithEnd: Float = 0f
    private var xSpacing: Float = 0f // x轴间距
    /**
     * Top and bottom of the plot; vertical bars use yHeightEnd - yHeightStart as their full
     * height.
     */
    private var yHeightStart: Float = 0f
    private var yHeightEnd: Float = 0f
    private var ySpacing: Float = 0f // y轴间距

    /**
     * The lists are kept by reference, so later edits by the caller show on the next redraw.
     */
    private var xData: MutableList<AxisItem> = mutableListOf() // x 轴线
    private var yData: MutableList<AxisItem> = mutableListOf() // y 轴线
    private var rowLineData: MutableList<LineItem> = mutableListOf() // 虚线
    private var pillarData: MutableList<PillarItem> = mutableListOf() // 柱子图

    /**
     * Grid rows and columns. Both are divisors in the spacing formulas, so they must be positive.
     */
    private var mRow: Int = 5
    private var mColumn: Int = 31

    /**
     * Knob radius r; also the unit for the notch geometry (bump 6r wide, 1.25r high) and for the
     * tap tolerance in onTouchEvent.
     */
    private val curveCircleRadius: Float = DensityUtil.getDensity() * 12F
    /**
     * Points reset on every drawBessel call; held as fields so drawing creates no new Point
     * objects.
     */
    private val mFirstCurveStartPoint: Point = Point()
    private val mFirstCurveEndPoint: Point = Point()
    private val mFirstCurveControlPoint1: Point = Point()
    private val mFirstCurveControlPoint2: Point = Point()
    /**
     * This is a var because drawBessel points it at mFirstCurveEndPoint, so both curves share one
     * Point instance.
     */
    private var mSecondCurveStartPoint: Point = Point()
    private val mSecondCurveEndPoint: Point = Point()
    private val mSecondCurveControlPoint1: Point = Point()
    private val mSecondCurveControlPoint2: Point = Point()

    private var mPath: Path

    /**
     * true draws vertical bars plus y labels; false draws horizontal bars and no y labels.
     */
    private var isPillar: Boolean = true

    /**
     * Spans [left, right] of horizontal bars, keyed by PillarItem.name, in pixels relative to
     * xWithStart. Filled by drawXPillar and drawXPillarAr.
     */
    private var xPillarPosMap: HashMap<String, IntArray?> = HashMap() // x 柱子点的位置
    /**
     * Spans of vertical bars, filled by drawPillar and drawPillarAr. A repeated name keeps only
     * the last bar drawn, and entries from earlier data stay until they are overwritten.
     */
    private var yPillarPosMap: HashMap<String, IntArray?> = HashMap() // y 柱子点的位置

    /**
     * Colour resource ids, resolved with ContextCompat.getColor at draw time. pillarSecondColor
     * starts equal to the initial pillarColor id, so double colour shows no difference until
     * setSecondColor sets another id.
     */
    private var pillarColor: Int = R.color.color_4bcc67 // 柱子主色
    private var pillarSecondColor: Int = pillarColor // 柱子次色
    private var lineColor1: Int = R.color.color_6EF08B_00
    private var lineColor2: Int = R.color.color_6EF08B
    /**
     * Width reserved for the y labels; together with rowTextMargin it sets the plot inset on the
     * label side.
     */
    private var rowTextWidth: Int = DensityUtil.dp2px(17).toInt()
    /**
     * Height reserved for the x labels under the plot; half of it is added to the label baseline.
     */
    private var columnTextHeight: Int = DensityUtil.dp2px(12).toInt()
    private var rowTextMargin: Int = DensityUtil.dp2px(10).toInt()
    private var columnTextMargin: Int = DensityUtil.dp2px(10).toInt()
    private var pillarWidth: Int = DensityUtil.dp2px(6).toInt()
    private var rowTextHeight: Int =
        DensityUtil.dp2px(12).toInt() // 用来计算y轴值在横线下方 ，字体大概在中间的方法

    /**
     * Three stops with no positions, so LinearGradient spaces them evenly: lineColor1 at both ends
     * and lineColor2 in the middle.
     */
    private var gradientLineColorArray: IntArray? =
        intArrayOf(
            ContextCompat.getColor(
                context, lineColor1
            ),
            ContextCompat.getColor(context, lineColor2),
            ContextCompat.getColor(context, lineColor1),
        )

    /**
     * When true, each vertical bar picks pillarColor or pillarSecondColor from the number in its
     * value text.
     */
    private var isNeedDoubleColor: Boolean = false//是否需要双色柱状

    init {
        bgCornerSize = DensityUtil.dp2px(20)
        // A software layer gives the view its own bitmap, so the DST_OUT path in drawBessel erases
        // this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mPath = Path()
        initPaint()
    }

    //region LTR
    private fun innerSetConfigSizeLTR() {
        // Example: width 1080, no padding, rowTextWidth + rowTextMargin = 81 gives xWithStart 81
        // and xWithEnd 1080. With 31 columns xSpacing is 999/31 ≈ 32.2, so the slider starts at 81
        // + 16.1 ≈ 97.1, the centre of column 1.
        scrWidth = width.toFloat()
        scrHeight = height.toFloat()

        // x轴的属性设置
        // x轴起始位置
        xWithStart = (this.paddingStart + rowTextWidth + rowTextMargin).toFloat()
        // x轴结束位置
        xWithEnd = (scrWidth - this.paddingEnd)
        xSpacing = (xWithEnd - xWithStart) / mColumn

        // y轴的属性设置
        // 从上方到 第一个y lable 的距离
        yHeightStart = this.paddingTop.toFloat()
        // 从下方到 最后一个lable 的距离
        yHeightEnd =
            scrHeight - (this.paddingBottom + columnTextHeight + columnTextMargin) - (curveCircleRadius / 4 + curveCircleRadius) * 2

        // yHeightEnd leaves room below for the x labels and 2.5 knob radii, so the x labels sit
        // between yHeightEnd and the notch apex at ySlider - 1.25r. Example: height 600, no
        // padding, label height plus margin 66, r 36 gives yHeightEnd = 600 - 66 - 90 = 444; 5
        // rows then give ySpacing 88.8.
        ySpacing = (yHeightEnd - yHeightStart) / mRow

        // 小圆点坐标
        xSlider = xWithStart + xSpacing / 2
        // ySlider sits 1.25 radii above the bottom padding, which leaves that band free for the
        // knob.
        ySlider =
            scrHeight - (curveCircleRadius / 4 + curveCircleRadius) - this.paddingBottom.toFloat()
    }
    //endregion

    //region RTL
    private fun innerSetConfigSizeRTL() {
        scrWidth = width.toFloat()
        scrHeight = height.toFloat()

        // x轴的属性设置
        // x轴起始位置
        xWithStart = this.paddingStart.toFloat()
        // x轴结束位置
        xWithEnd = (scrWidth - (this.paddingEnd + rowTextWidth + rowTextMargin))
        // In RTL the y labels sit on the right, so the inset moves to xWithEnd and the slider
        // starts in the last column, which is the first in reading order.
        xSpacing = (xWithEnd - xWithStart) / mColumn

        // y轴的属性设置
        // 从上方到 第一个y lable 的距离
        yHeightStart = this.paddingTop.toFloat()
        // 从下方到 最后一个lable 的距离
        yHeightEnd =
            scrHeight - (this.paddingBottom + columnTextHeight + columnTextMargin) - (curveCircleRadius / 4 + curveCircleRadius) * 2

        ySpacing = (yHeightEnd - yHeightStart) / mRow

        // 小圆点坐标
        xSlider = xWithEnd - xSpacing / 2
        ySlider =
            scrHeight - (curveCircleRadius / 4 + curveCircleRadius) - this.paddingBottom.toFloat()

    }
    //endregion

    /**
     * 根据布局方向计算控件坐标尺寸
     */
    private fun setConfigSize() {
        // Uses the same LayoutDirectionUtil.isRtl() check that each draw method uses to pick its
        // mirrored variant, so geometry and drawing agree.
        if (LayoutDirectionUtil.isRtl()) {
            innerSetConfigSizeRTL()
        } else {
            innerSetConfigSizeLTR()
        }
    }

    private fun initPaint() {
        // 网格背景画笔
        paintBg = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        // 虚线画笔
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2px(1)
            color = ContextCompat.getColor(context, R.color.black_5)
            pathEffect = DashPathEffect(floatArrayOf(DensityUtil.dp2px(4), DensityUtil.dp2px(4)), 0F)
        }

        // 渐变线画笔
        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2px(1)
        }

        // x轴画笔
        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            textSize = DensityUtil.dp2px(10)
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_text_4)
        }

        paintSlide = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            textSize = DensityUtil.dp2px(10)
            // Hint text starts at its anchor and runs right in LTR, and ends at its anchor in RTL;
            // the alignment is chosen once, at construction.
            textAlign = if (LayoutDirectionUtil.isRtl()) {
                Paint.Align.RIGHT
            } else {
                Paint.Align.LEFT
            }
            color = ContextCompat.getColor(context, R.color.color_text_4)
        }

        // y轴画笔
        paintYText = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            textSize = DensityUtil.dp2px(10)
            // In LTR the y labels end at their anchor, left of the plot; in RTL they start at
            // their anchor, right of the plot.
            textAlign = if (LayoutDirectionUtil.isRtl()) {
                Paint.Align.LEFT
            } else {
                Paint.Align.RIGHT
            }
            color = ContextCompat.getColor(context, R.color.color_text_4)
        }

        // 柱状图画笔
        paintPillar = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, pillarColor)
        }

        //小圆点
        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_fill_4)
        }

        // 贝塞尔
        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            // DST_OUT keeps destination pixels scaled by one minus the source alpha, so drawing
            // with this paint removes what lies under the path.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_fill_3)
        }
    }

    /**
     * 外部设置 行数
     */
    fun setRowNumber(row: Int) {
        // Only ySpacing is recomputed here. Before layout both bounds are still 0, so ySpacing is
        // 0 until onSizeChanged runs setConfigSize with the new mRow.
        mRow = row
        ySpacing = (yHeightEnd - yHeightStart) / mRow
        invalidate()
    }

    /**
     * 外部设置 列数
     */
    fun setColumnNumber(column: Int) {
        mColumn = column
        // setConfigSize also moves the slider back to the first column, or the last column in RTL.
        setConfigSize()
        invalidate()
    }

    /**
     * 外部设置 xData 数据
     */
    fun setXData(data: MutableList<AxisItem>) {
        // The data setters store the list itself and redraw; none of them touches the geometry.
        xData = data
        invalidate()
    }

    /**
     * 外部设置 yData 数据
     */
    fun setYData(data: MutableList<AxisItem>) {
        yData = data
        invalidate()
    }

    /**
     * 外部设置 rowLineData 数据
     */
    fun setRowLineData(data: MutableList<LineItem>) {
        rowLineData = data
        invalidate()
    }

    /**
     * 外部设置 pillarData 数据
     */
    fun setPillarData(data: MutableList<PillarItem>) {
        pillarData = data
        invalidate()
    }

    /**
     * 是否是 竖向柱状图
     */
    fun setIsPillar(pillar: Boolean) {
        // Unlike most setters this does not invalidate, so the switch appears on the next redraw.
        this.isPillar = pillar
    }

    /**
     * 外部设置 柱子颜色
     */
    fun setPillarColor(pillar: Int) {
        // Takes a colour resource id, not a colour value; the bar draw methods resolve it.
        this.pillarColor = pillar
        invalidate()
    }

    /**
     * 设置渐变线
     */
    fun setLineColors(line1: Int, line2: Int) {
        // The ids are resolved at once into gradient stops; drawGradientLine rebuilds the shader
        // itself on every frame.
        lineColor1 = line1
        lineColor2 = line2
        gradientLineColorArray = intArrayOf(
            ContextCompat.getColor(context, lineColor1),
            ContextCompat.getColor(context, lineColor2),
            ContextCompat.getColor(context, lineColor1)
        )

        invalidate()
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.save()
        canvas.translate(xWithStart, yHeightStart)
        // 画背景网格
        for (i in rowLineData.indices) {
            val item = rowLineData[i]

            // Rows count up from the bottom: y = (mRow - index) * ySpacing, plus a full row for
            // RIGHT_BOTTOM or half a row for CENTER. Example with mRow 5 and ySpacing 100: index 1
            // RIGHT_BOTTOM gives 500, the plot bottom; index 5 RIGHT_BOTTOM gives 100; index 5
            // LEFT_TOP gives 0, the top.
            var y = (mRow - item.index) * ySpacing
            if (item.gravity == GRAVITY_RIGHT_BOTTOM) { // 位置在右下
                y += ySpacing
            } else if (item.gravity == GRAVITY_CENTER) {
                y += ySpacing / 2
            }

            // Lines span the full plot width in the translated frame, from 0 to xWithEnd -
            // xWithStart.
            canvas.drawLine(0F, y, xWithEnd - xWithStart, y, paintLine)
        }
        canvas.restore()

    }

    private fun drawX(canvas: Canvas) {
        if (LayoutDirectionUtil.isRtl()) {
            drawXAr(canvas)
            return
        }
        // The origin moves to the plot's left edge and to the x label baseline, which is
        // columnTextMargin plus half of columnTextHeight below yHeightEnd.
        canvas.save()
        // canvas 的原点更改
        canvas.translate(xWithStart, yHeightEnd + columnTextMargin + columnTextHeight / 2)
        // 画出x轴刻度值
        for (i in xData.indices) {
            val item = xData[i]
            // index is 1-based: the right edge of column index is index * xSpacing, so CENTER puts
            // the label at the column's middle and LEFT_TOP at its left edge. Example: xSpacing
            // 32, index 3 CENTER gives x = 96 - 16 = 80.
            var x: Float = item.index * xSpacing
            if (item.gravity == GRAVITY_LEFT_TOP) { // 位置在左上
                x -= xSpacing
            } else if (item.gravity == GRAVITY_CENTER) {
                x -= xSpacing / 2
            }
            val sliderInterval: Float = this.xSlider - this.xWithStart

            // Size and bold are reset before each label. The colour then marks the label whose
            // column, (index-1)*xSpacing < offset <= index*xSpacing, holds the slider; for
            // example, offset 40 with xSpacing 32 picks index 2.
            paintXText.isFakeBoldText = false
            paintXText.textSize = DensityUtil.dp2px(10)
            //滑动点区间的判断
            if (sliderInterval > (item.index - 1) * xSpacing
                && sliderInterval <= item.index * xSpacing
            ) {
                paintXText.color = ContextCompat.getColor(context, R.color.color_text_1)
            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_text_4)
            }
            canvas.drawText(item.text, x, 0F, paintXText)
        }
        canvas.restore()
    }

    private fun drawXAr(canvas: Canvas) {
        canvas.save()
        // canvas 的原点更改
        canvas.translate(xWithStart, yHeightEnd + columnTextMargin + columnTextHeight / 2)
        // 画出x轴刻度值
        for (i in xData.indices) {
            val item = xData[i]
            // Mirrored position: index 1 maps to mColumn * xSpacing, the right edge, so CENTER
            // puts it in the rightmost column. Example: mColumn 31, xSpacing 32, index 1 CENTER
            // gives x = 992 - 16 = 976.
            var x: Float = (mColumn - item.index + 1) * xSpacing
            if (item.gravity == GRAVITY_LEFT_TOP) { // 位置在左上
                x -= xSpacing
            } else if (item.gravity == GRAVITY_CENTER) {
                x -= xSpacing / 2
            }
            val sliderInterval: Float = this.xSlider - this.xWithStart

            // The highlight test is mirrored as well: column index covers (mColumn - index) *
            // xSpacing to (mColumn - index + 1) * xSpacing.
            paintXText.isFakeBoldText = false
            paintXText.textSize = DensityUtil.dp2px(10)
            //滑动点区间的判断
            if (sliderInterval > (mColumn - item.index) * xSpacing
                && sliderInterval <= (mColumn - item.index + 1) * xSpacing
            ) {
                paintXText.color = ContextCompat.getColor(context, R.color.color_text_1)
            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_text_4)
            }
            canvas.drawText(item.text, x, 0F, paintXText)
        }
        canvas.restore()
    }

    private fun drawSliderHint(canvas: Canvas) {
        canvas.save()
        canvas.translate(xWithStart, yHeightStart)

        // Bar spans in the maps are relative to xWithStart, so the slider is converted to that
        // frame before the lookup.
        val sliderInterval: Float = this.xSlider - this.xWithStart

        // 根据滑动点所在的半边改变提示的绘制位置
        val transXValue: Float =
            if ((xWithEnd - xSlider) > (xWithEnd - xWithStart) / 2) {
                // With the slider in the left half of the plot, the hint goes 70dp right of it in
                // RTL or 40dp left of it in LTR. In the right half, it goes 40dp left in RTL or
                // 150dp left in LTR.
                if (LayoutDirectionUtil.isRtl()) {
                    xSlider + DensityUtil.dp2pxInt(70F)
                } else {
                    xSlider - DensityUtil.dp2pxInt(40F)
                }
            } else {
                if (LayoutDirectionUtil.isRtl())
                    xSlider - DensityUtil.dp2pxInt(40F)
                else
                    xSlider - DensityUtil.dp2pxInt(150F)
            }
        // Only the first bar whose stored span holds the slider offset gets a hint, and the break
        // ends the search. Bars missing from the map, or a slider between bars, show nothing.
        for (item in pillarData) {
            if (isPillar) {
                if (yPillarPosMap.containsKey(item.name)) {

                    val xPos = yPillarPosMap[item.name]
                    val pillarLeft = xPos?.get(0)
                    val pillarRight = xPos?.get(1)

                    // Edges are inclusive and truncated to Int, so the slider must lie within the
                    // bar's few pixels of width for a hint to appear.
                    if (sliderInterval >= pillarLeft!!
                    ) {
                        if (sliderInterval <= pillarRight!!) {

                            // The name goes on the baseline at yHeightStart in a lighter colour
                            // and the value 60px above it in bold; paintSlide is restyled before
                            // each text.
                            paintSlide.apply {
                                isFakeBoldText = false
                                color = ContextCompat.getColor(context, R.color.color_text_3)
                                textSize = DensityUtil.dp2px(14)
                            }
                            item.name.let {
                                canvas.drawText(
                                    it,
                                    transXValue,
                                    0F,
                                    paintSlide
                                )
                            }

                            paintSlide.apply {
                                isFakeBoldText = true
                                color = ContextCompat.getColor(context, R.color.color_text_1)
                                textSize = DensityUtil.dp2px(14)
                            }
                            item.value.let {
                                canvas.drawText(
                                    it,
                                    transXValue,
                                    -60F,
                                    paintSlide
                                )
                            }
                            break
                        }
                    }
                }
            } else {
                // Horizontal bars are looked up in xPillarPosMap, filled by drawXPillar, with the
                // same first-match rule.
                if (xPillarPosMap.containsKey(item.name)) {

                    val xPos = xPillarPosMap[item.name]
                    val pillarLeft = xPos?.get(0)
                    val pillarRight = xPos?.get(1)

                    if (sliderInterval >= pillarLeft!!
                    ) {
                        if (sliderInterval <= pillarRight!!) {

                            paintSlide.apply {
                                isFakeBoldText = false
                                color = ContextCompat.getColor(context, R.color.color_text_3)
                                textSize = DensityUtil.dp2px(14)
                            }
                            item.name.let {
                                canvas.drawText(
                                    it,
                                    transXValue,
                                    0F,
                                    paintSlide
                                )
                            }

                            paintSlide.apply {
                                isFakeBoldText = true
                                color = ContextCompat.getColor(context, R.color.color_text_1)
                                textSize = DensityUtil.dp2px(14)
                            }
                            item.value.let {
                                canvas.drawText(
                                    it,
                                    transXValue,
                                    -60F,
                                    paintSlide
                                )
                            }
                            break
                        }
                    }
                }

            }
        }
        canvas.restore()

    }

    private fun drawY(canvas: Canvas) {
        if (LayoutDirectionUtil.isRtl()) {
            drawYAr(canvas)
            return
        }
        // The anchor is rowTextMargin left of the plot, and paintYText is right-aligned in LTR, so
        // the labels end there.
        canvas.save()
        // canvas 的原点更改
        canvas.translate(xWithStart - rowTextMargin, yHeightStart)
        // 画出y轴刻度值
        for (i in yData.indices) {
            val item = yData[i]
            // This is the same row formula as drawBackground, so a label with the same index and
            // gravity as a grid line lines up with it.
            var y = (mRow - item.index) * ySpacing
            if (item.gravity == GRAVITY_RIGHT_BOTTOM) { // 位置在右下
                y += ySpacing
            } else if (item.gravity == GRAVITY_CENTER) {
                y += ySpacing / 2
            }
            y += rowTextHeight / 2

            canvas.drawText(item.text, 0F, y, paintYText)
        }
        canvas.restore()
    }

    private fun drawYAr(canvas: Canvas) {
        // The RTL anchor is rowTextMargin right of xWithEnd, with left-aligned text.
        canvas.save()
        // canvas 的原点更改
        canvas.translate(xWithEnd + rowTextMargin, yHeightStart)
        // 画出y轴刻度值
        for (i in yData.indices) {
            val item = yData[i]
            var y = (mRow - item.index) * ySpacing
            if (item.gravity == GRAVITY_RIGHT_BOTTOM) { // 位置在右下
                y += ySpacing
            } else if (item.gravity == GRAVITY_CENTER) {
                y += ySpacing / 2
            }
            y += rowTextHeight / 2

            canvas.drawText(item.text, 0F, y, paintYText)
        }
        canvas.restore()
    }

    private fun drawPillar(canvas: Canvas) {
        if (LayoutDirectionUtil.isRtl()) {
            drawPillarAr(canvas)
        } else {
            // The colour is reset at the start of each pass because double-colour mode overwrites
            // it per bar.
            paintPillar.color = ContextCompat.getColor(context, pillarColor)

            canvas.save()
            canvas.translate(xWithStart, yHeightStart)

            for (i in pillarData.indices) {
                val item = pillarData[i]
                // The bar centre is the middle of 1-based column index. Example: xSpacing 32,
                // index 2 and an 18px pillarWidth give centre 48, left 39 and right 57.
                val x = item.index * xSpacing - xSpacing / 2 // 中间
                val height = yHeightEnd - yHeightStart

                val left = x - pillarWidth / 2
                val right = x + pillarWidth / 2

                // Percentages run from the plot bottom: startYPer is the upper end and endYPer the
                // lower. Example: height 400, startYPer 80 and endYPer 20 give top 80 and bottom
                // 320.
                val top: Float = (100 - item.startYPer) * height / 100F
                val bottom = height * (100 - item.endYPer) / 100F

                if (isNeedDoubleColor) {
                    try {
                        // The kcal resource string is removed from value and the rest parsed as an
                        // Int: 500 or more uses pillarColor, below 500 uses pillarSecondColor. If
                        // parsing throws, the stack trace is printed and the bar keeps the colour
                        // the paint already had.
                        val numStr =
                            item.value.replace(
                                context.getString(R.string.string_kcal),
                                ""
                            )
                        val num = numStr.toInt()
                        if (num >= 500) {
                            paintPillar.color = ContextCompat.getColor(context, pillarColor)
                        } else {
                            paintPillar.color = ContextCompat.getColor(context, pillarSecondColor)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    pillarWidth.toFloat(),
                    pillarWidth.toFloat(),
                    paintPillar,
                )
                // The span is saved relative to xWithStart and truncated to Int, for
                // drawSliderHint's lookup later in the same onDraw.
                yPillarPosMap[item.name] = intArrayOf(left.toInt(), right.toInt())

            }
            canvas.restore()
        }
    }

    private fun drawPillarAr(canvas: Canvas) {
        paintPillar.color = ContextCompat.getColor(context, pillarColor)

        canvas.save()
        canvas.translate(xWithStart, yHeightStart)


        for (i in pillarData.indices) {
            val item = pillarData[i]
            // Mirrored centre: index 1 lands in the rightmost column. Example: mColumn 31,
            // xSpacing 32, index 1 gives 992 - 16 = 976.
            val x = (mColumn - item.index + 1) * xSpacing - xSpacing / 2 // 中间
            val height = yHeightEnd - yHeightStart

            val left = x - pillarWidth / 2
            val right = x + pillarWidth / 2

            val top: Float = (100 - item.startYPer) * height / 100F
            val bottom = height * (100 - item.endYPer) / 100F

            if (isNeedDoubleColor) {
                try {
                    val numStr =
                        item.value.replace(
                            context.getString(R.string.string_kcal),
                            ""
                        )
                    val num = numStr.toInt()
                    if (num >= 500) {
                        paintPillar.color = ContextCompat.getColor(context, pillarColor)
                    } else {
                        paintPillar.color = ContextCompat.getColor(context, pillarSecondColor)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            canvas.drawRoundRect(
                left,
                top,
                right,
                bottom,
                pillarWidth.toFloat(),
                pillarWidth.toFloat(),
                paintPillar,
            )
            // RTL bars also write to yPillarPosMap, so the hint lookup works the same in both
            // directions.
            yPillarPosMap[item.name] = intArrayOf(left.toInt(), right.toInt())

        }
        canvas.restore()
    }

    private fun drawXPillar(canvas: Canvas) {
        // The colour is set before the branch, so the RTL variant also draws in pillarColor;
        // horizontal bars have no double-colour mode.
        paintPillar.color = ContextCompat.getColor(context, pillarColor)
        if (LayoutDirectionUtil.isRtl())
            drawXPillarAr(canvas)
        else {
            canvas.save()
            canvas.translate(xWithStart, yHeightStart)

            for (i in pillarData.indices) {
                val item = pillarData[i]
                val x = item.index
                val width = xWithEnd - xWithStart

                // The extent is a percentage of the plot width from the left. Example: width 1000,
                // startYPer 10 and endYPer 30 give 100 to 300.
                val left = width * item.startYPer / 100F
                val right = width * item.endYPer / 100F

                // A fixed 100dp offset below the translated origin and a 36dp height, independent
                // of rows and ySpacing.
                val top: Float = yHeightStart + DensityUtil.dp2pxInt(100F) // 离上方距离
                val bottom = top + DensityUtil.dp2pxInt(36F) // 柱子高度

                canvas.drawRoundRect(
                    left,
                    bottom,
                    right,
                    top,
                    pillarWidth.toFloat(),
                    pillarWidth.toFloat(),
                    paintPillar,
                )
                xPillarPosMap[item.name] = intArrayOf(left.toInt(), right.toInt())
            }
            canvas.restore()
        }

    }

    private fun drawXPillarAr(canvas: Canvas) {

        canvas.save()
        canvas.translate(xWithStart, yHeightStart)

        for (i in pillarData.indices) {
            val item = pillarData[i]
            val x = item.index
            val width = xWithEnd - xWithStart

            // Mirrored percentages measure from the right: with width 1000, startYPer 10 and
            // endYPer 30, the bar covers 700 to 900.
            val right = width * (100 - item.startYPer) / 100F
            val left = width * (100 - item.endYPer) / 100F

            val top: Float = yHeightStart + DensityUtil.dp2pxInt(100F) // 离上方距离
            val bottom = top + DensityUtil.dp2pxInt(36F) // 柱子高度

            canvas.drawRoundRect(
                left,
                bottom,
                right,
                top,
                pillarWidth.toFloat(),
                pillarWidth.toFloat(),
                paintPillar,
            )
            xPillarPosMap[item.name] = intArrayOf(left.toInt(), right.toInt())
        }
        canvas.restore()
    }

    /**
     * Built on every frame because the gradient's x follows xSlider. It is drawn in view
     * coordinates, with no translate.
     */
    private fun drawGradientLine(canvas: Canvas) {
        val linearGradient = LinearGradient(
            xSlider,
            yHeightStart,
            xSlider,
            yHeightEnd,
            gradientLineColorArray!!,
            null,
            Shader.TileMode.MIRROR,
        )

        paintGradientLine.shader = linearGradient

        canvas.drawLine(
            xSlider,
            yHeightStart,
            xSlider,
            yHeightEnd,
            paintGradientLine
        )
    }

    private fun drawBessel(canvas: Canvas) {

        // Notch geometry with r = curveCircleRadius: the path runs along ySlider from x 0 to
        // xSlider - 3r, rises through two cubics to an apex 1.25r above ySlider at xSlider, and
        // returns at xSlider + 3r. Example: r 36, xSlider 500 and ySlider 600 give start (392,
        // 600), apex (500, 555) and end (608, 600).
        mFirstCurveStartPoint.set(
            (this.xSlider - this.curveCircleRadius * 3).toInt(),
            this.ySlider.toInt()
        )  // ①  起点   右移

        mFirstCurveEndPoint.set(
            this.xSlider.toInt(),
            (this.ySlider - this.curveCircleRadius - this.curveCircleRadius / 4).toInt()
        )   // ②  终点   右移

        // Points to the same Point object, so the second curve always starts exactly at the first
        // curve's end.
        mSecondCurveStartPoint = mFirstCurveEndPoint
        mSecondCurveEndPoint.set(
            (this.xSlider + this.curveCircleRadius * 3).toInt(), this.ySlider.toInt()
        ) // ③  第二个(结束点) 右移


        // Each control point shares the y of its nearby end point, which gives horizontal tangents
        // at the start, apex and end. In the example ④ is (437, 600), ⑤ (464, 555), ⑥ (536, 555)
        // and ⑦ (563, 600).
        mFirstCurveControlPoint1.set(
            (mFirstCurveStartPoint.x + this.curveCircleRadius + this.curveCircleRadius / 4).toInt(),
            mFirstCurveStartPoint.y
        ) // ④

        mFirstCurveControlPoint2.set(
            (mFirstCurveEndPoint.x - this.curveCircleRadius * 2 + this.curveCircleRadius).toInt(),
            mFirstCurveEndPoint.y
        ) // ⑤


        mSecondCurveControlPoint1.set(
            (mSecondCurveStartPoint.x + this.curveCircleRadius * 2 - this.curveCircleRadius).toInt(),
            mSecondCurveStartPoint.y
        ) // ⑥

        mSecondCurveControlPoint2.set(
            (mSecondCurveEndPoint.x - this.curveCircleRadius - this.curveCircleRadius / 4).toInt(),
            mSecondCurveEndPoint.y
        ) // ⑦

        // The path is reset and reused each frame. It closes down the right side and across the
        // bottom of the view, so everything below ySlider plus the bump is erased.
        mPath.reset()
        mPath.moveTo(0F, ySlider)

        mPath.lineTo(mFirstCurveStartPoint.x.toFloat(), mFirstCurveStartPoint.y.toFloat())

        mPath.cubicTo(
            mFirstCurveControlPoint1.x.toFloat(),
            mFirstCurveControlPoint1.y.toFloat(),
            mFirstCurveControlPoint2.x.toFloat(),
            mFirstCurveControlPoint2.y.toFloat(),
            mFirstCurveEndPoint.x.toFloat(),
            mFirstCurveEndPoint.y.toFloat(),
        )

        mPath.cubicTo(
            mSecondCurveControlPoint1.x.toFloat(),
            mSecondCurveControlPoint1.y.toFloat(),
            mSecondCurveControlPoint2.x.toFloat(),
            mSecondCurveControlPoint2.y.toFloat(),
            mSecondCurveEndPoint.x.toFloat(),
            mSecondCurveEndPoint.y.toFloat(),
        )

        mPath.lineTo(this.scrWidth, ySlider)

        mPath.lineTo(this.scrWidth, this.scrHeight)

        mPath.lineTo(0F, this.scrHeight)

        mPath.close()

        // Erases everything drawn so far inside the path, which cuts a transparent strip with a
        // raised bump out of the background and chart.
        canvas.drawPath(mPath, paintBessel)

        // The knob is drawn after the erase, so it stays opaque; its centre is 5px below ySlider.
        // In the example its top is at 569, which leaves a gap under the apex at 555.
        canvas.drawCircle(xSlider, ySlider + 5F, curveCircleRadius, paintRound)

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The background ends at ySlider with rounded corners. The plain rect from the top down to
        // ySlider - 2 * bgCornerSize squares off the top corners, so only the bottom corners stay
        // rounded.
        canvas.drawRoundRect(RectF(0F, 0F, width.toFloat(), ySlider), bgCornerSize, bgCornerSize, paintBg)

        val rect = Rect(0, 0, width, (ySlider - bgCornerSize * 2).toInt())
        canvas.drawRect(rect, paintBg)


        // Order matters: the bar methods must run before drawSliderHint so the span maps hold this
        // frame's positions, and drawBessel must follow the chart so its erase cuts through it.
        // The knob and hint, drawn after, stay visible.
        drawBackground(canvas)
        drawX(canvas)

        // y labels are drawn only in vertical-bar mode.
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
     * The view size is known only here, so the geometry is computed on first layout and on every
     * resize; this also resets the slider position.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        scrWidth = width.toFloat()
        scrHeight = height.toFloat()

        setConfigSize()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asks the parent on every event not to intercept, so a scrolling parent does not take
        // over gestures that start on the chart.
        parent.requestDisallowInterceptTouchEvent(true)

        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y

                // The hit area is a 60px square around the knob centre, measured in raw pixels.
                isSlider =
                    (abs(event.x - this.xSlider) < 60F) && (abs(event.y - this.ySlider) < 60F)

                // Returning true on ACTION_DOWN keeps the rest of the gesture, so a tap away from
                // the knob still reaches ACTION_UP.
                return true

            }
            MotionEvent.ACTION_MOVE -> {

                // The slider moves only when horizontal travel since the down point exceeds
                // vertical travel and the gesture started on the knob; xSlider is clamped to
                // [xWithStart, xWithEnd].
                if (abs(event.y - this.mDownY) < abs(event.x - this.mDownX) && isSlider) {

                    this.xSlider = event.x
                    if (this.xSlider < this.xWithStart) {
                        this.xSlider = this.xWithStart
                    }
                    if (this.xSlider > this.xWithEnd) {
                        this.xSlider = this.xWithEnd
                    }
                    invalidate()
                }

            }
            MotionEvent.ACTION_UP -> {
                // A gesture that did not start on the knob counts as a tap if it moved less than
                // one knob radius horizontally. The slider then jumps to the tap x, and no clamp
                // is applied.
                if (!isSlider) {
                    if (abs(event.x - this.mDownX) < curveCircleRadius) {
                        this.xSlider = event.x
                        invalidate()
                    }
                }
            }

        }
        // Every event is consumed, including ones that change nothing.
        return true
    }

    /**
     * Takes a colour resource id. It does not invalidate, so it applies on the next redraw of
     * vertical bars.
     */
    fun setSecondColor(
        pillarSecondColor: Int,
        isNeedDoubleColor: Boolean,
    ) {
        this.pillarSecondColor = pillarSecondColor
        this.isNeedDoubleColor = isNeedDoubleColor
    }

    /**
     * Changes the y label area, so the bounds and the slider position are recomputed.
     */
    fun setRowTextWidthAndMargin(width: Int, margin: Int) {
        this.rowTextWidth = width
        this.rowTextMargin = margin
        setConfigSize()
        invalidate()
    }

    /**
     * One axis label: index is the 1-based column for x, or the row counted from the bottom for y,
     * and gravity picks its place within that cell.
     */
    class AxisItem {
        var index: Int = 0 // x,y轴刻度值
        var text: String = "" // x,y轴刻度值的text
        var gravity: Int = GRAVITY_CENTER // 位置关系 {0(左上)、1(中)、2(右下)}
    }

    /**
     * One dashed grid line, placed with the same row formula as the y labels.
     */
    class LineItem {
        var index: Int = 0 // 板横线 y轴刻度值
        var gravity: Int = GRAVITY_RIGHT_BOTTOM // 板横线 位置关系 {0(左上)、1(中)、2(右下)}
    }

    /**
     * One bar: index is its 1-based column in vertical-bar mode, and startYPer and endYPer are
     * percentages of the plot height or width. name keys its span in the position maps and is
     * shown with value in the slider hint.
     */
    class PillarItem {
        var index: Int = 0 // 柱子图 时间点值
        var startYPer: Int = 0 // 柱子图 第一段Y轴，移动的刻度值
        var endYPer: Int = 0 // 柱子图 第二段Y轴，移动的刻度值
        var value: String = ""
        var name: String = ""
    }
}
