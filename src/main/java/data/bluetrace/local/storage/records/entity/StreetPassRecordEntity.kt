/*
 * Room entity for one row of record_table. The constructor fills the observed columns, and id and
 * timestamp are set as properties after construction.
 */
package data.bluetrace.local.storage.records.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A device seen near this phone: its message, models and signal. */
@Entity(tableName = "record_table")
class StreetPassRecordEntity(
    @ColumnInfo(name = "v") val v: Int,
    @ColumnInfo(name = "msg") val msg: String,
    @ColumnInfo(name = "org") val org: String,
    @ColumnInfo(name = "modelP") val modelP: String,
    @ColumnInfo(name = "modelC") val modelC: String,
    @ColumnInfo(name = "rssi") val rssi: Int,
    @ColumnInfo(name = "txPower") val txPower: Int?
) {
    /**
     * Room treats 0 as unset and generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    /**
     * Taken when the object is built, not when it is stored, so an entity built earlier keeps its
     * creation time.
     */
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = System.currentTimeMillis()
}
