/*
 * Draws the letters as equal-height cells down the view, the one equal to selected in the
 * highlight colour, and maps a touch's y to a cell. A touch selects a letter through
 * setSelectedLetter and then notifies the listener; setSelectedLetter alone only repaints.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.R;
import utils.DensityUtil;

/** A column of letters (an A-Z index); touching one selects it and tells the listener. */
public class LetterIndexView extends View {
    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private OnLetterSelectedListener listener;
    private String selected;

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.dp2px(11f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    public void setLetterDataAndRefresh(List<String> letters) {
        // A copy is kept, so later changes to the caller's list do not show until the next call.
        this.letters = new ArrayList<>(letters);
        invalidate();
    }

    /** Marks the letter of the rows shown, without telling the listener. */
    public void setSelectedLetter(String letter) {
        selected = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) return;
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(ContextCompat.getColor(getContext(), letters.get(i).equals(selected) ? R.color.color_25C7A0 : R.color.color_text_4));
            // The baseline moves by half of ascent plus descent so each letter is centred
            // vertically in its cell.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) return false;
        // y is scaled to a cell index, e.g. y 250 in a 520 px view with 26 letters gives 12; the
        // clamp below keeps drags past the edges on the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        // Fires on every down, and whenever a drag enters a new letter, but not for each move
        // within one letter.
        if (!letters.get(index).equals(selected) || event.getAction() == MotionEvent.ACTION_DOWN) {
            setSelectedLetter(letters.get(index));
            if (listener != null) listener.onLetterSelected(selected);
        }
        return true;
    }
}
