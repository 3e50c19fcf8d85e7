/*
 * Declares a Room database named record_database with street-pass and status record tables and one
 * DAO for each. The companion's invoke lazily builds one shared instance and returns it on every
 * later call.
 */
package com.health.shield.bluetrace.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import data.bluetrace.local.storage.records.dao.StatusRecordDao
import data.bluetrace.local.storage.records.dao.StreetPassRecordDao
import data.bluetrace.local.storage.records.entity.StatusRecordEntity
import data.bluetrace.local.storage.records.entity.StreetPassRecordEntity

@Database(
    entities = [StreetPassRecordEntity::class, StatusRecordEntity::class],
    version = 1,
    exportSchema = true
)
abstract class StreetPassRecordDatabase : RoomDatabase() {
    abstract fun recordDao(): StreetPassRecordDao

    abstract fun deviceDao(): StatusRecordDao

    companion object {
        @Volatile
        private var instance: StreetPassRecordDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside synchronized stops two threads from both building. The context only matters
         * on the first call.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context, StreetPassRecordDatabase::class.java, "record_database")
                .build()
                .also { instance = it }
        }
    }
}
