/*
 * Mutable coordinates with an optional place name and address, set at construction.
 */
package doh.health.baselib.beans

class CommonMapData(var latitude: Double, var longitude: Double, var locationName: String?, var address: String?)
