/*
 * Plain mutable holder whose fields default to null, empty strings, -1 or false, and which nests
 * FeedbackSubBean lists and a FeedbackInputBoxBean.
 */
package doh.health.baselib.beans

class FeedbackBean {
    var issueId: Int? = -1
    var icon: String? = null
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    var tipsForSubmit: String = ""
    var tipsForSubmitHighlight: String = ""
    var subIssue: MutableList<FeedbackSubBean>? = null
    var inputBox: FeedbackInputBoxBean? = null
    var select: Boolean? = false
}
