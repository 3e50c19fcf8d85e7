/*
 * Room database over the user, check-in, quarantine-alert and scheduled check-in tables, with
 * converters for the domain types stored in their columns. The schema is at version 3. Older
 * installs reach it only through the two migrations in the companion, which the builder must
 * register so that Room can chain 1→2→3. After migrating, Room checks the resulting tables against
 * the entity classes, so the SQL here must produce exactly the columns those entities declare.
 */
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
 * Version 3 has to equal the end point of the last registered migration. With exportSchema false,
 * no schema JSON is written at build time.
 */
@Database(
    entities = [UserEntity::class, CheckInEntity::class, QuarantineAlertEntity::class, ScheduledCheckInEntity::class],
    version = 3,
    exportSchema = false
)
/**
 * These converters apply to every DAO and entity in this database, so they map the custom column
 * types in all four tables.
 */
@TypeConverters(UserIdConverter::class, DateConverter::class, CheckInTypeConverter::class, ReasonConverter::class, StatusConverter::class)
abstract class AppDatabase : RoomDatabase() {
    companion object{
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // RENAME COLUMN needs SQLite 3.25 (Android 11), so each table is copied into a new
                // one with passport's values under unifiedId, which then takes the old name.
                database.execSQL("CREATE TABLE `CheckIn_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT NOT NULL, `time` INTEGER, `type` TEXT, `checkin_id` INTEGER, `latitude` REAL, `longitude` REAL, `valid_area` INTEGER, `emirates_id` TEXT, `unifiedId` TEXT)")
                // Rows keep their original id, so the primary keys that other code holds stay
                // valid after the copy.
                database.execSQL("INSERT INTO CheckIn_new (id, status, time, type, checkin_id, latitude, longitude, valid_area, emirates_id, unifiedId) SELECT id, status, time, type, checkin_id, latitude, longitude, valid_area, emirates_id, passport FROM CheckIn")
                // The old table must be dropped before the rename, because the rename needs its
                // name to be free.
                database.execSQL("DROP TABLE CheckIn")
                database.execSQL("ALTER TABLE CheckIn_new RENAME TO CheckIn")
                database.execSQL("CREATE TABLE `ScheduledCheckIn_new` (`id` TEXT NOT NULL, `time` INTEGER, `type` TEXT, `checkin_id` INTEGER, `emirates_id` TEXT, `unifiedId` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("INSERT INTO ScheduledCheckIn_new (id, time, type, checkin_id, emirates_id, unifiedId) SELECT id, time, type, checkin_id, emirates_id, passport FROM ScheduledCheckIn")
                database.execSQL("DROP TABLE ScheduledCheckIn")
                database.execSQL("ALTER TABLE ScheduledCheckIn_new RENAME TO ScheduledCheckIn")
                // Adding a NOT NULL column needs a default value, so every existing user row gets
                // isDependent = 0.
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN isDependent INTEGER NOT NULL DEFAULT 0;")
            }
        }

        @JvmField
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes this step a no-op on a database that already has the table,
                // so the migration does not fail if it runs there.
                database.execSQL("CREATE TABLE IF NOT EXISTS QuarantineAlert (id INTEGER PRIMARY KEY NOT NULL," +
                        "service TEXT NOT NULL, change TEXT NOT NULL, changedAt INTEGER NOT NULL) ")
            }
        }
    }

    /**
     * Room generates these accessors, and each returned DAO runs against this database instance.
     */
    abstract fun userDao(): UserDao
    abstract fun checkInDao(): CheckInDao
    abstract fun quarantineAlertDao(): QuarantineAlertDao
    abstract fun scheduledCheckInDao(): ScheduledCheckInDao
}
