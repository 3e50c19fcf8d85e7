package data.bluetrace.local.storage.records.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A line of the tracer's own status ("Scanning Started", ...). */
@Entity(tableName = "status_table")
class StatusRecordEntity(@ColumnInfo(name = "msg") val msg: String) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "timestamp")
    var timestamp: Long = System.currentTimeMillis()
}
