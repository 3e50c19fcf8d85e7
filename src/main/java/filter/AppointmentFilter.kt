package filter

/**
 * What the appointment list is filtered by: a keyword, a label type, and a date range whose year,
 * month and day are 0 while unset.
 */
class AppointmentFilter {
    var keyword: String? = null
    var labelType: Int? = null
    var startYear: Int = 0
    var startMonth: Int = 0
    var startDay: Int = 0
    var endYear: Int = 0
    var endMonth: Int = 0
    var endDay: Int = 0
}
