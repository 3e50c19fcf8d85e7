/*
 * Drives the image picker screens against a content provider registered under the media authority.
 * ImageSelectActivity should list only photos, cap ticks at the maximum and return the chosen
 * items. PreviewSelectActivity should keep a single tick, return it keyed by position and let a
 * page that lost its tick be ticked again. ImageCropActivity should give its listener a square
 * crop sized to its crop rectangle.
 */
package doh.health.baselib.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import crop.CropCallbackHolder;
import doh.health.baselib.R;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.imagepicker.ui.ImageSelectActivity;
import doh.health.baselib.imagepicker.ui.PreviewSelectActivity;
import doh.health.baselib.imagepicker.ui.activity.ImageCropActivity;
import doh.health.shield.AppTest;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest extends AppTest {
    /** The device's media store: three photos and a video. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Builds rows for ids 4 down to 1, newest first. Id 2 is a video with type value 3, and
         * the others are photos with type value 1. A row is added only if a selection argument
         * equals its type value, so asking for 1 gives the photos 4, 3 and 1. The eight values are
         * placed in a fixed order, so the caller's projection must name its columns in that order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 4; id >= 1; id--) {
                String type = id == 2 ? "3" : "1";
                boolean wanted = false;
                for (String arg : args) wanted |= arg.equals(type);
                if (!wanted) continue;
                cursor.addRow(new Object[] {id, "/sdcard/DCIM/" + id + (id == 2 ? ".mp4" : ".jpg"), id + ".jpg",
                        id == 2 ? "video/mp4" : "image/jpeg", 0, 100 + id, 0, type});
            }
            return cursor;
        }

        /**
         * The other operations return null, 0 or true and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Alternates 20 sleeps of 20 ms with runs of the main looper, about 400 ms in all. Results
     * posted to the main thread from other threads are handled before the test goes on.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void picksPhotosUpToTheMaximumAndReturnsThemAsSelectItems() throws Exception {
        // media is the MediaStore authority, so the picker's queries reach this provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        // At most two items may be ticked. With select_type 1, the grid is expected to hold only
        // rows of type 1.
        Intent intent = new Intent().putExtra("max_select_count", 2).putExtra("select_type", 1);
        ActivityController<ImageSelectActivity> controller = Robolectric.buildActivity(ImageSelectActivity.class, intent).setup();
        ImageSelectActivity activity = controller.get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.rvImageList);
        assertEquals(3, grid.getAdapter().getItemCount()); // the video is left out
        // Taps the tick on each of the three photos in list order: 4, 3, then 1.
        for (int position = 0; position < 3; position++) {
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_check).performClick();
        }
        // the third tick is past the maximum of two
        assertFalse(((MediaItem) activity.mediaItems.get(2)).isCheckStatus());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<MediaItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("select_items");
        // The picked items keep list order, which here is the first two photos ticked.
        assertEquals("/sdcard/DCIM/4.jpg", picked.get(0).getPath());
        assertEquals("/sdcard/DCIM/3.jpg", picked.get(1).getPath());
        assertEquals(2, picked.size());
    }

    @Test
    public void previewTickReplacesTheEarlierOneAndIsReturned() throws Exception {
        ArrayList<MediaItem> media = new ArrayList<>(List.of(new MediaItem("/a.jpg", "a"), new MediaItem("/b.jpg", "b")));
        // Opens at position 1 on /b.jpg. Extra 0 holds /a.jpg, so the item at position 0 starts
        // out ticked.
        Intent intent = new Intent().putParcelableArrayListExtra("mediaList", media).putExtra("position", 1).putExtra("0", "/a.jpg");
        PreviewSelectActivity activity = Robolectric.buildActivity(PreviewSelectActivity.class, intent).setup().get();
        idle();
        View page = activity.viewPager.getChildAt(0); // the current page (position 1) is added first
        // Ticking /b.jpg replaces the tick on /a.jpg. The result therefore carries key 1 with
        // /b.jpg and no key 0, and selectPos is the current position, 1.
        page.findViewById(R.id.iv_check).performClick();
        activity.confirmButton.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/b.jpg", result.getStringExtra("1"));
        assertFalse(result.hasExtra("0"));
        assertEquals(1, result.getIntExtra("selectPos", -1));
    }

    @Test
    public void aPreviewPageUntickedByAnotherTickCanBeTickedAgain() throws Exception {
        // No preselection and no position are given, so the pager opens on /a.jpg.
        ArrayList<MediaItem> media = new ArrayList<>(List.of(new MediaItem("/a.jpg", "a"), new MediaItem("/b.jpg", "b")));
        PreviewSelectActivity activity = Robolectric.buildActivity(PreviewSelectActivity.class,
                new Intent().putParcelableArrayListExtra("mediaList", media)).setup().get();
        idle();
        // The first page's view is kept so it can be tapped again after the pager has moved.
        View first = activity.viewPager.getChildAt(0);
        first.findViewById(R.id.iv_check).performClick();
        // After moving and idling, the second page is reached as child 1.
        activity.viewPager.setCurrentItem(1);
        idle();
        activity.viewPager.getChildAt(1).findViewById(R.id.iv_check).performClick();
        // one item is allowed, so /b.jpg took the tick; a tap on /a.jpg's page ticks it again
        first.findViewById(R.id.iv_check).performClick();
        assertTrue(((MediaItem) activity.mediaList.get(0)).isCheckStatus());
        assertFalse(((MediaItem) activity.mediaList.get(1)).isCheckStatus());
    }

    @Test
    public void cropOkHandsTheFramedSquareToItsListener() throws Exception {
        // A 400 × 300 PNG. It is wider than tall, so a square crop cannot be the whole image.
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Bitmap> crops = new ArrayList<>();
        // The holder's listener list is shared, and every crop handed out is collected here.
        CropCallbackHolder.instance().listeners.add(crops::add);
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class,
                new Intent().putExtra("image-path", file.getPath())).setup().get();
        idle();
        // Pressing OK should give exactly one crop, square, as wide as the crop view's rectangle,
        // and then finish the activity.
        activity.findViewById(R.id.btn_pic_ok).performClick();
        assertEquals(1, crops.size());
        Bitmap crop = crops.get(0);
        assertEquals(crop.getWidth(), crop.getHeight());
        assertEquals(activity.getCropFragment().cropView.getCropRect().width(), crop.getWidth());
        assertTrue(activity.isFinishing());
    }
}
