package doh.health.baselib.ui.widget.roundcornerlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image clipped to a circle (the avatar of the home header).
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
