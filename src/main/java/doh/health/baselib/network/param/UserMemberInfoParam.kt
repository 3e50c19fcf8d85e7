/*
 * Nullable member fields: identifiers, nickname, avatar string and avatar id.
 */
package doh.health.baselib.network.param

class UserMemberInfoParam {
    var eid: String? = null
    var nickName: String? = null
    var uid: String? = null
    var avatar: String? = null
    var avatarId: Long? = null
}
