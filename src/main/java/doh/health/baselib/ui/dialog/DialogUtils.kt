/*
 * Builds, shows and wires a set of pop-up dialogs: a three-row language picker, a
 * title-and-subtitle sheet, a text editor with a counter, a booking-time choice, a centered
 * two-button prompt and a visitor-or-UAE verification choice. Each function inflates its own
 * layout into a new ALCommonDialog, sets it to the bottom of the screen (or the center for the
 * two-button prompt), attaches listeners and calls show last. Most choices go back to the caller
 * as short string codes through EditCallback.onResult, and the chosen buttons also dismiss the
 * dialog. The one piece of state shared between calls is firstContent, which showEditContentDialog
 * writes and its text watcher reads. The OnVerifyResultCallback overload of showVerifyDialog wraps
 * the EditCallback version and turns its code into a navigation bundle.
 */
package doh.health.baselib.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmStatic

import android.os.Bundle
import ai.security.rootbeer.NavigationHelper
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.R
import doh.health.baselib.ui.dialog.callback.EditCallback
import utils.KeyboardUtils
import util.StringUtils

/**
 * Has no instance state; all dialog builders live in the companion object.
 */
class DialogUtils {

    /** The outcome of the verify dialog for screens that wait for a verified user. */
    interface OnVerifyResultCallback {
        fun onCancel()
        /**
         * The OnVerifyResultCallback overload of showVerifyDialog below always passes false here,
         * after the navigation request.
         */
        fun onVerifyComplete(accept: Boolean)
    }

