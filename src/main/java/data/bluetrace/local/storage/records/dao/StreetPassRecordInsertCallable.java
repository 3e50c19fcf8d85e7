/*
 * Wraps one insert as a Callable, so the caller decides when and on which thread it runs. It
 * reaches the database and the insertion adapter through fields of StreetPassRecordDao_Impl, and
 * returns Unit for Kotlin callers.
 */
package data.bluetrace.local.storage.records.dao;

import java.util.concurrent.Callable;

import data.bluetrace.local.storage.records.entity.StreetPassRecordEntity;
import kotlin.Unit;

/** Inserts one street-pass record inside a transaction of the dao's database. */
public final class StreetPassRecordInsertCallable implements Callable<Unit> {
    private final StreetPassRecordDao_Impl dao;
    private final StreetPassRecordEntity entity;

    public StreetPassRecordInsertCallable(StreetPassRecordDao_Impl dao, StreetPassRecordEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        // The finally block ends the transaction on every path. If insert throws,
        // setTransactionSuccessful is skipped and the insert is rolled back.
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
