/*
 * Grid picker over the device's MediaStore images and videos. initView reads the intent options:
 * max count (default 1), crop flag and select type (default 1). It builds a four-column
 * RecyclerView with its click and scroll listeners, registers a launcher that passes an OK crop
 * result straight back, and observes the "EVENT_CROP_RETAKE" bus event. initData starts loader 0,
 * and queryMediaItems and the two static helpers turn cursor rows into MediaItem objects. Picks
 * live in the shared SelectionManager: confirming copies them into the "select_items" result, and
 * both confirming and onFinish clear them.
 */
package doh.health.baselib.imagepicker.ui;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.adapter.ImageListAdapter;
import doh.health.baselib.imagepicker.base.ImageLoader;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.imagepicker.mvp.contact.ImageSelectContact$IImageSelectView;
import doh.health.baselib.imagepicker.ui.activity.ImageCropActivity;
import doh.health.baselib.ui.base.ALBaseActivity;

import utils.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import imageloader.ImageLoaderHolder;

import util.AppContextHolder;
import drawing.DrawableUtil;
import util.StringUtils;
import util.SupportedImageTypes;

import holder.SelectionManagerHolder;

import presenter.ImageSelectPresenter;

import selection.SelectionManager;

import listener.GridSpacingItemDecoration;
import listener.ImageItemClickListener;
import listener.ImageScrollListener;
import listener.ImageSelectRetakeObserver;
import listener.MediaLoaderCallbacks;

import media.MediaTypeMap;

import action.BackClickListener;

