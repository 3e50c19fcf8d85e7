/*
 * Holds the status record DAO, taken from the StreetPassRecordDatabase once when this object is
 * constructed.
 */
package data.bluetrace.local.storage.records.dao

import com.health.shield.bluetrace.db.StreetPassRecordDatabase

class StatusRecordDataSource(database: StreetPassRecordDatabase) {
    val dao: StatusRecordDao = database.deviceDao()
}
