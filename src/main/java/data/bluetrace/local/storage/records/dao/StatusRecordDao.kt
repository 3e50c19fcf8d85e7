/*
 * A Room DAO for status records, implemented by StatusRecordDao_Impl.
 */
package data.bluetrace.local.storage.records.dao

import androidx.room.Dao
import androidx.room.Insert
import data.bluetrace.local.storage.records.entity.StatusRecordEntity

@Dao
interface StatusRecordDao {
    /**
     * Suspends until the row is written.
     */
    @Insert
    suspend fun insert(record: StatusRecordEntity)
}
