/*
 * Plain holder of a non-null test id and name, both defaulting to empty.
 */
package doh.health.baselib.beans

class BkTestEntity {
    var testId: String = ""
    var testName: String = ""
}
