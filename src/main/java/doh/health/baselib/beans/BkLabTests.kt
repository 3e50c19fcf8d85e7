/*
 * Plain holder for a nullable list of TestSampleBean; not Parcelable.
 */
package doh.health.baselib.beans

class BkLabTests {
    var data: List<TestSampleBean>? = null

}
