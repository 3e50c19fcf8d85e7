/*
 * Draws a translucent black layer over the whole view with a square hole at its centre, outlined
 * in white. getCropRect returns the same square that onDraw cuts out.
 */
package doh.health.baselib.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

/** A dimmed overlay with a clear square of the given size in its centre: the crop frame. */
public class AvatarRectView extends View {
    private final int size;
    private final Paint dim = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarRectView(Context context, int size) {
        super(context);
        this.size = size;
        // Black with 0x99 alpha, so the content below shows through dimmed.
        dim.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2f);
    }

    /** The square in this view's coordinates, kept inside the view. */
    public Rect getCropRect() {
        // The side is the requested size, capped by the shorter view edge and kept at least 1. For
        // example, size 600 gives 600 in a 1080x720 view, 400 in a 400x800 view, and 1 before
        // layout at 0x0.
        int side = Math.max(1, Math.min(size, Math.min(getWidth(), getHeight())));
        // Integer halves of the spare space centre the square. For a width of 1080 and a side of
        // 600, left is 240.
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getCropRect();
        Path path = new Path();
        // EVEN_ODD turns the inner rectangle, which lies inside the outer one, into a hole, so
        // only the area around the square is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        canvas.drawPath(path, dim);
        canvas.drawRect(rect, frame);
    }
}
