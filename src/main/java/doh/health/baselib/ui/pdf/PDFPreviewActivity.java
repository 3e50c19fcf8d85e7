/*
 * Shows the first page of a PDF file as a bitmap in an image view and lets the user share that
 * file through the system chooser. initView reads the file path and a title from the launch
 * bundle. initData then renders the page on a background thread: it opens the file read-only,
 * renders page 0 scaled to the screen width, posts the bitmap to the main thread and closes the
 * renderer and descriptor. The share action wraps the same path in a FileProvider content URI, so
 * path must be set before either action runs.
 */
package doh.health.baselib.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import doh.health.baselib.R;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.widget.photoview.PhotoView;

import utils.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import com.ellaria.framework.thread.SafeRunnable;
import permission.ThreadUtils;

import util.AppContextHolder;
import util.SupportedImageTypes;

public class PDFPreviewActivity extends ALBaseActivity<PdfContact.IPdfView, PdfPresenter> implements PdfContact.IPdfView {
    /**
     * These are the bundle keys the launcher uses: one holds the file system path of the PDF and
     * the other holds a title string.
     */
    public static final String DOCUMENT_URI_ARGUMENT = "document_uri_argument";
    public static final String PDF_TITLE = "title";

    private PhotoView pdfImageView;
    /**
     * Non-null only inside loadPdf; the finally block always closes and clears it.
     */
    private PdfRenderer mPdfRenderer;

    private String path;
    private String title;

    @NonNull
    @Override
    public PdfPresenter createPresenter() {
        return new PdfPresenter();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.color_C7ECEC;
    }

    @Override
    public void changeStatusBarColorState() {

    }

    @Override
    public void initView() {
        pdfImageView = findViewById(R.id.pdf_image_view);
        BaseBundle bundle = getBundle();
        if (null != bundle) {
            // Both values stay null if the bundle is missing or a key is absent.
            path = bundle.getString(DOCUMENT_URI_ARGUMENT);
            title = bundle.getString(PDF_TITLE);
        }
    }

    @Override
    public void onMenuImageView0Click() {
        File imagePath = new File(path);
        HashSet types = SupportedImageTypes.types;
        Context context = AppContextHolder.getContext();
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared by the app; FileProvider throws IllegalArgumentException if the file lies
        // outside its configured paths.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imagePath);

        if (null != contentUri) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard MIME type lets the chooser offer any app that accepts a stream.
            shareIntent.setType("*/*");

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            if (!TextUtils.isEmpty(null)) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) null);
            }

            if (!TextUtils.isEmpty(null)) {
                shareIntent.putExtra(Intent.EXTRA_TITLE, (String) null);
            }

            if (!TextUtils.isEmpty(null)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, (String) null);
            }

            startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    @Override
    public void initData() {
        openPDF(path);
    }

    private void openPDF(String path) {
        // The render runs on a background thread so that file reading and rasterizing do not block
        // the main thread.
        ThreadUtils.execute(() -> loadPdf(path));
    }

    // renders the first page off the main thread, then shows it
    private void loadPdf(String path) {
        ParcelFileDescriptor fileDescriptor = null;
        try {
            File file = new File(path);
            // Read-only access is enough for rendering; a missing file throws here and is logged
            // by the catch below.
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            if (fileDescriptor != null) {
                mPdfRenderer = new PdfRenderer(fileDescriptor);
                // Only page 0 is rendered; a document that cannot be opened, or that has no pages,
                // throws and is logged.
                PdfRenderer.Page currentPage = mPdfRenderer.openPage(0);
                final Bitmap bitmap = renderPage(currentPage);
                // The bitmap is handed to the main thread because views may only be changed there;
                // SafeRunnable is given the activity as its context.
                SafeRunnable safeRunnable = new SafeRunnable(this) {
                    @Override
                    public void runSafely() {
                        if (null != bitmap) {
                            pdfImageView.setImageBitmap(bitmap);
                        }
                    }
                };
                ThreadUtils.mainHandler.post(safeRunnable);
            }
        } catch (Exception e) {
            Log.e("PDFPreviewActivity", "Failed to open PDF: " + path, e);
        } finally {
            // The finally block runs after both success and failure; it closes the renderer before
            // the descriptor it reads from.
            if (mPdfRenderer != null) {
                try {
                    mPdfRenderer.close();
                } catch (IllegalStateException e) {
                    Log.e("PDFPreviewActivity", "Failed to close PDF renderer", e);
                }
                mPdfRenderer = null;
            }
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    // No-op
                }
            }
        }
    }

    /**
     * Scales the page to the screen width and keeps its aspect ratio; multiplying before dividing
     * keeps integer precision. Example: a 612 by 792 page on a 1080-pixel screen gives 792 * 1080
     * / 612 = 1397 pixels of height.
     */
    private Bitmap renderPage(PdfRenderer.Page page) {
        int width = page.getWidth();
        int height = page.getHeight();
        int newWidth = DensityUtil.getScreenWidth();
        int newHeight = height * newWidth / width;

        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // PdfRenderer draws only the page content, so the bitmap is filled with white first to
        // give the page an opaque background.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // With a null clip and a null transform, the page is scaled to fill the whole bitmap. The
        // page is closed right after rendering, which must happen before the renderer is closed.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        page.close();
        return bitmap;
    }
}
