/*
 * Lets a caller change a loading dialog's message later without keeping the dialog alive: only a
 * weak reference is held, and setText does nothing once the dialog has been collected.
 */
package doh.health.baselib.ui.loading;

import doh.health.baselib.ui.dialog.ALLoadingDialog;

import java.lang.ref.WeakReference;

public class ALLoadingDialogTextChanger {
    private final WeakReference<ALLoadingDialog> loadingViewWeakReference;

    public ALLoadingDialogTextChanger(ALLoadingDialog loadingDialog) {
        loadingViewWeakReference = new WeakReference<>(loadingDialog);
    }

    public void setText(String message) {
        ALLoadingDialog loadingDialog = loadingViewWeakReference.get();
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }
}
