/*
 * A RecyclerView that caps its measured height at the maxHeight attribute. For example, with
 * maxHeight 500px, content measuring 800px is cut to 500px and content measuring 300px stays
 * 300px. The single-argument constructor reads no attributes, so mMaxHeight stays 0 and no cap
 * applies.
 */
package doh.health.bookingmodule.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import doh.health.bookingmodule.R

class MaxRecyclerView : RecyclerView {
    private var mMaxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView)
        mMaxHeight = array.getLayoutDimension(R.styleable.MaxRecyclerView_maxHeight, mMaxHeight)
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // The cap only lowers the height after the normal measure pass; a value of 0 or less
        // disables it.
        if (mMaxHeight > 0 && measuredHeight > mMaxHeight) {
            setMeasuredDimension(measuredWidth, mMaxHeight);
        }
    }
}
