package com.health.shield.presentation.screen.main.recycler.holder

import common.domain.model.UserInfo

// Default no-op action for a user item
object UserViewHolderLambda : (UserInfo) -> Unit {
    /**
     * Ignores the item, so a holder can be given an action without any callback being wired up.
     */
    override fun invoke(it: UserInfo) {
    }
}
