/*
 * Converts a Status into a StatusRecordEntity and stores it through Room's coroutine helper. It
 * takes the DAO from the service's status data source and runs an insert callable against that
 * DAO's database.
 */
package com.health.shield.bluetrace.tracking.services

import androidx.room.CoroutinesRoom
import core.domain.model.bluetrace.Status
import data.bluetrace.local.storage.records.dao.StatusRecordDao_Impl
import data.bluetrace.local.storage.records.dao.StatusRecordInsertCallable
import data.bluetrace.local.storage.records.entity.StatusRecordEntity

suspend fun BluetoothMonitoringService.StatusReceiver.saveStatusRecord(service: BluetoothMonitoringService, statusRecord: Status) {
    val statusRecordDataSource = service.statusRecordDataSource
    val entity = StatusRecordEntity(statusRecord.msg)
    // The constructor is given only the message, so the Status id and timestamp are assigned
    // afterwards.
    entity.id = statusRecord.id
    entity.timestamp = statusRecord.timestamp
    // The cast to the generated StatusRecordDao_Impl exposes its db; if the DAO is of another
    // type, a ClassCastException is thrown.
    val statusRecordDao = statusRecordDataSource.dao as StatusRecordDao_Impl
    // Passing true runs the insert callable inside a Room transaction, and the call suspends until
    // it finishes.
    CoroutinesRoom.execute(statusRecordDao.db, true, StatusRecordInsertCallable(statusRecordDao, entity))
}
