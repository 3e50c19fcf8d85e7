/*
 * Opens the tracing records database through Room's open helper. On first open it creates
 * record_table and status_table and stores the identity hash. On later opens it checks that hash
 * and compares each table's actual columns against the expected layout. recordDao and deviceDao
 * each build one DAO per database instance on first call. clearAllTables empties both tables in
 * one transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.health.shield.bluetrace.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import data.bluetrace.local.storage.records.dao.StatusRecordDao;
import data.bluetrace.local.storage.records.dao.StatusRecordDao_Impl;
import data.bluetrace.local.storage.records.dao.StreetPassRecordDao;
import data.bluetrace.local.storage.records.dao.StreetPassRecordDao_Impl;

/**
 * Room implementation of StreetPassRecordDatabase over record_table and status_table at schema
 * version 1. Table names and columns appear in createAllTables, dropAllTables, clearAllTables,
 * the invalidation tracker and onValidateSchema, and all five must change together.
 */
public final class StreetPassRecordDatabase_Impl extends StreetPassRecordDatabase {
    /**
     * Written into room_master_table by createAllTables and passed to RoomOpenHelper as both the
     * expected and the legacy hash. If the hash stored in an existing file differs, Room refuses
     * to open it, so a schema change needs a new hash along with a version bump.
     */
    private static final String IDENTITY_HASH = "5c3a0f1d2b7e4c8a9d6f0e1b2a3c4d5e";
    /**
     * Volatile so a thread on the unlocked fast path sees a fully constructed DAO that another
     * thread published.
     */
    private volatile StreetPassRecordDao _recordDao;
    private volatile StatusRecordDao _statusDao;

    // DAOs are created lazily with double-checked locking.
    @Override
    public StreetPassRecordDao recordDao() {
        // Fast path without the lock once the DAO exists. The check is repeated inside the lock so
        // that two racing first calls build only one instance.
        if (_recordDao != null) {
            return _recordDao;
        }
        synchronized (this) {
            if (_recordDao == null) {
                _recordDao = new StreetPassRecordDao_Impl(this);
            }
            return _recordDao;
        }
    }

    /**
     * Returns the StatusRecordDao, built with the same double-checked pattern as recordDao.
     */
    @Override
    public StatusRecordDao deviceDao() {
        if (_statusDao != null) {
            return _statusDao;
        }
        synchronized (this) {
            if (_statusDao == null) {
                _statusDao = new StatusRecordDao_Impl(this);
            }
            return _statusDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless the database allows main-thread queries,
        // because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so a failure in either leaves both tables as
            // they were.
            writableDatabase.execSQL("DELETE FROM `record_table`");
            writableDatabase.execSQL("DELETE FROM `status_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, forcing the write-ahead log into the main file before
            // VACUUM.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while the caller still holds an
            // outer one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observers are notified only of changes to these two tables; there are no shadow tables
        // or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "record_table", "status_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. Raising it requires a migration, or a destructive fallback
        // that calls dropAllTables and then recreates the tables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // txPower is the only nullable column, matching the "0" not-null flag it gets in
                // onValidateSchema.
                database.execSQL("CREATE TABLE IF NOT EXISTS `record_table` (`v` INTEGER NOT NULL, `msg` TEXT NOT NULL, `org` TEXT NOT NULL, `modelP` TEXT NOT NULL, `modelC` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `txPower` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `status_table` (`msg` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `record_table`");
                database.execSQL("DROP TABLE IF EXISTS `status_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Keeps the open connection for RoomDatabase, then starts invalidation tracking on
                // it.
                mDatabase = database;
                internalInitInvalidationTracker(database);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                RoomOpenHelper.ValidationResult records = validate(database, "record_table", new String[][]{
                        {"v", "INTEGER", "1"}, {"msg", "TEXT", "1"}, {"org", "TEXT", "1"}, {"modelP", "TEXT", "1"},
                        {"modelC", "TEXT", "1"}, {"rssi", "INTEGER", "1"}, {"txPower", "INTEGER", "0"},
                        {"id", "INTEGER", "1", "1"}, {"timestamp", "INTEGER", "1"}});
                // Checking stops at the first table that differs, so only that table's mismatch is
                // reported.
                if (!records.isValid) {
                    return records;
                }
                return validate(database, "status_table", new String[][]{
                        {"msg", "TEXT", "1"}, {"id", "INTEGER", "1", "1"}, {"timestamp", "INTEGER", "1"}});
            }

            /** Each column: name, type, not null ("1"), and "1" as a fourth entry for the primary key. */
            private RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase database, String table, String[][] columns) {
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(columns.length);
                for (String[] column : columns) {
                    // Any fourth entry marks the primary key. For example,
                    // {"id","INTEGER","1","1"} has length 4, giving primaryKey 1 and notNull true,
                    // while {"txPower","INTEGER","0"} gives primaryKey 0 and notNull false.
                    int primaryKey = column.length > 3 ? 1 : 0;
                    _columns.put(column[0], new TableInfo.Column(column[0], column[1], "1".equals(column[2]), primaryKey, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // No foreign keys or indices are expected, so adding either to an entity must be
                // mirrored here.
                TableInfo expected = new TableInfo(table, _columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(database, table);
                // Any difference in column name, type, nullability or key fails validation, and
                // the message shows both layouts.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // A null name, as an in-memory builder gives, opens a database that lives only in memory.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}
