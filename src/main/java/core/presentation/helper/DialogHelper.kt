/*
 * Builds the app's dialogs: bottom sheets for messages, logout and yes/no questions, and for
 * people and menu lists, plus a spinner date picker. Each builder inflates a layout and wires
 * click handlers that either run the caller's callback and then dismiss, or dismiss and then run
 * it. Each returns the Dialog without showing it, so the caller must call show(). createDialog and
 * createQuestionDialog reuse the message and logout sheets with narrower parameters. The nested
 * objects hold fixed menu entries and language options built from resource ids.
 */
package core.presentation.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.health.shield.presentation.screen.main.adapter.UserListAdapter
import common.ui.ViewInflater
import core.domain.model.UserShort
import common.ui.widget.menu.LanguageOption
import common.ui.widget.menu.MenuAdapter
import common.ui.widget.menu.MenuEntry
import common.ui.widget.menu.MenuItem
import doh.health.shield.R
import java.util.Calendar
import java.util.GregorianCalendar

object DialogHelper {
    /**
     * Message sheet whose single action button only closes it.
     */
    fun createBottomSheetDialog(context: Context, title: String, description: String): Dialog {
        val bottomSheetView = ViewInflater.inflate(context, R.layout.bottom_sheet)
        val bottomSheetDialog = BottomSheetDialog(context)

        bottomSheetView.findViewById<TextView>(R.id.dialog_title).text = title
        // An empty description hides the message view, so the sheet shows no blank gap under the
        // title.
        if (TextUtils.isEmpty(description)) {
            bottomSheetView.findViewById<TextView>(R.id.dialog_message).visibility = View.GONE
        } else {
            bottomSheetView.findViewById<TextView>(R.id.dialog_message).visibility = View.VISIBLE
            bottomSheetView.findViewById<TextView>(R.id.dialog_message).text = description
        }

        bottomSheetView.findViewById<AppCompatButton>(R.id.btn_dialog_action).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(bottomSheetView)
        // With both flags off, neither back press nor an outside tap closes the sheet, so the
        // action button is the only exit.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        return bottomSheetDialog
    }

    /**
     * A null description becomes an empty string, which createBottomSheetDialog then treats as
     * "hide the message view".
     */
    fun createDialog(context: Activity, title: String, description: String?): Dialog =
        createBottomSheetDialog(context, title, description ?: "")

