/*
 * Drives the app's dialog helpers on a bare Activity and records what their callbacks deliver in
 * results. Dialogs opened through DialogUtils are found with ShadowDialog.getLatestDialog, while
 * ALCommonDialog and ALHealthDataSetDialog are created and shown directly. Every interaction is a
 * performClick or setText on a dialog view, followed by checks on results, button state or
 * isShowing.
 */
package doh.health.baselib.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import doh.health.baselib.R;
import doh.health.shield.AppTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogKitTest extends AppTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity
     * and an empty results list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();

    @Test
    public void languageSheetReturnsTheRowOfAnotherLanguage() {
        // The current setting is "en" and there are three rows. The callback receives the chosen
        // row as a string.
        DialogUtils.showSelectItem("en", new String[] {"English", "Arabic", "Hindi"}, activity, results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // t_sel1 gives no result and leaves the sheet open. A different row, l_sel2, reports "2"
        // and closes it.
        dialog.findViewById(R.id.t_sel1).performClick();
        assertTrue(results.isEmpty());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.l_sel2).performClick();
        assertEquals(List.of("2"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editSheetSavesOnlyAChangedText() {
        DialogUtils.showEditContentDialog("Tom", "Nickname", 20, 1, 1, true, activity, results::add, 0, R.string.string_my_edit_nickname_hit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText content = dialog.findViewById(R.id.e_content);
        // Save is enabled only while the text differs from the starting "Tom": "Tomy" enables it,
        // and typing "Tom" again disables it.
        content.setText("Tomy");
        assertTrue(dialog.findViewById(R.id.t_save).isEnabled());
        content.setText("Tom");
        assertFalse(dialog.findViewById(R.id.t_save).isEnabled());
        content.setText("Sam");
        // The callback receives the new text.
        dialog.findViewById(R.id.t_save).performClick();
        assertEquals(List.of("Sam"), results);
    }

    @Test
    public void commonDialogButtonRunsItsListenerAndCloses() {
        ALCommonDialog dialog = new ALCommonDialog(activity).setTitle("Title")
                .setMessage("Message").setButton0OnClickListener("OK", d -> results.add("ok"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        // The click runs the listener once and dismisses the dialog.
        dialog.getButton0().performClick();
        assertEquals(List.of("ok"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void keypadKeepsToItsMaximumAndOkNeedsANonZeroValue() {
        ALHealthDataSetDialog dialog = new ALHealthDataSetDialog(activity);
        dialog.show();
        // A lone zero keeps OK disabled because the value is zero.
        dialog.findViewById(R.id.tv_zero).performClick();
        assertFalse(dialog.findViewById(R.id.tv_ok).isEnabled());
        // Deletes that zero, so the digits that follow start from an empty value.
        dialog.findViewById(R.id.iv_delete_text).performClick();
        for (int id : new int[] {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four}) {
            dialog.findViewById(id).performClick();
        }
        // 1234 has more than three digits: the value is held at 999
        assertEquals(999, dialog.getData());
        assertTrue(dialog.findViewById(R.id.tv_ok).isEnabled());
        // One delete turns 999 into 99, so delete drops the last digit of the held value, not of
        // the typed 1234.
        dialog.findViewById(R.id.iv_delete_text).performClick();
        assertEquals(99, dialog.getData());
    }
}
