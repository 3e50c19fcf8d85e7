/*
 * Holds optional avatar, avatarId and photo strings, and @Keep keeps it from being removed when
 * the code is minified.
 */
package doh.health.baselib.beans

import androidx.annotation.Keep

@Keep
class UserPhotoInfo(
    var avatar: String? = null,
    var avatarId: String? = null,
    var photo: String? = null
)
