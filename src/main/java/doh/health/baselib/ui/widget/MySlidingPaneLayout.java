package doh.health.baselib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The pane of the main screen that holds its fragment stack over the tabs: open shows it, sliding
 * in from the side when the animation is on; close hides it.
 */
public class MySlidingPaneLayout extends FrameLayout {
    private boolean runAnim = true;

    public MySlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        setVisibility(View.VISIBLE);
        if (runAnim) {
            setTranslationX(getWidth());
            animate().translationX(0).setDuration(250).start();
        }
    }

    public void close() {
        animate().cancel();
        setTranslationX(0);
        setVisibility(View.GONE);
    }

    public boolean isRunAnim() {
        return runAnim;
    }

    /** Turns the slide of open on or off. */
    public void runAnim(boolean run) {
        runAnim = run;
    }
}
