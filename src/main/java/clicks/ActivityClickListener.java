/*
 * Serves two views of the pass detail page, chosen by which. A value of 1 reloads the QR code; any
 * other value opens the menu dialog. The dialog is stored in activity.dialog so the page can reach
 * it later, and its three buttons call the activity's static pass actions.
 */
package clicks;

import android.view.View;

import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.homemodule.R;
import doh.health.homemodule.ui.activity.AlhosnPassesDetailActivity;

/**
 * The taps of the pass detail page: 0 the menu (move to top, delete, revoke, about the pass code),
 * 1 the QR code (reload it).
 */
public class ActivityClickListener implements View.OnClickListener {
    private final AlhosnPassesDetailActivity activity;
    private final int which;

    public ActivityClickListener(AlhosnPassesDetailActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 1) {
            AlhosnPassesDetailActivity.loadQrCode(activity);
            return;
        }
        // The delete action also receives the dialog and the pass id from detailBean.
        activity.dialog = new ALCommonDialog(activity)
                .setButton0OnClickListener(R.string.string_move_to_top, dialog -> AlhosnPassesDetailActivity.topPass(activity))
                .setButton1OnClickListener(R.string.string_delete, dialog -> AlhosnPassesDetailActivity.deletePass(activity, dialog, activity.detailBean.id))
                .setButton2OnClickListener(R.string.string_revoke, dialog -> AlhosnPassesDetailActivity.revokePass(activity));
        activity.dialog.setText(R.string.string_pass_code_info);
        // Tapping the dialog's info text, rather than a button, requests the pass code for the
        // pass shown.
        activity.dialog.getRootView().findViewById(doh.health.baselib.R.id.content_text_common_dialog)
                .setOnClickListener(view -> activity.requestPassCode(0, activity.detailBean, ""));
        activity.dialog.show();
    }
}
