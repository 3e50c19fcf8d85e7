package com.health.shield

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import doh.health.shield.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import trace.server.TraceServer

/** Starts the second app under Robolectric and reads where its navigation stands. */
abstract class TraceTest {
    lateinit var controller: ActivityController<MainActivity>

    val activity get() = controller.get()

    val app get() = RuntimeEnvironment.getApplication() as App

    val server get() = GlobalContext.get().get<TraceServer>()

    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    val screen: String get() = activity.resources.getResourceEntryName(nav.currentDestination!!.id)

    val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /** The app's background work (Schedulers.io) runs only when a test lets it. */
    val io = TestScheduler()

    @Before
    fun holdBackground() {
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setComputationSchedulerHandler { io }
    }

    fun click(id: Int) = fragment.requireView().findViewById<android.view.View>(id).performClick()

    fun type(id: Int, text: String) = fragment.requireView().findViewById<android.widget.EditText>(id).setText(text)

    /** The language was chosen on an earlier start. */
    fun languageChosen() = app.getSharedPreferences("language", 0).edit().putString("language", "en").commit()

    /** Goes from the start through the intro (skipped) and the permissions screen to login. */
    fun startAtLogin() {
        languageChosen()
        start()
        waitFor("intro")
        click(R.id.btn_skip)
        waitFor("login")
    }

    /** Asks for a code for [phone] on the login screen, and ends on the code screen. */
    fun requestCode(phone: String) {
        type(R.id.edt_phone, phone)
        click(R.id.btn_login)
        waitFor("otp")
    }

    /** Signs in with [phone] and the code the server sent, and ends on the screen after the OTP. */
    fun signIn(phone: String, next: String, account: TraceServer.Account.() -> Unit = {}) {
        startAtLogin()
        server.accounts.getOrPut("+971$phone") { TraceServer.Account("+971$phone") }.account()
        requestCode(phone)
        type(R.id.edt_otp, server.sentCodes.getValue("+971$phone"))
        click(R.id.btn_confirm)
        waitFor(next)
    }

    /** Signs in to an account that has its name and tracing consent, and ends on main. */
    fun startAtMain(account: TraceServer.Account.() -> Unit = {}) = signIn("501234567", "main") {
        firstName = "Mariam"
        lastName = "Saeed"
        traceApproved = true
        account()
    }

    /** Taps the row at [position] of the list in the latest dialog. */
    fun pickInDialog(listId: Int, position: Int) {
        val list = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AppCompatDialog)
            .findViewById<androidx.recyclerview.widget.RecyclerView>(listId)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** Opens the main menu and picks its entry at [position] (scan, intro, settings, about). */
    fun menu(position: Int) {
        val toolbar = fragment.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.main_title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        pickInDialog(R.id.menu_list, position)
    }

    /** Taps the row at [position] of the list [listId] on screen. */
    fun pickInList(listId: Int, position: Int) {
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    /** Lets background work finish and runs what it posted, until [screen] is shown or time runs out. */
    fun waitFor(screen: String) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            settle()
            if (this.screen == screen) break
            Thread.sleep(10)
        }
        settle()
    }

    /** Runs what is due on the background scheduler and on the main thread, a few rounds. */
    fun settle() = repeat(3) {
        io.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        stopKoin()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        RxJavaPlugins.reset()
    }
}
