/*
 * Exposes the record DAO that the given Room database hands out.
 */
package data.bluetrace.local.storage.records.dao

import com.health.shield.bluetrace.db.StreetPassRecordDatabase

class StreetPassRecordDataSource(database: StreetPassRecordDatabase) {
    val dao: StreetPassRecordDao = database.recordDao()
}
