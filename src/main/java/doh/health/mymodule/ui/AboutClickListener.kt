package doh.health.mymodule.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import doh.health.mymodule.R
import utils.ToastUtils

/**
 * Taps on the links of the "My" screens; code 0 is the About page's privacy policy, opened in the
 * browser as the Settings page opens it; 1, the device detail page's authorize button asks Health
 * Connect for its read permissions; 3, the report page's "call us" opens the dialer.
 */
class AboutClickListener(private val fragment: Fragment, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            0 -> try {
                fragment.requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.healthapp.example/privacy")))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.show(R.string.no_web_browser)
            }
            1 -> (fragment as DeviceManagerDetailFragment).let { it.permissionLauncher.launch(it.permissions) }
            3 -> try {
                fragment.requireContext().startActivity(Intent(Intent.ACTION_DIAL))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
