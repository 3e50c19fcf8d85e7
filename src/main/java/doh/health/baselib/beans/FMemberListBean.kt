package doh.health.baselib.beans

/**
 * list stays null until set; callers must handle null as well as empty.
 */
class FMemberListBean {

    var list: List<FMemberBean>? = null
}
