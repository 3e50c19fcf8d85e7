package doh.health.mymodule.ui

import ai.security.rootbeer.NavigationHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.ellaria.framework.app.fragment.BaseFragment
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.beans.FeedbackSubmitBean
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener

/** Leaves the screen without the leave check (as the action bar's back arrow does). */
private fun leave(fragment: Fragment) {
    val manager = (fragment as BaseFragment).getMFragmentManager()
    if (manager != null && manager.hasInit()) manager.backupFragment(fragment) else fragment.requireActivity().finish()
}

private fun open(fragment: Fragment, url: String?) {
    if (TextUtils.isEmpty(url)) return
    try {
        fragment.requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * A row of an issue list, by code: 0, the health information list opens the row's form; 1, the
 * report page picks the row's issue (the only one selected) and lets it be submitted.
 */
class HealthInfoItemClickListener(private val fragment: Fragment, private val code: Int) : OnItemClickListener {
    override fun clickItem(itemView: View?, position: Int) {
        when (code) {
            0 -> {
                val item = (fragment as HealthInfoFragment).adapter?.data?.get(position) ?: return
                val bundle = Bundle()
                bundle.putInt("issuseid", item.issueId ?: HealthInfoSubFragment.DEFAULT_VALUE)
                bundle.putString("title", item.title)
                NavigationHelper.navigate(MNavigator.FragmentBuilder(fragment.requireActivity()), 2, "al://app/my/HealthinfoSubFragment", bundle)
            }
            1 -> {
                val report = fragment as ReportDetailFragment
                val item = report.adapter?.data?.get(position) ?: return
                report.adapter?.data?.forEach { it.select = it === item }
                report.feedback = item
                report.binding.saveText.isEnabled = true
                report.adapter?.notifyDataSetChanged()
            }
        }
    }
}

/**
 * A button of the report dialogs, by code: 0, the other action closes the dialog; 1, OK closes it
 * and leaves the screen; 2, leave (the leave check) closes it and leaves.
 */
class DialogButtonListener(private val fragment: Fragment, private val dialog: ALCommonDialog, private val code: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (code == 1 || code == 2) leave(fragment)
    }
}

/** Closes a dialog (the code names the caller). */
class DialogDismissListener(private val dialog: ALCommonDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** The server's action in the report result dialog: opens the answer's link and leaves the screen. */
class FeedbackActionListener(private val bean: FeedbackSubmitBean, private val fragment: Fragment, private val code: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        open(fragment, bean.link)
        leave(fragment)
    }
}

/** The link in the report texts: "call us" on the report page, the issue's link on the health form. */
class LinkSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (fragment is HealthInfoSubFragment) open(fragment, fragment.currentFeedback?.url)
        else AboutClickListener(fragment, 3).onClick(widget)
    }
}
