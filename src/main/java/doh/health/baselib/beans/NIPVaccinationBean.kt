package doh.health.baselib.beans

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class NIPVaccinationBean {
    var name: String = ""
    var icon: String = ""
    var dose: Int = 0
    var vaccineType: String = ""
    var accepted = 0
    var issuedAt: String = ""
    var issuedDate: Long = 0
    var list: ArrayList<VaccinationDetailBean>? = null

    /**
     * Only an accepted value of 0 counts as not accepted; any other value counts as accepted.
     */
    fun notAccepted(): Boolean {
        return accepted == 0
    }
}
