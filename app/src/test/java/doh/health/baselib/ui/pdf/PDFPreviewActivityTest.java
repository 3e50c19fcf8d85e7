/*
 * Opens PDFPreviewActivity on a file path passed in DOCUMENT_URI_ARGUMENT and checks two outcomes.
 * A real file can be shared through a chooser whose ACTION_SEND intent carries a content uri from
 * the app's file provider. A missing file leaves the page's image view without a drawable while
 * the activity stays open.
 */
package doh.health.baselib.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import doh.health.baselib.R;
import doh.health.shield.AppTest;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PDFPreviewActivityTest extends AppTest {

    @Test
    public void sharesTheShownFileThroughTheAppsFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, true, null);
        File pdf = new File(app.getCacheDir(), "report.pdf");
        // A minimal file with only a PDF header and end marker, written to the cache directory.
        // The expected uri shows that directory published under the "cache" path segment.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        Intent intent = new Intent(app, PDFPreviewActivity.class);
        intent.putExtra(PDFPreviewActivity.DOCUMENT_URI_ARGUMENT, pdf.getPath());
        intent.putExtra(PDFPreviewActivity.PDF_TITLE, "Report");
        PDFPreviewActivity activity = Robolectric.buildActivity(PDFPreviewActivity.class, intent).setup().get();

        // Lets a second of posted main-looper work run before the menu is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.actionbar_image_menu0).performClick();

        // The share button starts a chooser rather than the send intent directly. The send intent
        // travels inside EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://doh.health.shield.fileprovider/cache/report.pdf", uri.toString());
    }

    @Test
    public void aMissingFileLeavesThePageEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PDFPreviewActivity.class);
        intent.putExtra(PDFPreviewActivity.DOCUMENT_URI_ARGUMENT, new File(app.getCacheDir(), "none.pdf").getPath());
        PDFPreviewActivity activity = Robolectric.buildActivity(PDFPreviewActivity.class, intent).setup().get();
        // The real sleep gives work running off the main thread time to finish before idle() runs
        // whatever that work posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a readable file no bitmap is set, and the activity does not close itself.
        assertNull(((ImageView) activity.findViewById(R.id.pdf_image_view)).getDrawable());
        assertFalse(activity.isFinishing());
    }
}