public class ImageSelectActivity extends ALBaseActivity implements
        ImageSelectContact$IImageSelectView {

    public RecyclerView recyclerView;
    public AppCompatTextView confirmButton;
    public ImageListAdapter imageListAdapter;
    public boolean loading = false;
    public boolean cropMode;
    /**
     * Grid contents in adapter order; updateItemImage indexes it by layout position.
     */
    public final ArrayList mediaItems = new ArrayList();
    public final HashMap selectedMap = new HashMap();
    public ActivityResultLauncher cropLauncher;
    public ImageSelectRetakeObserver retakeObserver = null;

    public int selectType;
    public int maxSelectCount;
    public int scrollPosition;
    public final MediaLoaderCallbacks loaderCallbacks = new MediaLoaderCallbacks(this);

    /**
     * Column names read by index: 1 path, 2 display name, 3 MIME type, 4 duration, 5 date added, 6
     * date modified.
     */
    public final String[] projection = {"_id", "_data", "_display_name", "mime_type", "duration", "date_added", "date_modified", "media_type"};

    public static final Uri EXTERNAL_FILES_URI = MediaStore.Files.getContentUri("external");

    public static final Uri INTERNAL_FILES_URI = MediaStore.Files.getContentUri("internal");

    /**
     * MediaStore media_type values for images (1) and videos (3), bound to the two placeholders of
     * the selection.
     */
    public static final String[] MEDIA_TYPES_FILTER = {String.valueOf(1), String.valueOf(3)};

    /**
     * Appends one MediaItem per row, starting from the first row. getColumnIndexOrThrow makes a
     * missing column throw, and that row is then skipped by the catch. An empty MIME type is
     * treated as image/jpeg before the MediaTypeMap lookup, and a type absent from the map gives
     * media type 0.
     */
    public static void appendCursorItems(ImageSelectActivity activity, Cursor cursor, ArrayList list) {
        String[] arrayList = activity.projection;
        // The do-while reads a row before testing, so an empty cursor must be skipped here.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                try {
                    String firstPath = cursor.getString(cursor.getColumnIndexOrThrow(arrayList[1]));
                    String imageName = cursor.getString(cursor.getColumnIndexOrThrow(arrayList[2]));

                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(arrayList[3]));
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "image/jpeg";
                    }
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(arrayList[4]));

                    MediaItem media = new MediaItem(firstPath, imageName);
                    Integer type = (Integer) MediaTypeMap.mediaTypes.get(mimeType);
                    media.setMediaType(type == null ? 0 : type);
                    media.setDuration(duration);
                    list.add(media);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Select types 0, 1 and 2 all run the same query; any other value, or a null query result,
     * leaves the list unchanged.
     */
    public static void loadMediaItems(ImageSelectActivity activity, Uri data, ArrayList list) {
        List arrayList = null;
        int selectType = activity.selectType;
        if (selectType == 0) {
            arrayList = activity.queryMediaItems(data);
        } else if (selectType == 1) {
            arrayList = activity.queryMediaItems(data);
        } else if (selectType == 2) {
            arrayList = activity.queryMediaItems(data);
        }
        if (arrayList != null) {
            list.addAll(arrayList);
        }
    }

    /**
     * Returns the image and video rows, newest _id first. It returns null when the provider gives
     * no cursor or reading fails. A single bad row is skipped rather than ending the query.
     */
    public final ArrayList<MediaItem> queryMediaItems(Uri uri) {
        ArrayList<MediaItem> mediaItems = null;
        String[] strArr = this.projection;
        // A null projection returns every column, so each field is looked up by name. Only images
        // and videos are selected, as the loader does.
        Cursor query = getContentResolver().query(uri, null, "media_type=? OR media_type=?", MEDIA_TYPES_FILTER, "_id DESC");
        if (query != null) {
            // Sized to the row count so the list need not grow while rows are read.
            mediaItems = new ArrayList(query.getCount());
            try {
                if (query.moveToFirst()) {
                    do {
                        try {
                            // getColumnIndex returns -1 for a missing column, which makes the read
                            // throw, so that row is skipped.
                            String firstPath = query.getString(query.getColumnIndex(strArr[1]));
                            String imageName = query.getString(query.getColumnIndex(strArr[2]));
                            String mimeType = query.getString(query.getColumnIndex(strArr[3]));
                            if (TextUtils.isEmpty(mimeType)) {
                                mimeType = "image/jpeg";
                                }
                            int durationIndex = query.getColumnIndex(strArr[4]);
                            // Duration is read only when its column index is positive; otherwise
                            // the item gets 0.
                            long duration = durationIndex > 0 ? query.getLong(durationIndex) : 0L;

                            MediaItem media = new MediaItem(firstPath, imageName);
                            Integer mediaType = (Integer) MediaTypeMap.mediaTypes.get(mimeType);
                            media.setMediaType(mediaType == null ? 0 : mediaType);
                            media.setDuration(duration);
                            // The modification time replaces the add time when it is positive:
                            // added 1000 and modified 1500 store 1500, while modified 0 keeps
                            // 1000.
                            long timeAdded = query.getLong(query.getColumnIndex(strArr[5]));
                            long long2 = query.getLong(query.getColumnIndex(strArr[6]));
                            if (long2 > 0) {
                                timeAdded = long2;
                            }
                            media.setAddDate(timeAdded);
                            mediaItems.add(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (query.moveToNext());
                }
                query.close();
                // The guard keeps the second close from running once the first has succeeded.
                if (!query.isClosed()) {
                    query.close();
                }
            } catch (Exception exp) {
                exp.printStackTrace();
                // A failure outside the per-row catch discards any rows read so far, so the caller
                // gets null rather than a partial list.
                mediaItems = null;
                if (!query.isClosed()) {
                    query.close();
                }
            } catch (Throwable th) {
                if (!query.isClosed()) {
                    query.close();
                }
                throw th;
            }
        }
        return mediaItems;
    }

    /**
     * Reloads one visible cell. A negative position returns early; a position at or past the list
     * size throws on get. An off-screen cell has no holder, so nothing is loaded or recorded. When
     * a holder exists and the path is non-empty, the path is recorded in the adapter's loadedPaths
     * even if no global ImageLoader is set.
     */
    public final void updateItemImage(int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (position < 0) {
            return;
        }
        MediaItem media = (MediaItem) mediaItems.get(position);
        if (media != null && holder != null) {
            ImageView imageView = holder.itemView.findViewById(R.id.ivImage);
            if (!isDestroyed() && imageView != null && !StringUtils.isEmpty(media.getPath())) {
                String path = media.getPath();
                ImageLoader imageLoader = ImageLoaderHolder.imageLoader;
                if (imageLoader != null) {
                    imageLoader.displayImage(path, imageView);
                }
                imageListAdapter.loadedPaths.put(position, media.getPath());
            }
        }
    }

    @Override
    public final void changeStatusBarColorState() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ImageSelectPresenter();
    }

    @Override
    public final void initData() {
        // Loader id 0 must match the destroyLoader call in onFinish.
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
    }

    /**
     * GIFs are refused with a toast. Other images open ImageCropActivity for a square 500 by 500
     * output. This uses startActivity, not cropLauncher, so its result does not reach the launcher
     * callback.
     */
    public void goCropActivity(String str) {
        if ("image/gif".equals(DrawableUtil.getMimeType(new File(str)))) {
            showToast(getString(R.string.no_use_jif));
        } else {
            HashSet supportedTypes = SupportedImageTypes.types;
            Application application = AppContextHolder.getApp();
            Intent intent = new Intent(application, ImageCropActivity.class);
            intent.putExtra("image-path", str);
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 500);
            intent.putExtra("return-data", false);
            startActivity(intent);
        }
    }

    @Override
    public final void initView() {
        confirmButton = findViewById(R.id.tv_confirm);
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) confirmButton.getLayoutParams();
        // The top margin equals the status bar height, so the button sits below the status bar.
        l.setMargins(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        confirmButton.setLayoutParams(l);

        Intent intent = getIntent();
        // Without an intent, the activity finishes and skips the grid, adapter, launcher and bus
        // observer setup.
        if (intent == null) {
            finish();
            return;
        }
        maxSelectCount = intent.getIntExtra("max_select_count", 1);
        cropMode = intent.getBooleanExtra("crop", false);
        selectType = intent.getIntExtra("select_type", 1);
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        recyclerView = findViewById(R.id.rvImageList);

        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));

        imageListAdapter = new ImageListAdapter(this.maxSelectCount);
        recyclerView.setAdapter(imageListAdapter);

        // With no item animator, cell updates apply at once instead of animating.
        recyclerView.setItemAnimator(null);

        imageListAdapter.itemClickListener = new ImageItemClickListener(this);
        recyclerView.addOnScrollListener(new ImageScrollListener(this));
        confirmButton.setOnClickListener(new BackClickListener(this, 5));
        // registerForActivityResult has to happen before the activity is started. The null check
        // registers the launcher only once, and an OK result's data becomes this activity's
        // result.
        if (cropLauncher == null) {
            cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    setResult(RESULT_OK, result.getData());
                    finish();
                }
            });
        }
        if (retakeObserver == null) {
            retakeObserver = new ImageSelectRetakeObserver(this);
        }
        // The observer is bound to this activity's lifecycle, so it stops receiving events when
        // the activity is destroyed.
        LiveEventBus.get("EVENT_CROP_RETAKE").observe(this, this.retakeObserver);
    }

    @Override
    public final int setContentView() {
        return R.layout.activity_image_select;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            Intent intent = new Intent();
            SelectionManager selectionManager = SelectionManagerHolder.instance.manager;
            ArrayList private_items_copy_list;
            // Copying and clearing in one synchronized block means no other holder of the lock
            // sees the selection between the two steps.
            synchronized (selectionManager.lock) {
                private_items_copy_list = selectionManager.getSelectedItems();
                selectionManager.clear();
            }
            intent.putParcelableArrayListExtra("select_items", private_items_copy_list);
            // Result code -1 is RESULT_OK.
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public boolean onFinish() {
        // Ends the media loader and empties the shared selection, so the next picker starts with
        // nothing selected.
        LoaderManager.getInstance(this).destroyLoader(0);
        SelectionManagerHolder.instance.manager.clear();
        return super.onFinish();
    }
}
