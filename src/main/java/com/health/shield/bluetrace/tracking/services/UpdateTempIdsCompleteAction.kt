package com.health.shield.bluetrace.tracking.services

import io.reactivex.rxjava3.functions.Action

// Nothing to do once the temp ids are updated
val updateTempIdsCompleteAction = Action {
            }
