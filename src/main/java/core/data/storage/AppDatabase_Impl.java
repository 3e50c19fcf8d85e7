/*
 * Implements the app's Room database over four tables (UserEntity, CheckIn, ScheduledCheckIn,
 * QuarantineAlert) and hands out one DAO object per type for the life of the instance.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper factory, so
 * table creation, destructive drops, validation and open hooks run from inside the open-helper
 * lifecycle. onOpen stores the opened database in mDatabase and starts the invalidation tracker
 * built by createInvalidationTracker, which watches the same four tables. The DAO getters share
 * this instance as their lock, and clearAllTables runs on the helper's writable database.
 */
package core.data.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.dao.CheckInDao;
import app.data.dao.CheckInDaoImpl;
import app.data.dao.QuarantineAlertDao;
import app.data.dao.QuarantineAlertDaoImpl;
import app.data.dao.ScheduledCheckInDao;
import app.data.dao.ScheduledCheckInDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int INITIAL_FLAG;
    /**
     * The DAO fields are volatile so that a thread reading a non-null value outside the lock also
     * sees a fully constructed DAO, which the unlocked fast path in each getter relies on.
     */
    public volatile UserDao _userDao;
    public volatile CheckInDao _checkInDao;
    public volatile ScheduledCheckInDao _scheduledCheckInDao;
    public volatile QuarantineAlertDao _quarantineAlertDao;

    static {
        INITIAL_FLAG = 0;
    }

    // DAOs are created lazily with double-checked locking.
    @Override
    public CheckInDao checkInDao() {
        // Fast path: once the DAO exists, callers return it without taking the lock.
        if (_checkInDao != null) {
            return _checkInDao;
        }
        synchronized (this) {
            // Re-checked under the lock because two threads can both pass the first null check.
            // Only the first to enter creates the DAO, and the second returns that same instance.
            if (_checkInDao == null) {
                _checkInDao = new CheckInDaoImpl(this);
            }
            return _checkInDao;
        }
    }

    /**
     * Uses the same lazy, locked, single-instance pattern as checkInDao, with this object as the
     * shared lock.
     */
    @Override
    public ScheduledCheckInDao scheduledCheckInDao() {
        if (_scheduledCheckInDao != null) {
            return _scheduledCheckInDao;
        }
        synchronized (this) {
            if (_scheduledCheckInDao == null) {
                _scheduledCheckInDao = new ScheduledCheckInDaoImpl(this);
            }
            return _scheduledCheckInDao;
        }
    }

    /**
     * Same lazy single-instance pattern; every getter locks on this, so creating one DAO briefly
     * blocks creation of the others.
     */
    @Override
    public QuarantineAlertDao quarantineAlertDao() {
        if (_quarantineAlertDao != null) {
            return _quarantineAlertDao;
        }
        synchronized (this) {
            if (_quarantineAlertDao == null) {
                _quarantineAlertDao = new QuarantineAlertDaoImpl(this);
            }
            return _quarantineAlertDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below
        // are blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes run in one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the deletes back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `UserEntity`");
            writableDatabase.execSQL("DELETE FROM `CheckIn`");
            writableDatabase.execSQL("DELETE FROM `ScheduledCheckIn`");
            writableDatabase.execSQL("DELETE FROM `QuarantineAlert`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs on success and failure alike, so the transaction is always
            // closed before the checkpoint and VACUUM are attempted.
            super.endTransaction();
            // A full WAL checkpoint copies the logged deletes into the main database file before
            // any VACUUM. The cursor is closed right away because only the side effect is needed.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller invoked this method within
            // an outer transaction, the rows are still deleted but the file is not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist in this schema, so both maps stay empty and only the
        // four named base tables are tracked for change notifications.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity", "CheckIn", "ScheduledCheckIn", "QuarantineAlert");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 passed to the delegate is the schema version. Opening a file at another version
        // goes through Room's migration handling, which can end in dropAllTables followed by
        // createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Columns declared NOT NULL here must match the true notNull flags checked in
                // onValidateSchema. The lastPausePermit_* columns are nullable, so a user row can
                // exist without any permit data.
                database.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `userType` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameAr` TEXT NOT NULL, `token` TEXT NOT NULL, `quarantineStatus` TEXT NOT NULL, `remainingDays` INTEGER NOT NULL, `lastScanDate` INTEGER, `checkinTimeOut` INTEGER, `missedScan` INTEGER NOT NULL, `allowPausePermit` INTEGER NOT NULL, `isDependent` INTEGER NOT NULL, `lastPausePermit_status` TEXT, `lastPausePermit_startDate` INTEGER, `lastPausePermit_endDate` INTEGER, `lastPausePermit_reason` TEXT, `lastPausePermit_comment` TEXT)");
                // The unique index makes a second row with an existing userId violate the
                // constraint, so the table holds at most one row per userId.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserEntity_userId` ON `UserEntity` (`userId`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `CheckIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT NOT NULL, `time` INTEGER, `type` TEXT, `checkin_id` INTEGER, `latitude` REAL, `longitude` REAL, `valid_area` INTEGER, `emirates_id` TEXT, `unifiedId` TEXT)");
                // Unlike the other tables, ScheduledCheckIn has a TEXT primary key with no
                // autoincrement, so the caller must supply each id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ScheduledCheckIn` (`id` TEXT NOT NULL, `time` INTEGER, `type` TEXT, `checkin_id` INTEGER, `emirates_id` TEXT, `unifiedId` TEXT, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `QuarantineAlert` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service` TEXT NOT NULL, `changedAt` INTEGER NOT NULL, `change` TEXT NOT NULL)");
                // room_master_table holds one row at id 42. INSERT OR REPLACE keeps it at one row,
                // and its hash is the same string passed as the first hash argument to
                // RoomOpenHelper below, which Room compares when opening an existing file.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4767a643551e111fbf83986d79f5e900')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Drops only the four app tables; room_master_table is left for createAllTables to
                // overwrite.
                database.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                database.execSQL("DROP TABLE IF EXISTS `CheckIn`");
                database.execSQL("DROP TABLE IF EXISTS `ScheduledCheckIn`");
                database.execSQL("DROP TABLE IF EXISTS `QuarantineAlert`");
                AppDatabase_Impl owner = AppDatabase_Impl.this;
                int flag = AppDatabase_Impl.INITIAL_FLAG;
                // Listeners are told about the destructive migration only after the drops, so they
                // see empty, table-less storage. A null callback list simply means no listeners
                // were registered.
                List<RoomDatabase.Callback> _callbacks = owner.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // Runs when the database file is first created, after the tables exist, and
                // forwards the event to each registered RoomDatabase.Callback in list order.
                AppDatabase_Impl owner = AppDatabase_Impl.this;
                int flag = AppDatabase_Impl.INITIAL_FLAG;
                List<RoomDatabase.Callback> _callbacks = owner.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                AppDatabase_Impl owner = AppDatabase_Impl.this;
                int flag = AppDatabase_Impl.INITIAL_FLAG;
                // mDatabase is assigned before the tracker is initialized and before callbacks
                // run, so both can already use this database through the owner.
                owner.mDatabase = database;
                // Sets up the invalidation tracker on this connection so later writes to the four
                // tracked tables can notify observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Before any migration step, Room's FTS sync triggers are dropped so migrations
                // run without them.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each Column gives name, SQL type, not-null flag, primary-key position (1 for the
                // key, 0 otherwise), default value and source. The expected TableInfo built from
                // these is compared with what TableInfo.read finds in the live file.
                HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<>(18);
                _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsUserEntity.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, 1));
                _columnsUserEntity.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsUserEntity.put("nameAr", new TableInfo.Column("nameAr", "TEXT", true, 0, null, 1));
                _columnsUserEntity.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                _columnsUserEntity.put("quarantineStatus", new TableInfo.Column("quarantineStatus", "TEXT", true, 0, null, 1));
                _columnsUserEntity.put("remainingDays", new TableInfo.Column("remainingDays", "INTEGER", true, 0, null, 1));
                _columnsUserEntity.put("lastScanDate", new TableInfo.Column("lastScanDate", "INTEGER", false, 0, null, 1));
                _columnsUserEntity.put("checkinTimeOut", new TableInfo.Column("checkinTimeOut", "INTEGER", false, 0, null, 1));
                _columnsUserEntity.put("missedScan", new TableInfo.Column("missedScan", "INTEGER", true, 0, null, 1));
                _columnsUserEntity.put("allowPausePermit", new TableInfo.Column("allowPausePermit", "INTEGER", true, 0, null, 1));
                _columnsUserEntity.put("isDependent", new TableInfo.Column("isDependent", "INTEGER", true, 0, null, 1));
                _columnsUserEntity.put("lastPausePermit_status",
                        new TableInfo.Column("lastPausePermit_status", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("lastPausePermit_startDate",
                        new TableInfo.Column("lastPausePermit_startDate", "INTEGER", false, 0, null, 1));
                _columnsUserEntity.put("lastPausePermit_endDate",
                        new TableInfo.Column("lastPausePermit_endDate", "INTEGER", false, 0, null, 1));
                _columnsUserEntity.put("lastPausePermit_reason",
                        new TableInfo.Column("lastPausePermit_reason", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("lastPausePermit_comment",
                        new TableInfo.Column("lastPausePermit_comment", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<>(1);
                // The expected unique index must also exist on the file, so a database missing
                // index_UserEntity_userId fails validation even if every column matches.
                _indicesUserEntity.add(new TableInfo.Index("index_UserEntity_userId", true, Arrays.asList(new String[]{"userId"})));
                TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                TableInfo _existingUserEntity = TableInfo.read(database, "UserEntity");
                // Validation stops at the first mismatched table. For example, if the file's
                // UserEntity lacked isDependent, this returns false with the expected and found
                // descriptions, and CheckIn and the rest are never read.
                if (!_infoUserEntity.equals(_existingUserEntity)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "UserEntity(core.data.storage.UserEntity).\n Expected:\n" + _infoUserEntity + "\n Found:\n" + _existingUserEntity);
                }
                HashMap<String, TableInfo.Column> _columnsCheckIn = new HashMap<>(10);
                // CheckIn has no indices or foreign keys, so its expected sets are empty and any
                // extra index on the file would fail the comparison.
                _columnsCheckIn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCheckIn.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsCheckIn.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                _columnsCheckIn.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsCheckIn.put("checkin_id", new TableInfo.Column("checkin_id", "INTEGER", false, 0, null, 1));
                _columnsCheckIn.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsCheckIn.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsCheckIn.put("valid_area", new TableInfo.Column("valid_area", "INTEGER", false, 0, null, 1));
                _columnsCheckIn.put("emirates_id", new TableInfo.Column("emirates_id", "TEXT", false, 0, null, 1));
                _columnsCheckIn.put("unifiedId", new TableInfo.Column("unifiedId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCheckIn = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCheckIn = new HashSet<>(0);
                TableInfo _infoCheckIn = new TableInfo("CheckIn", _columnsCheckIn, _foreignKeysCheckIn, _indicesCheckIn);
                TableInfo _existingCheckIn = TableInfo.read(database, "CheckIn");
                if (!_infoCheckIn.equals(_existingCheckIn)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "CheckIn(core.data.storage.CheckInEntity).\n Expected:\n" + _infoCheckIn + "\n Found:\n" + _existingCheckIn);
                }
                HashMap<String, TableInfo.Column> _columnsScheduledCheckIn = new HashMap<>(6);
                // The key here is TEXT at primary-key position 1, matching the PRIMARY KEY(`id`)
                // clause in createAllTables rather than an autoincrement integer.
                _columnsScheduledCheckIn.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsScheduledCheckIn.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                _columnsScheduledCheckIn.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsScheduledCheckIn.put("checkin_id", new TableInfo.Column("checkin_id", "INTEGER", false, 0, null, 1));
                _columnsScheduledCheckIn.put("emirates_id", new TableInfo.Column("emirates_id", "TEXT", false, 0, null, 1));
                _columnsScheduledCheckIn.put("unifiedId", new TableInfo.Column("unifiedId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysScheduledCheckIn = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesScheduledCheckIn = new HashSet<>(0);
                TableInfo _infoScheduledCheckIn = new TableInfo("ScheduledCheckIn", _columnsScheduledCheckIn, _foreignKeysScheduledCheckIn, _indicesScheduledCheckIn);
                TableInfo _existingScheduledCheckIn = TableInfo.read(database, "ScheduledCheckIn");
                if (!_infoScheduledCheckIn.equals(_existingScheduledCheckIn)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "ScheduledCheckIn(core.data.storage.ScheduledCheckInEntity).\n Expected:\n" + _infoScheduledCheckIn
                            + "\n Found:\n" + _existingScheduledCheckIn);
                }
                HashMap<String, TableInfo.Column> _columnsQuarantineAlert = new HashMap<>(4);
                // QuarantineAlert has every column non-null, so each stored alert must carry
                // service, changedAt and change values.
                _columnsQuarantineAlert.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsQuarantineAlert.put("service", new TableInfo.Column("service", "TEXT", true, 0, null, 1));
                _columnsQuarantineAlert.put("changedAt", new TableInfo.Column("changedAt", "INTEGER", true, 0, null, 1));
                _columnsQuarantineAlert.put("change", new TableInfo.Column("change", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysQuarantineAlert = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesQuarantineAlert = new HashSet<>(0);
                TableInfo _infoQuarantineAlert = new TableInfo("QuarantineAlert", _columnsQuarantineAlert, _foreignKeysQuarantineAlert, _indicesQuarantineAlert);
                TableInfo _existingQuarantineAlert = TableInfo.read(database, "QuarantineAlert");
                if (!_infoQuarantineAlert.equals(_existingQuarantineAlert)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "QuarantineAlert(core.data.storage.QuarantineAlertEntity).\n Expected:\n" + _infoQuarantineAlert
                            + "\n Found:\n" + _existingQuarantineAlert);
                }
                // Reached only after all four tables matched; the null message is never shown
                // because validation passed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // No work is needed after migrations, so this hook is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {}
        }, "4767a643551e111fbf83986d79f5e900", "734391efa249fc46ff6a91d600a872b1");
        // The helper configuration carries the caller's context, the database name and the
        // RoomOpenHelper above as its callback, so every create, upgrade and open event is routed
        // through the delegate. With a null name, SQLite helpers conventionally open an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        // The factory from the Room configuration decides the concrete SQLite helper. This method
        // only supplies its configuration.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public UserDao userDao() {
        // Same lazy single-instance pattern as the other getters; the UserDaoImpl receives this
        // database and is reused by every later call.
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDaoImpl(this);
            }
            return _userDao;
        }
    }
}
