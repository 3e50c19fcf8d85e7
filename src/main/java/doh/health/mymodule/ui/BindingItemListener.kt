package doh.health.mymodule.ui

import android.widget.ImageView
import doh.health.mymodule.ui.adapter.BindingManagementAdapter

/** A bound user's row: its photo is loaded, and the confirmed unbind is sent. */
class BindingItemListener(private val fragment: BindingManageFragment) : BindingManagementAdapter.OnUserManagerListener {
    override fun onGetUserPic(eid: String, uid: String, image: ImageView) {
        fragment.presenter.loadPhoto(eid, uid, image)
    }

    override fun onUserUnbind(eid: String, uid: String) {
        fragment.presenter.unbind(eid, uid)
    }
}
