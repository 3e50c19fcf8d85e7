/*
 * Writes one StatusRecordEntity through the DAO's insertion adapter, inside a transaction on that
 * DAO's database. StatusRecordDao_Impl.insert has CoroutinesRoom run it.
 */
package data.bluetrace.local.storage.records.dao;

import java.util.concurrent.Callable;

import data.bluetrace.local.storage.records.entity.StatusRecordEntity;
import kotlin.Unit;

/** Inserts one status record inside a transaction of the dao's database. */
public final class StatusRecordInsertCallable implements Callable<Unit> {
    private final StatusRecordDao_Impl dao;
    private final StatusRecordEntity entity;

    public StatusRecordInsertCallable(StatusRecordDao_Impl dao, StatusRecordEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            // The transaction is marked successful only after insert returns. If insert throws,
            // this step is skipped and endTransaction in finally rolls the write back.
            dao.db.setTransactionSuccessful();
            // Unit.INSTANCE matches the Unit result of the Kotlin suspend insert.
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
