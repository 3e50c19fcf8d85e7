/*
 * A Room DAO for record_table, with a suspending insert and a blocking read of every record.
 */
package data.bluetrace.local.storage.records.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import data.bluetrace.local.storage.records.entity.StreetPassRecordEntity

@Dao
interface StreetPassRecordDao {
    @Insert
    suspend fun insert(record: StreetPassRecordEntity)

    /**
     * Returns records oldest first. The call blocks, and Room rejects it on the main thread unless
     * the database allows main-thread queries.
     */
    @Query("SELECT * FROM record_table ORDER BY timestamp ASC")
    fun getCurrentRecords(): List<StreetPassRecordEntity>
}
