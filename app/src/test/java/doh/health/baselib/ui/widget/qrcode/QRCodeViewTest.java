/*
 * Renders QRCodeView into a bitmap using native graphics, so the Canvas draws real pixels. The
 * test decodes the bitmap with ZXing, checks that the text read back equals the content that was
 * set, and checks that the layout width became the requested size converted to pixels.
 */
package doh.health.baselib.ui.widget.qrcode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import doh.health.shield.AppTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeViewTest extends AppTest {

    @Test
    public void drawsACodeThatReadsBackAsItsContent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QRCodeView view = new QRCodeView(activity);
        // The view starts at 1 by 1, and the width assertion below shows that setQRContent
        // replaces that size.
        activity.setContentView(view, new FrameLayout.LayoutParams(1, 1));
        // The size 164 is in dp and is converted by the display density below.
        view.setQRContent("https://go.healthpass.example/abc123", false, 164);

        // For example, density 1.0 gives 164 px and density 2.0 gives 328 px.
        int size = Math.round(164 * activity.getResources().getDisplayMetrics().density);
        Bitmap shot = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A white background keeps the area around the code light, so the binarizer can tell
        // modules from the background.
        shot.eraseColor(0xFFFFFFFF);
        view.draw(new Canvas(shot));
        // the layout takes the size asked for
        assertEquals(size, view.getLayoutParams().width);

        // RGBLuminanceSource takes packed ARGB ints, one per pixel, row by row, which is the
        // layout getPixels fills.
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels)))).getText();
        assertEquals("https://go.healthpass.example/abc123", read);
    }
}
