package doh.health.baselib.storage

import doh.health.baselib.beans.StringLanguage
import doh.health.baselib.beans.UserProfileBean

/**
 * The signed-in user's fields kept in memory; each is loaded from AppCache on first read by
 * UserStorage and written with the cache by its save functions.
 */
object LoginUserStorageHelper {
    var nationality: String? = null
    var name: StringLanguage? = null
    var birth: StringLanguage? = null
    var photo: String? = null
    var photoMd5: String? = null
    var sex: String? = null
    var age: String? = null
    var patientVerify: String? = null
    var notificationSound: String? = null
    var eid: String? = null
    var uid: String? = null
    var passport: String? = null
    var phone: String? = null
    var phoneCode: String? = null
    var userProfile: UserProfileBean? = null
    var token: String? = null
}