    companion object {


        /**
         * Holds the starting content passed to showEditContentDialog and is shared by every
         * call; a call with null content sets it back to null.
         */
        private var firstContent: String? = null



        /**
         * 语言选择
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showSelectItem(
            result: String?,
            sels: Array<out String?>?,
            context: Context?,
            callback: EditCallback
        ) {

            val alCommonDialog = ALCommonDialog(context)
            val layoutInflater = LayoutInflater.from(context)
            // Inflated with a null parent and handed to the dialog whole as its content view.
            val inflater = layoutInflater.inflate(R.layout.dialog_select_item, null)

            // With a null context both transparent-colour steps are skipped, and the layout and
            // dialog keep their own backgrounds.
            context?.let {
                inflater.setBackgroundColor(it.getColor(R.color.transparent))
            }

            alCommonDialog.setContentView(inflater)
            alCommonDialog.setGravity(Gravity.BOTTOM)

            if (context != null) {
                context.resources?.getColor(R.color.transparent, null)?.let {
                    alCommonDialog.rootView.setBackgroundColor(it)
                }
            }

            val t_cancel = inflater.findViewById<AppCompatTextView>(R.id.t_cancel)
            val l_cancel = inflater.findViewById<ConstraintLayout>(R.id.l_cancel)
            val t_sel1 = inflater.findViewById<AppCompatTextView>(R.id.t_sel1)
            val t_sel2 = inflater.findViewById<AppCompatTextView>(R.id.t_sel2)
            val t_sel3 = inflater.findViewById<AppCompatTextView>(R.id.t_sel3)

            val i_sel1 = inflater.findViewById<AppCompatImageView>(R.id.i_sel1)
            val i_sel2 = inflater.findViewById<AppCompatImageView>(R.id.i_sel2)
            val i_sel3 = inflater.findViewById<AppCompatImageView>(R.id.i_sel3)

            val l_sel1 = inflater.findViewById<ConstraintLayout>(R.id.l_sel1)
            val l_sel2 = inflater.findViewById<ConstraintLayout>(R.id.l_sel2)
            val l_sel3 = inflater.findViewById<ConstraintLayout>(R.id.l_sel3)
            // Reads indexes 0, 1 and 2 directly, so a non-null array must have at least three
            // entries; a null entry leaves that row's text, colour and check icon as the layout
            // defines them.
            sels?.let {
                if (it[0] != null) {
                    t_sel1.text = it[0]
                    // The current language code picks the highlighted row: "en" row 1, "ar" row 2,
                    // "hi" row 3. The matching row gets color_text_6 and a visible check icon, and
                    // the other rows hide theirs; for example, result "ar" shows only i_sel2.
                    if (result == "en") {
                        if (context != null) {
                            context.resources?.getColor(R.color.color_text_6, null)?.let { color ->
                                t_sel1.setTextColor(color)
                            }
                        }
                        i_sel1.visibility = View.VISIBLE
                    } else {
                        i_sel1.visibility = View.GONE
                    }

                }

                if (it[1] != null) {
                    t_sel2.text = it[1]
                    if (result == "ar") {
                        if (context != null) {
                            context.resources?.getColor(R.color.color_text_6, null)?.let { color ->
                                t_sel2.setTextColor(color)
                            }
                        }
                        i_sel2.visibility = View.VISIBLE
                    } else {
                        i_sel2.visibility = View.GONE
                    }

                }

                if (it[2] != null) {
                    t_sel3.text = it[2]
                    if (result == "hi") {
                        if (context != null) {
                            context.resources?.getColor(R.color.color_text_6, null)?.let { color ->
                                t_sel3.setTextColor(color)
                            }
                        }
                        i_sel3.visibility = View.VISIBLE
                    } else {
                        i_sel3.visibility = View.GONE
                    }

                }
            }

            // Both cancel views dismiss without calling the callback.
            t_cancel.setOnClickListener {
                alCommonDialog.dismiss()
            }

            l_cancel.setOnClickListener {
                alCommonDialog.dismiss()
            }

            // The text and the container of each row run the same logic. Tapping the
            // already-selected language returns early, which keeps the dialog open and reports
            // nothing. Otherwise the row number is reported and the dialog closes; for example,
            // result "en" and a tap on row 2 give onResult("2").
            t_sel1.setOnClickListener {
                if ("en" == result) {
                    return@setOnClickListener
                }
                callback.onResult("1")
                alCommonDialog.dismiss()
            }
            l_sel1.setOnClickListener {
                if ("en" == result) {
                    return@setOnClickListener
                }
                callback.onResult("1")
                alCommonDialog.dismiss()
            }

            t_sel2.setOnClickListener {
                if ("ar" == result) {
                    return@setOnClickListener
                }
                callback.onResult("2")
                alCommonDialog.dismiss()
            }

            l_sel2.setOnClickListener {
                if ("ar" == result) {
                    return@setOnClickListener
                }
                callback.onResult("2")
                alCommonDialog.dismiss()
            }

            // Row 3 reports "3" unless "hi" is current; its container and text views behave the
            // same way.
            l_sel3.setOnClickListener {
                if ("hi" == result) {
                    return@setOnClickListener
                }
                callback.onResult("3")
                alCommonDialog.dismiss()
            }

            t_sel3.setOnClickListener {
                if ("hi" == result) {
                    return@setOnClickListener
                }
                callback.onResult("3")
                alCommonDialog.dismiss()
            }
            // Shown only after all rows and listeners are set up.
            alCommonDialog.show()
        }

        /**
         * 标题 副标题
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showTitleAndSubTitleItem(
            title : String?,
            subtitle : String?,
            subtitle_1 : String?,
            type : Int?,
            context: Context?,
            callback: EditCallback
        ) {

            // Same setup as showSelectItem: inflate, transparent backgrounds when a context is
            // given, bottom gravity.
            val alCommonDialog = ALCommonDialog(context)
            val layoutInflater = LayoutInflater.from(context)
            val inflater = layoutInflater.inflate(R.layout.dialog_title_subtitle, null)

            context?.let {
                inflater.setBackgroundColor(it.getColor(R.color.transparent))
            }

            alCommonDialog.setContentView(inflater)
            alCommonDialog.setGravity(Gravity.BOTTOM)

            if (context != null) {
                context.resources?.getColor(R.color.transparent, null)?.let {
                    alCommonDialog.rootView.setBackgroundColor(it)
                }
            }

            val t_cancel = inflater.findViewById<AppCompatTextView>(R.id.t_cancel)
            val l_cancel = inflater.findViewById<ConstraintLayout>(R.id.l_cancel)
            val t_title = inflater.findViewById<TextView>(R.id.t_title)
            val t_sub_title = inflater.findViewById<TextView>(R.id.t_sub_title)
            val t_sub_title_1 = inflater.findViewById<AppCompatTextView>(R.id.t_sub_title_1)


            // A null title or subtitle shows as empty text.
            t_title.text = title
            t_sub_title.text = subtitle
            t_sub_title_1.text = subtitle_1

            t_cancel.setOnClickListener {
                alCommonDialog.dismiss()
            }

            l_cancel.setOnClickListener {
                alCommonDialog.dismiss()
            }
            // Only the second subtitle reports a result, and it reports the type as text: type 3
            // gives "3", and a null type gives "null".
            t_sub_title_1.setOnClickListener {
                callback.onResult("" + type)
                alCommonDialog.dismiss()
            }
            alCommonDialog.show()
        }


        /**
         * 编辑内容弹窗
         */
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun showEditContentDialog(
            content_: String?,
            title_: String?,
            count_: Int,
            lines: Int,
            type: Int,
            showClose: Boolean,
            context: Activity,
            callback: EditCallback,
            inputType: Int = 0,
            etHint: Int = R.string.string_my_edit_nickname_hit
        ) {

            // Needs an Activity, which is also used to hide the keyboard when the dialog closes.
            val alCommonDialog = ALCommonDialog(context)
            val layoutInflater = LayoutInflater.from(context)
            val inflater = layoutInflater.inflate(R.layout.dialog_edit_content, null)
            alCommonDialog.setContentView(inflater)
            alCommonDialog.setGravity(Gravity.BOTTOM)

            val iv_close_arrow = inflater.findViewById<AppCompatImageView>(R.id.iv_close_arrow)
            val save = inflater.findViewById<AppCompatTextView>(R.id.t_save)
            val tv_content = inflater.findViewById<AppCompatEditText>(R.id.e_content)
            val tv_title = inflater.findViewById<TextView>(R.id.t_title)
            val count = inflater.findViewById<AppCompatTextView>(R.id.t_count)
            val close = inflater.findViewById<AppCompatImageView>(R.id.i_close)
            // Holds the Y of the last ACTION_DOWN so ACTION_UP can tell whether the finger moved
            // down.
            var startY = floatArrayOf(0.0f) // 用于存储手指触屏的Y坐标

            tv_content.setHint(etHint)
            // Any downward movement closes the dialog: down at y=40 and up at y=95 gives 55 > 0,
            // which dismisses and consumes the event, so no click follows. Up at y=40 gives 0, so
            // false is returned and the click listener runs.
            iv_close_arrow.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY[0] = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        if (event.y - startY[0] > 0) { // 判断是否向下滑动
                            alCommonDialog.dismiss()
                            return@setOnTouchListener true // 消耗Touch事件，阻止滑动传递给下层界面
                        }
                    }
                }
                false // 继续传递Touch事件，允许滑动传递给下层界面

            }
            // When showClose is false the clear button stays hidden, because every later path only
            // shows it if showClose is true.
            if (!showClose) {
                close.visibility = View.GONE
            }
            iv_close_arrow.setOnClickListener {
                alCommonDialog.dismiss()
            }
            title_?.let {
                tv_title.text = it
            }
            // The default 0 keeps the input type set in the layout; any positive value replaces
            // it.
            if(inputType > 0){
                tv_content.inputType = inputType
            }
            tv_content.setLines(lines)
            // Replaces any layout filters with a single cap of count_ characters on the input.
            tv_content.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(count_))
            // Type 0 hides the counter, and every later counter update is also skipped for type 0;
            // any other type shows "typed/max".
            if (type == 0) {
                count.visibility = View.GONE
            } else {
                count.visibility = View.VISIBLE
            }
            // Prefilled text sets the counter to its length, for example "abcd" with count_ 20
            // gives "4/20". The text is set before the watcher is attached, so the watcher does
            // not run for it and save keeps the layout's enabled state.
            if (content_ != null) {
                if (type != 0) {
                    count.text = "${content_.length}/$count_"
                }
                tv_content.setText(content_)
                if (showClose) {
                    close.visibility = View.VISIBLE
                }
                // Saved so the watcher can keep save disabled while the text still equals the
                // starting content.
                firstContent = content_
            } else {
                if (type != 0) {
                    count.text = "0/$count_"
                }
                // With no starting content, save starts disabled and the clear button hidden until
                // something is typed.
                firstContent = null
                save.isEnabled = false
                close.visibility = View.GONE
            }
            tv_content.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Empty text hides clear and disables save. Non-empty text enables save only when
                // it differs from firstContent: with firstContent "abc", editing back to "abc"
                // disables save again. With firstContent null, any non-empty text enables it.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count1: Int) {
                    val textString = s.length
                    if (textString == 0) {
                        close.visibility = View.GONE
                        save.isEnabled = false
                    } else {
                        if (showClose) {
                            close.visibility = View.VISIBLE
                        }
                        save.isEnabled = !TextUtils.equals(firstContent, s.toString())
                    }

                    if (type != 0)
                        count.text = "${textString}/$count_"
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            // Setting empty text fires the watcher above, which also disables save and resets the
            // counter to "0/count_".
            close.setOnClickListener {
                tv_content?.setText("")
                close.visibility = View.GONE
            }

            // Reports the edited text as it is, then closes the dialog.
            save.setOnClickListener {
                callback.onResult(tv_content.text.toString())
                alCommonDialog.dismiss()
            }
            // Sets the same dismiss action as the listener registered earlier, replacing it.
            iv_close_arrow.setOnClickListener {
                alCommonDialog.dismiss()
            }
            // Runs on every way of closing (save, arrow tap, swipe down), so the keyboard is
            // hidden after each one.
            alCommonDialog.setOnDismissListener {
                KeyboardUtils.hideKeyboard(tv_content, context)
            }
            alCommonDialog.show()
        }


        /**
         * 预约时间选择弹窗
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showBookingTime(
            context: Activity,
            callback: EditCallback
        ) {

            // Reports "1" for clear and "2" for done; each button also dismisses.
            val alCommonDialog = ALCommonDialog(context)
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            val inflater: View = layoutInflater.inflate(R.layout.dialog_booking_time, null)
            alCommonDialog.setContentView(inflater)
            alCommonDialog.setGravity(Gravity.BOTTOM)

            val t_clear = inflater.findViewById<AppCompatTextView>(R.id.t_clear)
            val t_done = inflater.findViewById<AppCompatTextView>(R.id.t_done)

            t_clear.setOnClickListener {
                callback.onResult("1")
                alCommonDialog.dismiss()
            }

            t_done.setOnClickListener {
                callback.onResult("2")
                alCommonDialog.dismiss()
            }

            alCommonDialog.show()

        }

        /**
         * 自定义弹窗
         */
        fun showCommonCenterDialog(
            activity: Activity,
            title_: String?,
            subtitle_: String?,
            startBtn: String?,
            endBtn: String?,
            confirmDismm: Boolean?,
            startbackground : Drawable?,
            endbackground: Drawable?,
            callback: EditCallback
        ) {
            // Uses the alCommonDialog style and is centered instead of placed at the bottom.
            val privatePolicyDialog = ALCommonDialog(activity, R.style.alCommonDialog)
            val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_policy, null)
            privatePolicyDialog.setContentView(inflate)
            privatePolicyDialog.setGravity(Gravity.CENTER)
            val tvTitle = inflate.findViewById<AppCompatTextView>(R.id.tv_title)
            val tvNo = inflate.findViewById<AppCompatTextView>(R.id.tv_disagree)
            val tvOk = inflate.findViewById<AppCompatTextView>(R.id.tv_agree)
            val tvDesc = inflate.findViewById<AppCompatTextView>(R.id.tv_desc)
            // A title or description that StringUtils.isEmpty treats as empty hides its view
            // instead of showing blank text.
            if (StringUtils.isEmpty(title_)) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.text = title_
            }
            if (StringUtils.isEmpty(subtitle_)) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.text = subtitle_
            }
            // Null labels or backgrounds leave the layout's own button text and drawables in
            // place.
            startBtn?.let {
                tvNo.text = it
            }
            endBtn?.let {
                tvOk.text = it
            }
            startbackground?.let {
                tvNo.setBackgroundDrawable(it)
            }
            endbackground?.let {
                tvOk.setBackgroundDrawable(it)
            }
            // The start button always dismisses first and then reports "0".
            tvNo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    privatePolicyDialog.dismiss()
                    if (callback != null) {
                        callback.onResult("0")
                    }
                }

            })
            tvOk.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The end button reports "1" on each press. It dismisses only when
                    // confirmDismm is true; with null or false the dialog stays open.
                    if (confirmDismm == true) {
                        privatePolicyDialog.dismiss()
                    }
                    if (callback != null) {
                        callback.onResult("1")
                    }
                }
            })
            privatePolicyDialog.show()
        }


        /**
         * 获取UAE验证码
         */
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun showVerifyDialog(context: Activity, callback: EditCallback) {
            // 创建一个对话框弹出层
            val alCommonDialog = ALCommonDialog(context)

            // 创建布局填充器，并解析布局文件
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.dialog_verify_content, null)

            // 设置对话框的内容视图
            alCommonDialog.setContentView(view)

            // 将对话框的位置设置为底部
            alCommonDialog.setGravity(Gravity.BOTTOM)

            // 获取关闭箭头所在的布局视图，并设置点击事件处理程序
            val rl_close_arrow = view.findViewById<RelativeLayout>(R.id.rl_close_arrow)
            // Closing by arrow tap or downward swipe reports nothing to the callback; only the two
            // choice buttons do.
            rl_close_arrow.setOnClickListener {
                // 取消对话框
                alCommonDialog.dismiss()
            }

            // 创建一个数组，用于存储手指触屏的 Y 坐标
            var startY = floatArrayOf(0.0f)

            // 设置滚动触摸事件监听器
            rl_close_arrow.setOnTouchListener { _, event ->
                when (event.action) {
                    // Same swipe rule as in showEditContentDialog: any downward movement between
                    // down and up dismisses the dialog.
                    MotionEvent.ACTION_DOWN -> {
                        // 存储手指触屏时的 Y 坐标
                        startY[0] = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        if (event.y - startY[0] > 0) { // 判断是否向下滑动
                            alCommonDialog.dismiss()
                            return@setOnTouchListener true // 消耗Touch事件，阻止滑动传递给下层界面
                        }
                    }
                }
                false // 继续传递Touch事件，允许滑动传递给下层界面
            }

            // 获取访客按钮视图，并设置点击事件处理程序
            val t_visitor = view.findViewById<AppCompatTextView>(R.id.t_visitor)
            t_visitor.setOnClickListener {
                // 返回为“1”
                callback.onResult("1")
                // 取消对话框
                alCommonDialog.dismiss()
            }

            // 获取阿联酋按钮视图，并设置点击事件处理程序
            val t_uae = view.findViewById<AppCompatTextView>(R.id.t_uae)
            t_uae.setOnClickListener {
                // 返回为“2”
                callback.onResult("2")
                // 取消对话框
                alCommonDialog.dismiss()
            }

            alCommonDialog.show()
        }

        /**
         * The verify dialog whose pick opens identity verification: as a visitor (type 0) or as a
         * UAE resident (type 1). The user is not verified yet, so the pick reports false.
         */
        @JvmStatic
        fun showVerifyDialog(context: Activity, callback: OnVerifyResultCallback) {
            // Builds on the EditCallback version, so the dialog layout, swipe rule and dismiss
            // behaviour are shared. Closing without a pick calls neither onCancel nor
            // onVerifyComplete.
            showVerifyDialog(context, object : EditCallback {
                override fun onResult(result: String) {
                    val bundle = Bundle()
                    // Only "1" maps to 0; any other result, including "2", maps to 1.
                    bundle.putInt("type", if (result == "1") 0 else 1)
                    // The navigation request is made before the callback, with a FragmentBuilder
                    // built on the same activity and the type bundle attached.
                    NavigationHelper.navigate(MNavigator.FragmentBuilder(context), 2,
                        "al://app/my/IdentityVerificationFragment", bundle)
                    callback.onVerifyComplete(false)
                }
            })
        }
    }
}
