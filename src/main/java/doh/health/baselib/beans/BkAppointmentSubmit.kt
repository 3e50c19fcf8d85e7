package doh.health.baselib.beans

/**
 * Booking request fields. Strings default to empty rather than null, and fee defaults to zero.
 */
class BkAppointmentSubmit {
    var appointerAlhosnId = ""//预约人ID
    var appointmentDate = ""//预约日期
    var appointmentTime = ""//预约的时间
    var doctorId: Int = 0//医生ID
    var doctorName = ""//医生名称
    var fee = 0f//费用
    var patientAlhosnId = ""
    var patientId: Int? = null
    var addressVO: AddressBean? = null

    var housecallTestDetails: MutableList<BkTestEntity>? = null

    /*新建患者*/
    var newPatientInfo: PatientInfo? = null

    /**
     * Patient data sent with the booking. Photos are carried as base 64 strings inside the body.
     */
    class PatientInfo {
        var eid: String? = null
        var passportNumber: String? = null
        var phoneNumber: String? = null
        var gender: String? = null
        var fullName: String? = null
        var b64EidFront: String? = null                // EID front photo in base 64 string
        var b64EidBack: String? = null                  // EID back photo in base 64 string
        var b64Passport: String? = null                 // Passport photo in base 64 string
        var b64Visa: String? = null                    // UAE Visa photo in base 64 string
    }
}
