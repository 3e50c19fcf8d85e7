package utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import util.AppContextHolder

/**
 * Unit conversions and screen sizes. Java callers pass floats (an int widens) and get whole pixels;
 * Kotlin callers that pass an Int get a Float, as their drawing code expects.
 */
object DensityUtil {
    private val resources: Resources
        get() = AppContextHolder.getContext()?.resources ?: Resources.getSystem()

    @JvmStatic
    fun getDensity(): Float = resources.displayMetrics.density

    @JvmStatic
    fun density(): Float = getDensity()

    @JvmStatic
    fun getScaledDensity(): Float = resources.displayMetrics.scaledDensity

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * getDensity() + 0.5f).toInt()

    @JvmSynthetic
    fun dp2px(dp: Int): Float = dp * getDensity()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmSynthetic
    fun dpToPx(dp: Int): Float = dp2px(dp)

    @JvmStatic
    fun dp2pxInt(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dip2px(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dipToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun toPx(sp: Float): Int = spToPx(sp)

    @JvmStatic
    fun spToPx(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    /** Width and height of the screen in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

    /** Width and height of the activity's window, which is smaller than the screen in split view. */
    @JvmStatic
    fun getWindowSize(activity: Activity): IntArray {
        val bounds = activity.windowManager.currentWindowMetrics.bounds
        return intArrayOf(bounds.width(), bounds.height())
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /** The top padding that keeps content below the status bar. */
    @JvmStatic
    fun getActivityMSLTop(context: Context): Int = getStatusBarHeight(context)
}
