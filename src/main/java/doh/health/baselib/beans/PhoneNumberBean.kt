/*
 * Holds one nullable phone number string.
 */
package doh.health.baselib.beans

class PhoneNumberBean {
    var phoneNumber: String? = null
}
