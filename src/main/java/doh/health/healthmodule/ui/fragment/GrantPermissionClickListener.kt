package doh.health.healthmodule.ui.fragment

import android.app.Activity
import android.view.View
import utils.PageHelper

/**
 * The Health Connect permission banner: opens Health Connect, where the app's reading is allowed.
 */
class GrantPermissionClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PageHelper.open(v.context as Activity)
    }
}
