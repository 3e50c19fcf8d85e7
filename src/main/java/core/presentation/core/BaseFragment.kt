/*
 * Base fragment that ties LiveData observation to the view lifecycle and turns errors into
 * dialogs, keeping at most one dialog on screen. Errors posted to a LiveData watched by
 * handleErrorDefault are logged and passed to showError. That method maps them through ErrorMapper
 * into either a store-update bottom sheet or a DialogHelper dialog, and both are shown through
 * showDialog. The field currentDialog is shared state: showDialog sets it, the dismiss listener
 * clears it, and an ON_DESTROY observer dismisses it.
 */
package core.presentation.core

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.app.config.BuildConfig
import common.ui.ViewInflater
import common.ui.error.ActionClickListener
import common.ui.error.ErrorMapper
import core.domain.repository.DeprecatedAppException
import core.presentation.helper.DialogHelper
import doh.health.shield.R
import org.koin.android.ext.android.get
import timber.log.Timber

abstract class BaseFragment(@LayoutRes layoutId: Int) :
    Fragment(layoutId) {

    /**
     * Resolved from Koin on first use and cached; NONE skips locking, so the first read should
     * happen on a single thread.
     */
    private val errorMapper by lazy(LazyThreadSafetyMode.NONE) {
        this.get<ErrorMapper>()
    }

    /**
     * Dialog currently shown by this fragment, if any
     */
    private var currentDialog: Dialog? = null

    /**
     * Looks up the NavController on first read, so the fragment must by then be hosted inside a
     * NavHostFragment.
     */
    val navigation by lazy(LazyThreadSafetyMode.NONE) { NavHostFragment.findNavController(this) }

    val navController get() = navigation

    /**
     * Hook for subclasses to drop view references; onDestroyView calls it after
     * super.onDestroyView.
     */
    open fun releaseViews() {}

    fun <T : Any> observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) = liveData.handle(action)

    @JvmName("handleErrorOf")
    fun handleErrorDefault(liveData: LiveData<Throwable?>, callback: () -> Unit = {}) =
        liveData.handleErrorDefault(callback)

    @JvmName("showDialogOf")
    fun showDialog(dialog: Dialog, onDismiss: () -> Unit = {}) = dialog.showDialog(onDismiss)

    /**
     * Observes with viewLifecycleOwner, so it must be called once the view exists, and observation
     * ends when the view is destroyed; null values never reach action.
     */
    fun <T : Any> LiveData<T>.handle(action: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { value ->
            value?.let { action(it) }
        })
    }

    fun LiveData<Throwable?>.handleErrorDefault(
        callback: () -> Unit = {}
    ) {
        // A null throwable is ignored, so posting null does not close a dialog already shown.
        observe(viewLifecycleOwner, Observer { throwable ->
            throwable?.let {
                // The tag is the simple class name of the LiveData receiver itself, for example
                // MutableLiveData.
                Timber.tag(this@handleErrorDefault::class.java.simpleName).e(it)
                showError(it, callback)
            }
        })
    }

    /**
     * Shows the dialog only if no other dialog is currently shown
     */
    fun Dialog.showDialog(onDismiss: () -> Unit = {}) {
        // If one dialog is already shown, a second call returns at once: the second dialog never
        // appears and its onDismiss never runs.
        if (currentDialog != null) return
        // The listener is set before show so dismissal always clears currentDialog and frees the
        // slot for the next dialog.
        setOnDismissListener {
            currentDialog?.dismiss()
            currentDialog = null
            onDismiss()
        }
        show()
        currentDialog = this
    }

    fun showBottomSheetDialog(dialog: Dialog, onDismiss: () -> Unit) = dialog.showDialog(onDismiss)

    fun LiveData<Throwable?>.handleErrorDefaults() = handleErrorDefault()

    @Suppress("DEPRECATION")
    fun showError(throwable: Throwable, callback: () -> Unit) {
        if (throwable is DeprecatedAppException) {
            val mappedError = errorMapper.map(throwable)
            val context = requireContext()
            // Runs callback first, then tries the market URI; if no app resolves it, it tries the
            // web URL, and if neither resolves, nothing opens.
            val onAction = {
                callback()
                val appPackageName = BuildConfig.applicationId
                val myActivity = requireActivity()
                val pm = myActivity.packageManager
                val uri = Uri.parse("market://details?id=" + appPackageName)
                val goToMarket =
                    Intent(Intent.ACTION_VIEW, uri)

                if (goToMarket.resolveActivity(pm) != null) {
                    startActivity(goToMarket)
                } else {
                    val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    val goToWeb =
                        Intent(Intent.ACTION_VIEW, webUri)
                    if (goToWeb.resolveActivity(pm) != null) {
                        startActivity(goToWeb)
                    }
                }
            }
            val view = ViewInflater.inflate(context, R.layout.bottom_sheet)
            val dialog = BottomSheetDialog(context)
            view.findViewById<TextView>(R.id.dialog_title).text = mappedError.title
            val messageView = view.findViewById<TextView>(R.id.dialog_message)
            // isEmpty is true for null and for an empty string, and in both cases the message line
            // is hidden.
            if (TextUtils.isEmpty(mappedError.description)) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
                messageView.text = mappedError.description
            }
            view.findViewById<AppCompatButton>(R.id.btn_dialog_action)
                .setOnClickListener(ActionClickListener(dialog, onAction))
            dialog.setContentView(view)
            // The sheet cannot be closed by tapping outside it.
            dialog.setCanceledOnTouchOutside(false)
            // Passes no onDismiss, so callback runs only through the action button, not when the
            // sheet is dismissed.
            dialog.showDialog()
        } else {
            // Any other error becomes a DialogHelper dialog whose dismissal runs callback.
            errorMapper.map(throwable).run {
                DialogHelper.createDialog(
                    requireActivity(),
                    title,
                    description
                ).showDialog(callback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On ON_DESTROY of the fragment lifecycle the tracked dialog is dismissed and the slot
        // cleared.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun dispose() {
                currentDialog?.dismiss()
                currentDialog = null
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}
