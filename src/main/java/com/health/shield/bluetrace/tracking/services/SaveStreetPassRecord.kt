/*
 * Saves one StreetPass reading as a StreetPassRecordEntity. It logs the record's date, copies the
 * reading's fields into a new entity, and inserts that entity through Room's coroutine helper,
 * using the database of the DAO taken from the service's data source.
 */
package com.health.shield.bluetrace.tracking.services

import androidx.room.CoroutinesRoom
import com.health.shield.bluetrace.tracking.Utils
import core.domain.model.bluetrace.StreetPass
import data.bluetrace.local.storage.records.dao.StreetPassRecordDao_Impl
import data.bluetrace.local.storage.records.dao.StreetPassRecordInsertCallable
import data.bluetrace.local.storage.records.entity.StreetPassRecordEntity
import timber.log.Timber

suspend fun BluetoothMonitoringService.StreetPassReceiver.saveStreetPassRecord(service: BluetoothMonitoringService, record: StreetPass) {
    // Utils.getDate turns the record's timestamp into readable text for this debug log line.
    Timber.tag(TAG).d("Coroutine - Saving StreetPassRecord: ${Utils.getDate(record.timestamp)}")
    val streetPassRecordDataSource = service.streetPassRecordDataSource
    // The arguments are positional, so their order must follow the entity's constructor
    // parameters.
    val entity = StreetPassRecordEntity(
        record.v,
        record.msg,
        record.org,
        record.modelP,
        record.modelC,
        record.rssi,
        record.txPower
    )
    // The id and timestamp are not constructor arguments, so they are copied from the StreetPass
    // after construction.
    entity.id = record.id
    entity.timestamp = record.timestamp
    // This cast to StreetPassRecordDao_Impl exposes the db field, and it throws if the DAO is a
    // different implementation.
    val streetPassRecordDao = streetPassRecordDataSource.dao as StreetPassRecordDao_Impl
    // The true flag makes Room run the insert in a transaction, and the function suspends until
    // the insert completes.
    CoroutinesRoom.execute(streetPassRecordDao.db, true, StreetPassRecordInsertCallable(streetPassRecordDao, entity))
}
