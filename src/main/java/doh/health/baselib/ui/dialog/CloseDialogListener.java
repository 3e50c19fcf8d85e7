/*
 * Click handler for a dialog button: any tap on the view it is set on dismisses the dialog passed
 * to the constructor.
 */
package doh.health.baselib.ui.dialog;

import android.view.View;

/** A dialog button that closes its dialog. */
public class CloseDialogListener implements View.OnClickListener {
    private final ALCommonDialog dialog;
    private final int id;

    public CloseDialogListener(ALCommonDialog dialog, int id) {
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
