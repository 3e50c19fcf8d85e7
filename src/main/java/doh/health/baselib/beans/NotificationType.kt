/*
 * Names two notification kinds, each with its lowercase string key.
 */
package doh.health.baselib.beans

enum class NotificationType(var type: String) {
    NOTIFICATION_DETAIL("notification_detail"),
    PASS_DETAIL("pass_detail"),

}
