/*
 * Overrides only the radius of its parent, so the same clipping turns the image into a circle.
 */
package doh.health.baselib.ui.widget.roundcornerlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image clipped to a circle (avatars).
 */
public class RoundImageView extends RoundCornerImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(float width, float height) {
        // The radius is half the shorter side. A 100×100 px view gets 50, a full circle; a 120×80
        // view gets 40, which rounds its short ends fully.
        return Math.min(width, height) / 2;
    }
}
