package com.health.shield.presentation.screen.main

import doh.health.shield.R
import io.reactivex.rxjava3.functions.Consumer

/** With the camera allowed, the QR scanner opens. */
class CameraPermissionConsumer(private val fragment: MainFragment) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) fragment.navController.navigate(R.id.action_show_scan)
    }
}
