package listener;

import android.view.KeyEvent;
import android.view.View;

import utils.KeyboardUtils;

/** The search key of the keyboard closes the keyboard; the list already follows the typing. */
public class SearchKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            KeyboardUtils.hideSoftInput(v);
        }
        return false;
    }
}
