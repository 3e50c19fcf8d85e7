/*
 * Reacts to a letter picked on the index: shows it in a tip that hides itself after half a second,
 * and scrolls the list so the first country under that letter sits at the top.
 */
package j3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import doh.health.baselib.ui.widget.LetterIndexView;
import doh.health.shield.ui.activity.login.CountryCodeChoseActivity;

/** A letter of the index: the list goes to the first country with that initial, and the letter shows big. */
public class LetterSelectListener implements LetterIndexView.OnLetterSelectedListener {
    private final CountryCodeChoseActivity activity;
    private final LinearLayoutManager layoutManager;

    public LetterSelectListener(CountryCodeChoseActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onLetterSelected(String letter) {
        activity.binding.letterTip.setText(letter);
        activity.binding.letterTip.setVisibility(View.VISIBLE);
        // Dropping the pending hide first means quick picks keep the tip up until 500 ms after the
        // last one.
        activity.binding.letterTip.removeCallbacks(hide);
        activity.binding.letterTip.postDelayed(hide, 500);
        Integer position = activity.countryCodes.get(letter);
        // A letter with no countries leaves the list where it is.
        if (position != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            activity.binding.letterTip.setVisibility(View.GONE);
        }
    };
}
