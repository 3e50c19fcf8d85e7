package doh.health.baselib.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A text box of several lines; content is the text typed. */
class EditLinesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    val content: String
        get() = text?.toString() ?: ""
}
