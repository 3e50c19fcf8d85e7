/*
 * Mutable login result holder kept from code shrinking by Keep; strings default to empty, patient
 * and list to null, isTemp to 0.
 */
package doh.health.baselib.beans

import androidx.annotation.Keep

@Keep
class LoginBean {
    var uid: String = ""
    var eid : String = ""
    var passport : String = ""
    var nationality : String = ""
    var phone : String = ""
    var token: String = ""
    var patient: PatientBean? = null
    var list: List<UserBean>? = null
    var isTemp: Int = 0
    var isFirstUaePassLogin: Boolean = false
}
