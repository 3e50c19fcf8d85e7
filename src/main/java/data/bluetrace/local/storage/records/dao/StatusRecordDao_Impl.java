/*
 * Implements StatusRecordDao for status_table. The constructor builds an EntityInsertionAdapter
 * that holds the INSERT statement and its binding. insert hands a StatusRecordInsertCallable to
 * CoroutinesRoom, which runs it in a transaction. db and insertionAdapter are not private because
 * that callable reads them.
 */
package data.bluetrace.local.storage.records.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import data.bluetrace.local.storage.records.entity.StatusRecordEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of StatusRecordDao over status_table. The insert runs in a transaction
 * through StatusRecordInsertCallable.
 */
public final class StatusRecordDao_Impl implements StatusRecordDao {
    public final RoomDatabase db;
    final EntityInsertionAdapter<StatusRecordEntity> insertionAdapter;

    public StatusRecordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<StatusRecordEntity>(db) {
            @Override
            public String createQuery() {
                // An id of 0 is inserted as NULL, so SQLite assigns the next one.
                return "INSERT OR ABORT INTO `status_table` (`msg`,`id`,`timestamp`) VALUES (?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StatusRecordEntity value) {
                // Placeholders are numbered from 1 in the order of the column list: msg, id,
                // timestamp.
                stmt.bindString(1, value.getMsg());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
    }

    @Override
    public Object insert(StatusRecordEntity record, Continuation<? super Unit> continuation) {
        // Seen from Java, a suspend function takes a Continuation and returns either its result or
        // the suspended marker. true runs the callable on Room's transaction executor.
        return CoroutinesRoom.execute(db, true, new StatusRecordInsertCallable(this, record), continuation);
    }
}
