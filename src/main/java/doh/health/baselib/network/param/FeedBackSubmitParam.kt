/*
 * Nullable feedback fields, with the content given as a single string.
 */
package doh.health.baselib.network.param

class FeedBackSubmitParam {
    var eid: String? = null
    var category: String? = null
    var issueId: Int? = null
    var content: String? = null
}
