/*
 * PopupWindow that tells an optional listener when it is shown or dismissed, and fires each
 * callback only after the platform call has finished.
 */
package doh.health.baselib.ui.widget

import android.content.Context
import android.view.View
import android.widget.PopupWindow

class CustomPopupWindow(context: Context?, contentView: View?, private var onPopupWindowListener : OnPopupWindowListener?) :
    PopupWindow(context) {
    init {
        setContentView(contentView)
    }
    override fun dismiss() {
        super.dismiss()
        onPopupWindowListener?.onDismiss()
    }

    /**
     * Only this single-anchor drop-down overload fires onShow; the other show methods are not
     * overridden, so they give no show callback.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        onPopupWindowListener?.onShow()
    }

    interface OnPopupWindowListener{
        fun onDismiss()
        fun onShow()
    }

}
