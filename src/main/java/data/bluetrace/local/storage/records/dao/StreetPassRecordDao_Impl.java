/*
 * Implements StreetPassRecordDao for record_table. insert goes through an insertion adapter that
 * StreetPassRecordInsertCallable runs in a transaction under CoroutinesRoom. getCurrentRecords
 * queries synchronously and builds one entity per row, ordered by ascending timestamp. db and
 * insertionAdapter are package-visible so the callable can reach them.
 */
package data.bluetrace.local.storage.records.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import data.bluetrace.local.storage.records.entity.StreetPassRecordEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of StreetPassRecordDao over record_table. The insert runs in a transaction
 * through StreetPassRecordInsertCallable.
 */
public final class StreetPassRecordDao_Impl implements StreetPassRecordDao {
    public final RoomDatabase db;
    final EntityInsertionAdapter<StreetPassRecordEntity> insertionAdapter;

    public StreetPassRecordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<StreetPassRecordEntity>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns one, while any other
                // id, such as 5, is written as given. OR ABORT makes a constraint clash fail the
                // insert.
                return "INSERT OR ABORT INTO `record_table` (`v`,`msg`,`org`,`modelP`,`modelC`,`rssi`,`txPower`,`id`,`timestamp`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StreetPassRecordEntity value) {
                // Bindings follow the column list, from 1 to 9: v, msg, org, modelP, modelC, rssi,
                // txPower, id, timestamp.
                stmt.bindLong(1, value.getV());
                stmt.bindString(2, value.getMsg());
                stmt.bindString(3, value.getOrg());
                stmt.bindString(4, value.getModelP());
                stmt.bindString(5, value.getModelC());
                stmt.bindLong(6, value.getRssi());
                // txPower may be null. A null is stored as SQL NULL, and any number is bound as a
                // long.
                if (value.getTxPower() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTxPower());
                }
                stmt.bindLong(8, value.getId());
                stmt.bindLong(9, value.getTimestamp());
            }
        };
    }

    @Override
    public Object insert(StreetPassRecordEntity record, Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction executor. Seen from Java, the suspend
        // insert returns its result or the suspended marker.
        return CoroutinesRoom.execute(db, true, new StreetPassRecordInsertCallable(this, record), continuation);
    }

    @Override
    public List<StreetPassRecordEntity> getCurrentRecords() {
        // A pooled query with no arguments, which release in finally returns to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record_table ORDER BY timestamp ASC", 0);
        // Room throws here if this blocking call is made from a coroutine context inherited from a
        // suspending transaction, while off that transaction's thread.
        db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is given.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException.
            int v = CursorUtil.getColumnIndexOrThrow(cursor, "v");
            int msg = CursorUtil.getColumnIndexOrThrow(cursor, "msg");
            int org = CursorUtil.getColumnIndexOrThrow(cursor, "org");
            int modelP = CursorUtil.getColumnIndexOrThrow(cursor, "modelP");
            int modelC = CursorUtil.getColumnIndexOrThrow(cursor, "modelC");
            int rssi = CursorUtil.getColumnIndexOrThrow(cursor, "rssi");
            int txPower = CursorUtil.getColumnIndexOrThrow(cursor, "txPower");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Sized to the row count. An empty table yields an empty list.
            List<StreetPassRecordEntity> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes the first seven columns. A NULL txPower becomes null, not
                // 0.
                StreetPassRecordEntity record = new StreetPassRecordEntity(
                        cursor.getInt(v), cursor.getString(msg), cursor.getString(org), cursor.getString(modelP),
                        cursor.getString(modelC), cursor.getInt(rssi), cursor.isNull(txPower) ? null : cursor.getInt(txPower));
                // id and timestamp are not constructor parameters, so they are set afterwards.
                record.setId(cursor.getInt(id));
                record.setTimestamp(cursor.getLong(timestamp));
                records.add(record);
            }
            return records;
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed and the query is
            // returned to the pool.
            cursor.close();
            query.release();
        }
    }
}
