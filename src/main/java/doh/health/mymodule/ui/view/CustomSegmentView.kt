/*
 * Draws one of two tab background images over the view, picked by the selected state and swapped
 * in right-to-left layouts. Every constructor loads both drawables through initView and starts the
 * view selected. draw paints the view's normal content first, then the chosen image on top. The
 * image spans the full width, with a height taken from a fixed aspect ratio.
 */
package doh.health.mymodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import doh.health.mymodule.R
import locale.LayoutDirectionUtil

class CustomSegmentView : View {
    private var selectDrawable: Drawable? = null
    private var unselectDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context, attrs)
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context, attrs: AttributeSet?) {

        selectDrawable = context.getDrawable(R.mipmap.my_bg_tab_selected)
        unselectDrawable = context.getDrawable(R.mipmap.my_bg_tab_unselected)

        // New views start selected, so the selected image is shown in left-to-right layouts until
        // the state changes.
        isSelected = true
    }


    override fun draw(canvas: Canvas) {
        // Calling super first lets the chosen image paint over the view's own background and
        // content.
        super.draw(canvas)
        val width = width
        // Height follows width at a 972:1821 ratio, so a width of 972 px gives 1821 px; it is not
        // limited to the view's measured height.
        val height = width * 1821f / 972f
        // In right-to-left layouts the selected/unselected backgrounds are swapped
        if (LayoutDirectionUtil.isRtl()) {
            if (isSelected) {
                unselectDrawable?.setBounds(
                    0, 0, width,
                    height.toInt()
                )
                unselectDrawable?.draw(canvas)
            } else {
                selectDrawable?.setBounds(0, 0, width, height.toInt())
                selectDrawable?.draw(canvas)
            }
        } else {
            // In left-to-right layouts each image matches the state directly.
            if (isSelected) {
                selectDrawable?.setBounds(0, 0, width, height.toInt())
                selectDrawable?.draw(canvas)
            } else {
                unselectDrawable?.setBounds(
                    0, 0, width,
                    height.toInt()
                )
                unselectDrawable?.draw(canvas)
            }
        }
    }
}
