/*
 * Nullable health feedback fields, with the content given as a list of item objects.
 */
package doh.health.baselib.network.param

class FeedBackHealthSubmitParam {
    var eid: String? = null
    var category: String? = null
    var issueId: Int? = null
    var phone: String? = null
    var content: MutableList<FeedBackHealthSubmitContentParam>? = null
}
