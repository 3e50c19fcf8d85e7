/*
 * Lists the app's service entries. Each constant pairs a mipmap icon resource with a string key.
 */
package doh.health.baselib.beans

import doh.health.baselib.R

/**
 * Both `resId` and `type` are declared `var`, so any caller can change them on the shared enum
 * constant.
 */
enum class AppServiceType(var resId: Int,var type:String) {
    VACCINE_BOOKING(R.mipmap.ic_vaccine_booking, "2024_VaccineBooking"),
    LAB_TEST_BOOKING(R.mipmap.ic_lab_test_booking, "2024_LabTestBooking"),
    LAB_TEST_RESULT(R.mipmap.ic_lab_test_result, "2024_LabTestResult"),
    ALHOSN_PASSES(R.mipmap.ic_alhosn_pass, "2024_AlhosnPasses"),
    VACCINATION_RECORD(R.mipmap.ic_vaccine_record, "2024_VaccinationRecord"),
    VIEW_CERTIFICATES(R.mipmap.ic_view_certificates, "2024_ViewCertificates"),
    WATER_INTAKE(R.mipmap.ic_water_intake, "2024_WaterIntake"),
    HEALTH_HABIT(R.mipmap.ic_health_habit, "2024_HealthHabits"),
    ADD_SLEEP_TIME(R.mipmap.ic_add_sleep, "2024_AddSleepTime"),
    ADD_SPORT_TIME(R.mipmap.ic_add_sport, "2024_AddSportTime");
}
