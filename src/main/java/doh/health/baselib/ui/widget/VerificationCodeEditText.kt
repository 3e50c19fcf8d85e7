/*
 * A fixed-length one-time-code input that paints a row of boxes, a middle divider, digits and its
 * own cursor over an EditText. Keystrokes reach onTextChanged, which merges them into realText
 * through addText or deleteText; realText holds one character per box, with DEFAULT_TEXT marking
 * an empty box, and cursor_index marks the active box. Every change ends in invalidate, and onDraw
 * repaints everything from realText and cursor_index. The EditText's own text is kept as realText
 * without placeholders through setText, which re-enters onTextChanged. A Blink runnable reposts
 * itself to toggle the cursor while focused, a long press opens a paste popup, and SMS helpers
 * pull a six-digit code from a matching message.
 */
package doh.health.baselib.ui.widget

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.telephony.SmsMessage
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import doh.health.baselib.R
import locale.LayoutDirectionUtil
import utils.DensityUtil
import utils.KeyboardUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min

/**
 *@param mCodeLength           验证码的长度 默认为6
 *@param mCodeMargin            验证码间距
 *@param mCodeWidth             验证码宽
 *@param mCodeHeight            验证码高
 *@param mCodeBackground        验证码背景
 *@param mCursorVisible         是否需要光标
 *@param mCursorDrawableRes     光标的resource id
 *@param mCursorDrawable        光标的drawable 当mCursorDrawableRes不为0时，忽略mCursorDrawable
 *@param mDividerLineWidth      中间分割线宽度
 *@param mDividerLineHeight     中间分割线高度
 * @param mDividerLineColorResourceId     中间分割线的颜色id
 * @param DEFAULT_TEXT     默认输入框占位符
 * @param realText     格式化后的真实文本信息
 *
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val TAG = "VerificationCodeEditTex"
    /**
     * Raw screen coordinates of the last ACTION_DOWN; downX sets the horizontal position of the
     * paste popup.
     */
    var downX: Int = 0
    var downY: Int = 0

    /**
     * Created lazily by makeBlink, then reused; window focus, attach and detach cancel or uncancel
     * this one instance.
     */
    private var mBlink: Blink? = null
    /**
     * Flipped on every drawCursor call, so the cursor is painted only on alternate frames; Blink's
     * 500 ms invalidates produce the blink.
     */
    private var mCursorFlag = false
    private var mCodeLength = 6
    private var mCodeMargin = DEFAULT_CODE_MARGIN
    private var mCodeWidth = DEFAULT_CODE_WIDTH
    private var mCodeHeight = DEFAULT_CODE_HEIGHT
    private var mCodeBackground: Drawable? = null
    private var mCursorVisible = false
    private var mCursorDrawableRes = 0
    private var mDividerLineWidth = 0
    private var mDividerLineHeight = 0f
    private var mDividerLineColorResourceId = 0

    private var DEFAULT_TEXT = DEFAULT_CODE_TEXT
    /**
     * Indices map to boxes in left-to-right order and are mirrored only when drawing in RTL.
     */
    private var realText = STARS
    private var mCursorDrawable: Drawable? = null
    private var inputTextListener: OnInputTextListener? = null
    /**
     * Index of the active box in realText; the draw code treats -1 as "no explicit box" and falls
     * back to realText.length.
     */
    private var cursor_index = 0

    init {
        Log.d("VerificationCodeEditTex", "init called")

        // Only attributes present in XML are visited (indexCount), so any attribute left out keeps
        // the field's initial value above.
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText)
        val count = a.indexCount
        for (i in 0 until count) {
            val attr = a.getIndex(i)
            when (attr) {
                R.styleable.VerificationCodeEditText_codeLength -> mCodeLength = a.getInteger(attr, DEFAULT_CODE_LENGTH)
                R.styleable.VerificationCodeEditText_codeBackground -> mCodeBackground = a.getDrawable(attr)
                R.styleable.VerificationCodeEditText_codeMargin -> mCodeMargin = a.getDimension(attr, DEFAULT_CODE_MARGIN)
                R.styleable.VerificationCodeEditText_codeWidth -> mCodeWidth = a.getDimensionPixelSize(attr, DEFAULT_CODE_WIDTH)
                R.styleable.VerificationCodeEditText_codeHeight -> mCodeHeight = a.getDimensionPixelSize(attr, DEFAULT_CODE_HEIGHT)
                R.styleable.VerificationCodeEditText_codeCursorVisible -> mCursorVisible = a.getBoolean(attr, false)
                R.styleable.VerificationCodeEditText_codeCursorDrawable -> mCursorDrawableRes = a.getResourceId(attr, 0)
                R.styleable.VerificationCodeEditText_codeDivideLineWidth -> mDividerLineWidth = a.getDimensionPixelSize(attr, DEFAULT_DIVIDE_WIDTH)
                R.styleable.VerificationCodeEditText_codeDivideLineHeight -> mDividerLineHeight = a.getDimension(attr, DEFAULT_DIVIDE_HEIGHT)
                R.styleable.VerificationCodeEditText_codeDivideLineColorResourceId -> mDividerLineColorResourceId = a.getResourceId(attr, 0)
            }
        }
        a.recycle()
        // Construction fails when codeLength is zero or negative, or when the codeBackground
        // attribute is absent.
        if (mCodeLength <= 0)
            throw IllegalArgumentException("code length must large than 0!!!")

        if (mCodeBackground == null)
            throw NullPointerException("code background drawable not allowed to be null!!!")

        // Default cursor: a 1 dp wide solid shape of height 0; drawCursor sets the real height
        // through its bounds.
        if (mCursorVisible && mCursorDrawable == null && mCursorDrawableRes == 0) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_25C7A0))
            gradientDrawable.setSize(DensityUtil.dp2px(1f), 0)
            mCursorDrawable = gradientDrawable
        }
        // The platform cursor and long-click menu are switched off because this view paints its
        // own cursor and offers its own paste popup.
        isLongClickable = false
        isCursorVisible = false
        // The filter admits twice the code length, for example 12 characters for 6 boxes;
        // onTextChanged replaces the text with realText once it reaches 7.
        setMaxLength(mCodeLength * 2)
        setBackgroundColor(Color.TRANSPARENT)
        // The widget itself is forced to LTR; RTL is handled by hand, with the draw code mirroring
        // box indices through LayoutDirectionUtil.isRtl.
        textDirection = View.TEXT_DIRECTION_LTR
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        // Opens the soft keyboard for this view 500 ms after construction, reusing the blink delay
        // constant.
        postDelayed({
            KeyboardUtils.showSoftInput(this)
        },BLINK)
    }

    /**
     * 设置输入框最大长度
     */
    private fun setMaxLength(maxLength: Int) {
        // This replaces every filter already set, including any from XML; a negative length leaves
        // the filters unchanged.
        if (maxLength >= 0) {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    /**
     * Gaining window focus re-arms the blink; losing it cancels the Blink so that it stops
     * reposting itself.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            if (mBlink != null) {
                mBlink?.uncancel()
            }
            makeBlink()
        } else {
            if (mBlink != null) {
                mBlink?.cancel()
            }
        }
    }

    /**
     * resumeBlink does nothing until a Blink exists, so the first attach starts no cursor; focus
     * does that.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        resumeBlink()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        suspendBlink()
    }

    /**
     * Only focus gain is handled here; after focus is lost, shouldBlink turns false on the next
     * tick and the Blink chain stops.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) {
            makeBlink()
        }
    }

    /**
     * Boxes are always square, and the measured height is always exactly one box height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        // Under AT_MOST the width is derived from the boxes as drawBackground lays them out: 6
        // boxes of 150 px with a 20 px margin, the middle one doubled, and a 12 px divider give
        // 6*20 + 6*150 + 12 = 1032 px.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            mCodeHeight = mCodeWidth
            val totalWidth = (mCodeLength * mCodeMargin + mCodeHeight * mCodeLength + mDividerLineWidth).toInt()

            setMeasuredDimension(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mCodeHeight, MeasureSpec.EXACTLY))
        } else {
            // Width comes from the space offered: with 1080 px, 6 boxes, a 20 px margin and a 12
            // px divider, (1080 - 120 - 12) / 6 = 158 px per box.
            mCodeWidth = ((widthSpecSize - mCodeMargin * mCodeLength - mDividerLineWidth) / mCodeLength).toInt()
            mCodeHeight = mCodeWidth

            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mCodeHeight, MeasureSpec.EXACTLY))
        }
    }

    /**
     * Boxes are drawn after the divider, digits go over the boxes, and the cursor is drawn last so
     * that it stays on top.
     */
    override fun onDraw(canvas: Canvas) {
        drawDivideLine(canvas)
        drawBackground(canvas)
        drawText(canvas)
        drawCursor(canvas)
    }

    /**
     * 显示分割线
     */
    private fun drawDivideLine(canvas: Canvas) {
        // Without the divider colour attribute no divider is drawn.
        if (mDividerLineColorResourceId == 0) return
        val saveCount = canvas.save()
        // Uses the TextView's shared paint; the colour set here stays until drawText sets the text
        // colour. The stroke width makes a horizontal line mDividerLineWidth long, centred in the
        // view.
        paint.color = ContextCompat.getColor(context, mDividerLineColorResourceId)
        paint.strokeWidth = mDividerLineHeight

        val width = width
        val centerHeight = height / 2
        canvas.drawLine(((width - mDividerLineWidth) / 2).toFloat(), centerHeight.toFloat(), ((width + mDividerLineWidth) / 2).toFloat(), centerHeight.toFloat(), paint)

        canvas.restoreToCount(saveCount)
    }

    /**
     * 显示文本框的背景
     */
    private fun drawBackground(canvas: Canvas) {
        if (mCodeBackground != null) {
            // The box chosen here gets state_selected; in RTL the cursor index is mirrored, so
            // with 6 boxes cursor 1 highlights box 4.
            val textCount = 0.coerceAtLeast(realText.length)
            var firstTextIndex = textCount
            if (cursor_index != -1) {
                firstTextIndex = if (!LayoutDirectionUtil.isRtl()) 0.coerceAtLeast(cursor_index) else mCodeLength - 1 - 0.coerceAtLeast(cursor_index)
            }

            val saveCount = canvas.save()

            // split("") yields empty strings at both ends; filtering them leaves one entry per
            // character of realText.
            val filter = realText.split("").filter { !TextUtils.isEmpty(it) }

            for (index in 0 until mCodeLength) {
                // Bounds stay at the origin because the canvas is translated after each box.
                mCodeBackground!!.bounds = Rect(0, 0, mCodeWidth, mCodeHeight)
                if (firstTextIndex == index) {
                    // A filled last box is drawn as enabled rather than selected: for "123456"
                    // with cursor 5, box 5 holds '6', so no box looks selected.
                    if (firstTextIndex == realText.length - 1 && !TextUtils.equals(filter[filter.size - 1], DEFAULT_TEXT)) {
                        mCodeBackground!!.setState(intArrayOf(android.R.attr.state_enabled))
                    } else {
                        mCodeBackground!!.setState(intArrayOf(android.R.attr.state_selected))
                    }
                } else {
                    mCodeBackground!!.setState(intArrayOf(android.R.attr.state_enabled))
                }

                mCodeBackground!!.draw(canvas)

                // After box mCodeLength/2 - 1 (box 2 of 6) the step is two margins plus the
                // divider width, which leaves room for the divider. With width 150, margin 20 and
                // divider 12 the step is 202 px there and 170 px elsewhere.
                if (index == mCodeLength / 2 - 1) {
                    canvas.translate((mCodeWidth + mCodeMargin * 2 + mDividerLineWidth).toFloat(), 0f)
                } else {
                    canvas.translate((mCodeWidth + mCodeMargin).toFloat(), 0f)
                }
            }
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * 显示光标
     */
    private fun drawCursor(canvas: Canvas) {
        if (!mCursorVisible) {
            return
        }

        mCursorFlag = !mCursorFlag
        if (mCursorFlag) {
            // The resource drawable is loaded on the first visible frame and cached; the default
            // shape is only built when no resource id was given.
            if (mCursorDrawable == null && mCursorDrawableRes != 0) {
                mCursorDrawable = context.getDrawable(mCursorDrawableRes)
            }

            // 当前有光标
            if (mCursorDrawable != null) {
                // The target box is cursor_index, or realText.length when cursor_index is -1,
                // mirrored as mCodeLength - 1 - i in RTL.
                var firstTextIndex = 0
                if (cursor_index == -1) {
                    if (!LayoutDirectionUtil.isRtl()) {
                        firstTextIndex = 0.coerceAtLeast(realText.length)
                    } else {
                        firstTextIndex = mCodeLength - 1 - 0.coerceAtLeast(realText.length)
                    }

                } else {
                    if (!LayoutDirectionUtil.isRtl()) {
                        firstTextIndex = 0.coerceAtLeast(cursor_index)
                    } else {
                        firstTextIndex = mCodeLength - 1 - 0.coerceAtLeast(cursor_index)
                    }
                }

                val saveCount = canvas.save()


                // Height comes from the TextView layout line at the selection: the top is lineTop
                // minus the drawable's top padding, and the bottom is cut by 10 dp. The width is
                // the intrinsic width plus 3 px.
                val line = layout.getLineForOffset(selectionStart)

                val rect = Rect()

                val lineTop = layout.getLineTop(line)
                val lineBottom = layout.getLineBottom(line)

                mCursorDrawable!!.getPadding(rect)
                val d = DensityUtil.dp2px(10f);
                mCursorDrawable!!.bounds = Rect(0, lineTop - rect.top, mCursorDrawable!!.intrinsicWidth + 3, lineBottom + rect.bottom - d)

                var firstTextCenter = 0.0f
                // The cursor is centred in its box; boxes in the second half shift by one extra
                // margin plus the divider, as in drawBackground. With width 150 and margin 20, box
                // 1 gives 170 + 75 - w/2.
                if (firstTextIndex < mCodeLength / 2) {
                    firstTextCenter = (mCodeWidth + mCodeMargin) * firstTextIndex + mCodeWidth / 2.0f - mCursorDrawable!!.intrinsicWidth / 2.0f
                } else {
                    firstTextCenter = (mCodeWidth + mCodeMargin) * firstTextIndex + mCodeWidth / 2.0f + mCodeMargin + mDividerLineWidth - mCursorDrawable!!.intrinsicWidth / 2.0f

                }
                // No cursor is drawn when the active box is the last one and already holds a
                // character.
                if (cursor_index == realText.length - 1 && realText.get(cursor_index).toString() != DEFAULT_TEXT)
                    return
                // When the active box holds a character, the cursor moves right by half the width
                // of "8" plus 5 px, so it sits after the digit.
                if (cursor_index != -1 && realText.length > cursor_index && realText.get(cursor_index).toString() != DEFAULT_TEXT)
                    firstTextCenter += paint.measureText("8") / 2 + 5


                // Centres the cursor vertically within the box height.
                canvas.translate(firstTextCenter, (mCodeHeight - mCursorDrawable!!.bounds.height()) / 2.0f)
                mCursorDrawable!!.draw(canvas)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    /**
     * 显示文本内容
     */
    private fun drawText(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.translate(0f, 0f)

        // The colour is read once because the shared paint colour may still hold the divider
        // colour from drawDivideLine.
        var textColor = currentTextColor

        val isRtl = LayoutDirectionUtil.isRtl()

        // Placeholders are skipped, so empty boxes show no glyph. Positions 3 and above are
        // shifted by the margin plus the divider width.
        for (index in 0 until realText.length) {
            val text = realText.get(index).toString()
            if (DEFAULT_TEXT == text)
                continue
            val textSize = paint.measureText(text)
            val fontMetrics = Paint.FontMetrics()
            paint.getFontMetrics(fontMetrics)
            paint.color = textColor
            val position = if (isRtl) mCodeLength - 1 - index else index
            val firstTextCenter = (mCodeWidth + mCodeMargin) * position + mCodeWidth / 2.0f + (if (position <= 2) 0f else mCodeMargin + mDividerLineWidth) - textSize / 2
            // Subtracting (top + bottom) / 2 from the box centre centres the glyph vertically; the
            // text is then raised by 2 dp.
            canvas.drawText(realText.get(index).toString(), firstTextCenter, mCodeHeight / 2.0f - (fontMetrics.top + fontMetrics.bottom) / 2 - (DensityUtil.dp2px(2f)), paint)
        }

        canvas.restoreToCount(saveCount)
    }

    /**
     * Removing callbacks before posting keeps at most one Blink pending; when blinking isn't
     * allowed, any pending one is removed.
     */
    private fun makeBlink() {
        if (shouldBlink()) {
            if (mBlink == null) {
                mBlink = Blink()
            }
            removeCallbacks(mBlink)
            postDelayed(mBlink, BLINK)
        } else {
            if (mBlink != null)
                removeCallbacks(mBlink)
        }
    }

    /**
     * Blinking requires the custom cursor, focus, and a collapsed selection with valid start and
     * end.
     */
    private fun shouldBlink(): Boolean {
        if (!mCursorVisible || !isFocused) return false

        val start = selectionStart
        if (start < 0) return false

        val end = selectionEnd
        return if (end < 0) false else start == end
    }

    private fun suspendBlink() {
        if (mBlink != null) {
            mBlink?.cancel()
        }
    }

    private fun resumeBlink() {
        if (mBlink != null) {
            mBlink?.uncancel()
            makeBlink()
        }
    }

    /**
     * Insertions (lengthBefore 0) are merged into realText at cursor_index; an insertion exactly
     * codeLength long restarts at box 0, so "123456" fills all six boxes.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        Log.d(TAG, "onTextChanged()  start = $start, lengthBefore = $lengthBefore, lengthAfter = $lengthAfter")
        // A shrink from more than codeLength characters returns early with no listener call. For
        // example, setText(realText) over 7 characters gives lengthBefore 7 and lengthAfter 6.
        if (lengthBefore > lengthAfter && lengthBefore > mCodeLength)
            return
        if (lengthBefore == 0) {
            if (text.toString().isNotEmpty()) {
                val insetText = text.toString().substring(start, start + lengthAfter)
                if (insetText.length == mCodeLength)
                    cursor_index = 0
                addText(cursor_index, insetText)
                if (text.toString().length >= mCodeLength + 1) {
                    // Resets the EditText text to realText once it exceeds the box count; this
                    // re-enters onTextChanged and takes the early return above.
                    setText(realText)
                }
            }
        } else {
            // For replacements and deletions, realText is only reconciled through deleteText when
            // its placeholder-free form differs from the new text.
            if (realText.replace(DEFAULT_TEXT, "") != text.toString()) {
                if (!realText[cursor_index].equals(DEFAULT_TEXT)) {
                    deleteText()
                }
            }
        }
        // The listener sees realText with placeholders removed after each change, so partial codes
        // are reported too.
        if (text != null) {
            if (inputTextListener != null) {
                inputTextListener?.onInputText(realText.replace(DEFAULT_TEXT, ""))
            }
        }
    }

    /**
     * Keeps realText before clickIndex, places as much of the insertion as fits in the remaining
     * boxes, then keeps the old characters after it. For "12aaaa" at index 2, inserting "345"
     * gives "12345a" with the cursor at 5.
     */
    private fun addText(clickIndex: Int, insetText: String?) {

        val insetTextAfter = insetText!!.substring(0, min(insetText.length, mCodeLength - clickIndex))
        val oldTextBefore = realText.substring(0, min(clickIndex, realText.length))
        val oldTextAfter = realText.substring(clickIndex + insetTextAfter.length, min(mCodeLength, realText.length))

        realText = oldTextBefore + insetTextAfter + oldTextAfter
        setCursorIndexAndBackground(clickIndex + insetTextAfter.length)
    }

    /**
     * A filled active box is cleared in place. An empty one clears the previous box and moves the
     * cursor back, except at box 0. For "12aaaa" with the cursor at 2 the result is "1aaaaa" with
     * the cursor at 1.
     */
    private fun deleteText() {
        val text = realText.substring(cursor_index, cursor_index + 1)
        var clickIndex = if (text != DEFAULT_TEXT) {
            cursor_index
        } else {
            if (cursor_index != mCodeLength - 1 && cursor_index == 0) 0 else cursor_index - 1
        }
        realText = deleteReplaceIndexText(realText, clickIndex, DEFAULT_TEXT)
        setCursorIndexAndBackground(clickIndex)
        // The re-entrant onTextChanged finds the text equal to the stripped realText, skips
        // reconciling, and only notifies the listener.
        setText(realText.replace(DEFAULT_TEXT, ""))
    }

    /**
     * Puts replaceText at clickIndex in place of one character; an index at or past the end
     * returns the string unchanged.
     */
    private fun replaceIndexText(oldText: String, clickIndex: Int, replaceText: String): String {
        var oldText = oldText
        if (oldText.length > clickIndex) {
            val oldTextBefore = oldText.substring(0, clickIndex)
            val oldTextAfter = oldText.substring(clickIndex + 1, oldText.length)
            oldText = oldTextBefore + replaceText + oldTextAfter
        }
        return oldText
    }

    /**
     * Same single-character substitution as replaceIndexText; deleteText calls it with the
     * placeholder to empty a box.
     */
    private fun deleteReplaceIndexText(oldText: String, clickIndex: Int, replaceText: String): String {
        var oldText = oldText
        if (oldText.length > clickIndex) {
            val oldTextBefore = oldText.substring(0, clickIndex)
            val oldTextAfter = oldText.substring(clickIndex + 1, oldText.length)
            oldText = oldTextBefore + replaceText + oldTextAfter
        }
        return oldText
    }

    private fun setCursorIndexAndBackground(clickIndex: Int) {
        // Clamps to the last box, so filling all six boxes leaves cursor 5 rather than 6, then
        // triggers a redraw.
        cursor_index = min(clickIndex, mCodeLength - 1)
        invalidate()
    }

    fun setOnInputTextListener(listener: OnInputTextListener) {
        this.inputTextListener = listener
    }

    /**
     * DEL on key-down is consumed and handled by deleteText, so the EditText never deletes on its
     * own; other keys and key-ups pass through.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DEL -> {
                    deleteText()
                    return true
                }
                else -> {
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * pressStartTime is zeroed once the popup is shown, so one press opens it at most once.
     */
    var pressStartTime: Long = 0
    var pressMoveTime: Long = 0
    /**
     * 长按显示粘贴弹窗的时间(ms)
     */
    val LONG_TIME = 300
    private val SMS_VERIFY_CODE_LENGTH = 6
    /**
     * Exactly six digits, with no digit directly before or after them, found by lookbehind and
     * lookahead.
     */
    private val ALHOSN_LOGIN_PATTERN_CODE = "(?<![0-9])([0-9]{$SMS_VERIFY_CODE_LENGTH})(?![0-9])"
    /**
     * The code pattern embedded in a fixed login message sentence; getDynamicSmsVerifyCode
     * requires this whole sentence to match.
     */
    private val ALHOSN_LOGIN_PATTERN_TEXT = "OTP: " + ALHOSN_LOGIN_PATTERN_CODE + ", please use this OTP to login to your account"


    /**
     * Every event still goes to super after the handling below.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        Log.e("long click:action", "" + ev?.action)
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()
            val selfXY = IntArray(2)
            getLocationInWindow(selfXY)
            // A tap within the boxes' vertical band ignores x: it selects the first empty box, or
            // the last index when all are filled. "12aaaa" gives 2 and "123456" gives 5.
            if (y >= selfXY[1] && y <= (selfXY[1] + mCodeHeight)) {
                Log.d("dispatchTouchEvent", "y is right ")
                var clickIndex = 0
                if (!realText.isEmpty()) {
                    if (realText.contains(DEFAULT_CODE_TEXT)) {
                        val filter = realText.split("").filter { it.isNotEmpty() }
                        for (index in 0 until filter.size) {
                            if (TextUtils.equals(filter.get(index), DEFAULT_CODE_TEXT)) {
                                clickIndex = index
                                break
                            }
                        }
                    } else
                        clickIndex =( realText.trim().length - 1)
                }
                setCursorIndexAndBackground(clickIndex)
                Log.d("dispatchTouchEvent", "clickIndex==$clickIndex")
            }
        } else if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            pressStartTime = System.currentTimeMillis()
            downX = ev.rawX.toInt()
            downY = ev.rawY.toInt()
        } else if (ev != null && ev.action == MotionEvent.ACTION_MOVE) {
            pressMoveTime = System.currentTimeMillis()
            // 长按
            if (pressStartTime != 0L && pressMoveTime - pressStartTime >= LONG_TIME) {
                Log.e("long click", "")
                pressStartTime = 0
                val selfXY = IntArray(2)
                getLocationInWindow(selfXY)
                // Places the popup at the press x, 40 dp above the view's top.
                ShowPopWindow(downX, selfXY[1] - DensityUtil.dp2px(40f))
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    lateinit var popupWindow: PopupWindow

    /**
     * Builds a new popup on each long press and overwrites the field. The transparent background
     * together with outside-touchable lets a tap outside dismiss it.
     */
    private fun ShowPopWindow(x: Int, y: Int) {
        popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textView = TextView(context);
        textView.text = resources.getString(R.string.paste);

        textView.elevation = DensityUtil.dp2px(2f).toFloat()
        textView.setTextColor(resources.getColor(R.color.black));
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.shape_button_radius_8dp_white_sms_code)
        textView.setPadding(10, 10, 10, 10)
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onPasteClicked(this@VerificationCodeEditText, v)
            }
        });
        popupWindow.contentView = textView;
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true;
        popupWindow.isOutsideTouchable = true;
        val dw = ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * Returning false means no system context-menu action such as cut, copy or paste is performed.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        return false
    }

    /**
     * Boxes before cursor_index keep their characters, and boxes from the cursor onward take as
     * much of the first clip item as fits. Any remaining old characters are appended. With
     * "12aaaa", cursor 2 and clip "3456789", the result is "123456".
     */
    private fun onPasteClicked(text: VerificationCodeEditText, view: View?) {

        val clipText: String = text.context.getSystemService(Context.CLIPBOARD_SERVICE).let {
            if (it is ClipboardManager && it.hasPrimaryClip() && it.primaryClip!!.itemCount > 0) {
                "${it.primaryClip!!.getItemAt(0).text}"
            } else {
                ""
            }
        }.let {
            if (TextUtils.isEmpty(it)) {
                ""
            } else it
        }
        val toPaste = clipText.substring(0, min(clipText.length, text.mCodeLength - text.cursor_index))

        var result = ""
        for (index in 0 until 6) {
            if (index < text.cursor_index) {
                if (text.realText.length > index)
                    result += text.realText.get(index)
                else result += text.DEFAULT_TEXT
            } else {
                if (index < toPaste.length + text.cursor_index) {
                    result += toPaste.substring(index - text.cursor_index, index - text.cursor_index + 1)
                }
            }
        }
        if (result.length < text.realText.length) {
            result += text.realText.substring(result.length, min(text.mCodeLength, text.realText.length))
        }
        text.realText = result
        // setText re-enters onTextChanged, which finds the texts equal and only notifies the
        // listener; the cursor then goes to the last character, mirrored in RTL.
        text.setText(text.realText.replace(text.DEFAULT_TEXT, ""))
        if (LayoutDirectionUtil.isRtl()) {
            text.setCursorIndexAndBackground(mCodeLength - 1 - (realText.length - 1))
        } else text.setCursorIndexAndBackground(text.realText.length - 1)
        popupWindow?.dismiss()

    }


    fun clearText() {
        // Only realText and the cursor are reset; the EditText text and the drawing are left as
        // they are.
        realText = STARS
        cursor_index = 0
    }

    fun getCode(): String {
        // Placeholders are removed, so a partly filled input returns fewer characters than there
        // are boxes.
        if (realText.length == 0) return ""
        return realText.replace(DEFAULT_TEXT, "")
    }

    /**
     * 匹配登录短信文本，不符合时返回空串
     */
    fun getDynamicSmsAlhosnText(message: String): String {
        var alhosnText = ""
        val pattern = Pattern.compile(ALHOSN_LOGIN_PATTERN_TEXT)
        val matcher = pattern.matcher(message)
        while (matcher.find()) {
            alhosnText = matcher.group()
        }
        return alhosnText
    }

    /**
     * 根据短信内容过滤验证码
     */
    fun getDynamicSmsVerifyCode(message: String): String {
        var verifyCode = ""
        if (getDynamicSmsAlhosnText(message).length > 0) {
            val pattern = Pattern.compile(ALHOSN_LOGIN_PATTERN_CODE)
            val matcher = pattern.matcher(message)
            while (matcher.find()) {
                verifyCode = matcher.group(0)
            }
        }
        return verifyCode
    }


    /**
     * Decodes each PDU from the "pdus" extra using the "format" extra. Each body that yields a
     * code overwrites realText, moves the cursor to the last box and notifies the listener without
     * calling setText.
     */
    private val bReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            val pdus = bundle!!.get("pdus") as Array<Any>
            val format = intent.getStringExtra("format")
            for (pdu in pdus) {
                val message = SmsMessage.createFromPdu(pdu as ByteArray, format)
                if (message != null) {
                    if (message.messageBody.length > 0) {
                        val verifyCode = getDynamicSmsVerifyCode(message.messageBody)
                        if (!TextUtils.isEmpty(verifyCode)) {
                            realText = verifyCode
                            setCursorIndexAndBackground(mCodeLength - 1)
                            inputTextListener?.onInputText(verifyCode)
                        }
                    }
                }
            }
        }
    }

    interface OnInputTextListener {
        fun onInputText(text: CharSequence)
    }

    /**
     * Each run, unless cancelled, reposts itself every 500 ms while shouldBlink holds and
     * invalidates once a layout exists. cancel removes the pending run; uncancel only clears the
     * flag, so makeBlink must restart it.
     */
    inner class Blink : Runnable {
        private var mCancelled: Boolean = false

        override fun run() {
            if (mCancelled) {
                return
            }

            removeCallbacks(this)

            if (shouldBlink()) {
                if (layout != null) {
                    invalidate()
                }
                postDelayed(this, BLINK)
            }
        }

        fun cancel() {
            if (!mCancelled) {
                removeCallbacks(this)
                mCancelled = true
            }
        }

        fun uncancel() {
            mCancelled = false
        }
    }

    companion object {
        /**
         * Fallbacks in pixels for missing attributes; BLINK is the cursor period and also the
         * keyboard delay in init.
         */
        const val DEFAULT_CODE_LENGTH = 6
        const val DEFAULT_CODE_MARGIN = 20.0f
        const val DEFAULT_CODE_WIDTH = 150
        const val DEFAULT_CODE_HEIGHT = 150
        const val BLINK = 500L
        const val DEFAULT_DIVIDE_HEIGHT = 1.5f
        const val DEFAULT_DIVIDE_WIDTH = 12
    }

}

/**
 * One-character placeholder for an empty box; STARS is six of them, so realText starts as six
 * empty boxes whatever codeLength is.
 */
const val DEFAULT_CODE_TEXT = "a"
const val STARS = "aaaaaa"
