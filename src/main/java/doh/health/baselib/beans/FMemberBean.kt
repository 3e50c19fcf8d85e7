package doh.health.baselib.beans

/**
 * Every field is nullable and null by default, so any of them may be absent.
 */
class FMemberBean {
    var eid: String? = null
    var nameAr: String? = null
    var nameEn: String? = null
    var nationality: String? = null
    var nickName: String? = null
    var passport: String? = null
    var uid: String? = null
    var patientId: String? = null
}
