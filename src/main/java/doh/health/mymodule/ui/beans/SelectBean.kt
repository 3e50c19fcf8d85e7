/*
 * Pairs a nullable text item with a nullable selected flag.
 */
package doh.health.mymodule.ui.beans

class SelectBean(
    var content: String?,
    var select: Boolean?
)
