/*
 * Hosts the main layout and recreates itself whenever the stored language becomes a non-empty
 * value that the language manager reports as a change. The Rx subscription is opened in onCreate
 * and disposed in onDestroy, so the two must stay paired.
 */
package com.health.shield

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import core.main.MainViewModel
import core.settings.language.LanguageManager
import core.settings.language.LanguagePreferences
import doh.health.shield.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity(R.layout.activity_main) {
    private val viewModel: MainViewModel by viewModel()
    /**
     * Set in onCreate before any later callback; disposing it in onDestroy stops recreate calls
     * from reaching a destroyed activity.
     */
    private lateinit var languageChanges: Disposable

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        val rxBleClient = getKoin().get<LanguagePreferences>()
        val manager = getKoin().get<LanguageManager>()

        // Re-applies the chosen language whenever it changes
        languageChanges = rxBleClient.language.observe()
            .filter { language -> language.isNotEmpty() }
            .flatMapSingle { manager.recordRx(it) }
            .filter { changed -> changed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { recreate() }


        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        languageChanges.dispose()
        super.onDestroy()
    }
}
