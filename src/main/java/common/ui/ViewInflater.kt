/*
 * Inflates a layout with no parent, so its root layout params are not applied, and switches an
 * activity's language through setLocale.
 */
package common.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import core.presentation.setLocale

object ViewInflater {
    fun inflate(context: Context, @LayoutRes layout: Int): View =
        LayoutInflater.from(context).inflate(layout, null)

    fun setLanguage(activity: Activity, language: String) = setLocale(activity, language)
}
