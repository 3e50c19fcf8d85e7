/*
 * Holds a user's profile fields, all nullable and null by default, with a numeric avatarId beside
 * the avatar string.
 */
package doh.health.baselib.beans

class UserProfileBean {
    var eid: String? = null
    var name: String? = null             //姓名
    var nickName: String? = null            //昵称
    var slogan: String? = null             //slogan
    var avatar: String? = null              //头像
    var avatarId: Long? = null
    var notificationSound: String? = null   //通知声音
}
