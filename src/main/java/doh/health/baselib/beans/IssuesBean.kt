package doh.health.baselib.beans

/**
 * Each group holds FeedbackBean entries and may be null when absent.
 */
class IssuesBean {
    var Health: MutableList<FeedbackBean>? = null
    var App: MutableList<FeedbackBean>? = null
    var Identity: MutableList<FeedbackBean>? = null
}
