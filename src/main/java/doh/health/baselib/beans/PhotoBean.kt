/*
 * Carries nullable strings: three identifiers plus photo and photoMd5.
 */
package doh.health.baselib.beans

class PhotoBean {
    var eid: String? = null
    var uid: String? = null
    var passport: String? = null
    var photo: String? = null
    var photoMd5: String? = null
}
