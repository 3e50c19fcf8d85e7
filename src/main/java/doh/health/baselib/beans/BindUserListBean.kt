/*
 * Wraps a nullable list of UserTBean records in one object.
 */
package doh.health.baselib.beans

class BindUserListBean {
    var list:List<UserTBean>?=null
}
