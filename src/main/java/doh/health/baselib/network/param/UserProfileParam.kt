/*
 * Nullable profile fields, including slogan, notification sound and avatar id.
 */
package doh.health.baselib.network.param

class UserProfileParam {
    var nickName: String? = null
    var slogan: String? = null
    var notificationSound: String? = null
    var avatar: String? = null
    var avatarId: Long? = null
}
