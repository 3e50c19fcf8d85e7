/*
 * Reads and sets the account's tracing consent on the backend, with the stored session token on
 * each call.
 */
package com.shield.presentation.screen.trace.approve

import app.domain.model.UserManager
import core.data.network.TraceApi

class ApproveTraceRepository(private val api: TraceApi, private val userManager: UserManager) {

    fun isApproved() = api.call("trace/status", userManager.token).map { it.asJsonObject.get("approved").asBoolean }

    fun approve() = api.call("trace/approve", userManager.token).ignoreElement()
}
