/*
 * Joins a feedback form's ticked sub-issue options and its free text into one content string. It
 * then posts that string as a JSON feedback submission filed under the health category, and the
 * caller's callback receives the answer.
 */
package presenter

import com.google.gson.Gson
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.FeedbackBean
import doh.health.baselib.network.param.FeedBackSubmitParam
import doh.health.baselib.storage.UserStorage
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager
import okhttp3.MediaType
import okhttp3.RequestBody

/** The health information form: submits the issue with the chosen sub-issues and the text. */
class HealthInfoSubPresenter : BasePresenter<MyContact.IHealthInfoSubView>() {

    fun saveQuestion(feedback: FeedbackBean, text: CharSequence, callback: HealthInfoSubCallback) {
        val content = StringBuilder()
        feedback.subIssue?.forEach { sub ->
            val names = sub.list?.filter { it.checkStatus }?.joinToString(",") { it.name ?: "" }
            if (!names.isNullOrEmpty()) content.append(sub.title).append(": ").append(names).append('\n')
        }
        // The free text comes after all the sub-issue lines.
        content.append(text)
        val param = FeedBackSubmitParam()
        param.category = requireActivity().resources.getString(R.string.string_my_health)
        param.eid = UserStorage.loadEid()
        param.issueId = feedback.issueId
        param.content = content.toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(param))
        RequestManager.subscribe(callback, RequestManager.getApi().submitFeedback(body))
    }
}