    /**
     * Spinner date picker that opens on initDate, or on today when it is null. Its range starts at
     * the beginning of 1900 and ends at maxDate, or at the beginning of 2100 when maxDate is null.
     */
    fun createDatePickerDialog(
        context: Activity,
        initDate: Calendar?,
        maxDate: Calendar?,
        onDateSelect: (Calendar) -> Unit
    ): Dialog {
        val localInitDate = initDate ?: Calendar.getInstance()
        // Declared before the listener so the listener can dismiss the picker that is assigned
        // further down; it stays null only until the constructor call returns.
        var dialog: Dialog? = null
        val minDate = GregorianCalendar(1980, 0, 1)
        val lowestDate = GregorianCalendar(1900, 0, 1)
        var highestDate = GregorianCalendar(2100, 0, 1)
        val listener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                val selectedDate = Calendar.getInstance()
                // Reset the time of day so only the picked date remains
                selectedDate.set(Calendar.HOUR_OF_DAY, 0)
                selectedDate.set(Calendar.MINUTE, 0)
                selectedDate.set(Calendar.SECOND, 0)
                selectedDate.set(Calendar.MILLISECOND, 0)
                // monthOfYear is passed to Calendar unchanged, so both sides use zero-based
                // months; the Calendar that onDateSelect receives holds that day at midnight local
                // time.
                selectedDate.set(year, monthOfYear, dayOfMonth)
                onDateSelect(selectedDate)
                // The callback runs first, then the picker closes.
                dialog?.dismiss()
            }
        }
        // Copies only year, month and day, so any time of day in initDate is dropped.
        val initCal =
            GregorianCalendar(
                localInitDate.get(Calendar.YEAR),
                localInitDate.get(Calendar.MONTH),
                localInitDate.get(Calendar.DAY_OF_MONTH)
            )
        // maxDate loses its time of day the same way; when maxDate is null, the upper bound stays
        // at the start of 2100.
        if (maxDate != null) {
            highestDate =
                    GregorianCalendar(
                        maxDate.get(Calendar.YEAR),
                        maxDate.get(Calendar.MONTH),
                        maxDate.get(Calendar.DAY_OF_MONTH)
                    )
        }
        // Compares epoch milliseconds. A maxDate on or before the start of 1900 leaves no
        // selectable range, so it throws; a maxDate in 1899, for example, fails here.
        if (highestDate.time.time <= lowestDate.time.time) {
            throw IllegalArgumentException("Max date is not after Min date")
        }

        dialog = DatePickerDialog(
            context,
            0,
            0,
            listener,
            null,
            initCal,
            lowestDate,
            highestDate,
            true,
            true,
            ""
        )

        // Back press can close the picker, and then onDateSelect is never called.
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Two-button sheet in which each button runs its callback and then dismisses. The empty
     * default lambdas let a button simply close the sheet.
     */
    fun createLogoutDialog(
        context: Activity,
        title: String,
        description: String? = null,
        cancel: () -> Unit = {},
        logout: () -> Unit = {}
    ): Dialog {
        val bottomSheetView = ViewInflater.inflate(context, R.layout.logout_dialog)
        val bottomSheetDialog = BottomSheetDialog(context)

        bottomSheetView.findViewById<TextView>(R.id.dialog_title).text = title
        // The message view is made visible only for a non-null description; otherwise it keeps the
        // visibility set in the layout.
        description?.let{
            bottomSheetView.findViewById<TextView>(R.id.dialog_message).visibility = View.VISIBLE
            bottomSheetView.findViewById<TextView>(R.id.dialog_message).text = description
        }

        // A tap on the root layout closes the sheet without calling cancel, so cancel runs only
        // from its own button.
        bottomSheetView.findViewById<LinearLayout>(R.id.layout).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetView.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            cancel()
            bottomSheetDialog.dismiss()
        }
        bottomSheetView.findViewById<AppCompatButton>(R.id.btn_logout).setOnClickListener {
            logout()
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(bottomSheetView)
        // Back press and outside taps are blocked, but the root-layout click above can still close
        // the sheet.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        return bottomSheetDialog
    }

    /** A yes/no question; [onConfirm] runs on yes. */
    fun createQuestionDialog(context: Activity, question: String, onConfirm: () -> Unit): Dialog =
        createLogoutDialog(context, question, logout = onConfirm)

    /** The people to pick from; the sheet closes, then [onSelect] gets the one picked. */
    fun usersList(context: Context, users: List<UserShort>, onSelect: (UserShort) -> Unit): Dialog {
        // No cancelable flags are set here, so the BottomSheetDialog defaults decide how back
        // press and outside taps behave.
        val bottomSheetView = ViewInflater.inflate(context, R.layout.menu_dialog)
        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetView.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        with(bottomSheetView.findViewById<RecyclerView>(R.id.menu_list)) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter dismisses the sheet before calling onSelect, so the sheet is already
            // closing when the caller handles the chosen user.
            adapter = UserListAdapter {
                bottomSheetDialog.dismiss()
                onSelect(it)
            }.apply { submitList(users) }
        }
        bottomSheetDialog.setContentView(bottomSheetView)
        return bottomSheetDialog
    }

    fun createMenuDialog(
        context: Activity,
        menuItems: Array<out MenuItem>,
        onItemClick: (MenuItem) -> Unit
    ) : Dialog {
        val bottomSheetView = ViewInflater.inflate(context, R.layout.menu_dialog)
        val bottomSheetDialog = BottomSheetDialog(context)

        // A tap on the outer menu layout closes the sheet, just as the cancel button does.
        bottomSheetView.findViewById<LinearLayout>(R.id.menu_layout).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetView.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // Dismisses before calling onItemClick, the same order used by the people list.
        val adapter = MenuAdapter(menuItems) {
            bottomSheetDialog.dismiss()
            onItemClick(it)
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The divider follows the list's vertical orientation. The zero insets wrap list_divider
        // without shifting it; if that drawable is missing, the default divider stays in place.
        val divider = DividerItemDecoration(context, layoutManager.orientation)
        context.getDrawable(R.drawable.list_divider)?.let {
            divider.setDrawable(InsetDrawable(it, 0, 0, 0, 0))
        }

        with(bottomSheetView.findViewById<RecyclerView>(R.id.menu_list)) {
            this.layoutManager = layoutManager
            this.adapter = adapter
            addItemDecoration(divider)
        }

        bottomSheetDialog.setContentView(bottomSheetView)
        // Unlike the message and logout sheets, this one can be closed with back press.
        bottomSheetDialog.setCancelable(true)
        return bottomSheetDialog
    }

    /**
     * Fixed menu entries, each pairing a string resource with an icon resource.
     */
    object MenuEntries {
        val scan = MenuEntry(R.string.menu_scan, R.drawable.ic_scan)
        val intro = MenuEntry(R.string.menu_intro, R.drawable.ic_play)
        val about = MenuEntry(R.string.menu_about, R.drawable.ic_info)
        val logs = MenuEntry(R.string.menu_logs, R.drawable.ic_logs)
        val settings = MenuEntry(R.string.menu_settings, R.drawable.ic_settings)
    }

    /**
     * Language choices, each pairing a label resource with a language code string.
     */
    object LanguageOptions {
        val english = LanguageOption(R.string.settings_language_english, "en")
        val arabic = LanguageOption(R.string.settings_language_arabic, "ar")
        val hindi = LanguageOption(R.string.settings_language_hindi, "hi")
    }
}
