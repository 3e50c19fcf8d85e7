/*
 * Holds a FeedbackIdBean list beside a separate mutable selection list, with every field null by
 * default.
 */
package doh.health.baselib.beans

class FeedbackSubBean(
    var placeholder: String? = null,
    var type: String? = null,
    var title: String? = null,
    var list: List<FeedbackIdBean>? = null,
    var selectList: MutableList<FeedbackIdBean>? = null,
    var selected: String? = null
)
