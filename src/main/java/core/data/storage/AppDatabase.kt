package core.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.db.CheckInDao
import app.data.db.CheckInEntity
import app.data.db.QuarantineAlertDao
import app.data.db.QuarantineAlertEntity
import app.data.db.ScheduledCheckInDao
import app.data.db.ScheduledCheckInEntity
import app.data.db.UserDao
import app.data.db.UserEntity
import app.data.db.converters.CheckInTypeConverter
import app.data.db.converters.DateConverter
import app.data.db.converters.ReasonConverter
import app.data.db.converters.StatusConverter
import app.data.db.converters.UserIdConverter

/**
 * Version 3 must equal the end version of the last registered migration. Without a path from an
 * older file's version, Room refuses to open it.
 */
@Database(
    entities = [UserEntity::class, CheckInEntity::class, QuarantineAlertEntity::class, ScheduledCheckInEntity::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(UserIdConverter::class, DateConverter::class, CheckInTypeConverter::class, ReasonConverter::class, StatusConverter::class)
abstract class AppDatabase : RoomDatabase() {
    companion object{
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Renaming keeps the existing rows and their values under the new column name, so
                // no copy table is needed.
                database.execSQL("ALTER TABLE CheckIn RENAME COLUMN passport TO unifiedId;")
                database.execSQL("ALTER TABLE ScheduledCheckIn RENAME COLUMN passport TO unifiedId;")
                // Existing user rows need a value for the new NOT NULL column, so the DEFAULT
                // gives them 0.
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN isDependent INTEGER NOT NULL DEFAULT 0;")
            }
        }

        @JvmField
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes a repeated run harmless. The columns must match
                // QuarantineAlertEntity, or Room's schema check fails after the migration.
                database.execSQL("CREATE TABLE IF NOT EXISTS QuarantineAlert (id INTEGER PRIMARY KEY NOT NULL," +
                        "service TEXT NOT NULL, change TEXT NOT NULL, changedAt INTEGER NOT NULL) ")
            }
        }
    }

    abstract fun userDao(): UserDao
    abstract fun checkInDao(): CheckInDao
    abstract fun quarantineAlertDao(): QuarantineAlertDao
    abstract fun scheduledCheckInDao(): ScheduledCheckInDao
}
