/*
 * An AppCompatImageView subclass that adds no behaviour. Both constructors pass straight through,
 * and the two-argument one allows inflation from XML.
 */
package doh.health.baselib.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image under the crop frame. */
public class SuperImageView extends AppCompatImageView {
    public SuperImageView(Context context) {
        super(context);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
