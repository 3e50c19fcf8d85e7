/*
 * Lists two vaccination kinds whose string values equal their constant names.
 */
package doh.health.baselib.beans

enum class VaccinationType (var type: String){
    MOH ("MOH"),
    RIAYATI("RIAYATI")
}
