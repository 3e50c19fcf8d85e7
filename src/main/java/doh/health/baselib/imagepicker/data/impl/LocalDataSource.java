/*
 * Loads images from the device MediaStore through a LoaderManager and groups them by folder.
 * onCreateLoader builds a query for loader 0 (all images) or loader 1 (images whose file path
 * contains the "path" argument), both sorted newest first by date added. onLoadFinished rebuilds
 * imageSets from the cursor, making one set per parent folder, and puts an all-images set at index
 * 0.
 */
package doh.health.baselib.imagepicker.data.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.bean.ImageItem;
import doh.health.baselib.imagepicker.bean.ImageSet;

import java.io.File;
import java.util.ArrayList;

/**
 * 手机图片加载类
 */
public class LocalDataSource implements LoaderManager.LoaderCallbacks {

    /**
     * The columns are read by index: 0 is the file path, 1 the display name and 2 the date added.
     */
    public final String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.MediaColumns._ID};
    public final ArrayList imageSets = new ArrayList();
    public final Context context;


    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public LocalDataSource(Context context) {
        this.context = context;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            return new CursorLoader(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, projection[2] + " DESC");
        } else {
            if (id == 1) {
                String path = args.getString("path");
                // The LIKE pattern wraps the path in % on both sides, so "/sdcard/DCIM" matches
                // "/sdcard/DCIM/Camera/a.jpg"; loader 1 needs args containing "path".
                String selection = projection[0] + " like ?";
                String[] selectionArgs = new String[]{"%" + path + "%"};
                return new CursorLoader(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, selection, selectionArgs, projection[2] + " DESC");
            }
        }
        // Any other loader ID gets no loader.
        return null;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor data1 = (Cursor) data;
        // Each load replaces the earlier sets; a null or empty cursor leaves the list empty.
        this.imageSets.clear();
        if (data1 != null) {
            ArrayList items = new ArrayList();
            if (data1.getCount() > 0) {
                data1.moveToFirst();
                do {
                    String path = data1.getString(data1.getColumnIndexOrThrow(this.projection[0]));
                    String name = data1.getString(data1.getColumnIndexOrThrow(this.projection[1]));
                    long dateTime = data1.getLong(data1.getColumnIndexOrThrow(this.projection[2]));
                    ImageItem imageItem = new ImageItem(path, name, dateTime);
                    items.add(imageItem);
                    File imageFile = new File(path);
                    // The folder comes from the parent directory, e.g.
                    // "/storage/emulated/0/DCIM/a.jpg" gives name "DCIM" and path
                    // "/storage/emulated/0/DCIM".
                    File imageParentFile = imageFile.getParentFile();
                    ImageSet imageSet = new ImageSet();
                    imageSet.name = imageParentFile.getName();
                    imageSet.path = imageParentFile.getAbsolutePath();
                    imageSet.cover = imageItem;
                    // contains uses ImageSet.equals, so an image joins an existing set with the
                    // same path and name. Only the first set of a folder is kept, so its cover is
                    // the newest image in that folder.
                    if (!this.imageSets.contains(imageSet)) {
                        ArrayList imageList = new ArrayList();
                        imageList.add(imageItem);
                        imageSet.imageItems = imageList;
                        this.imageSets.add(imageSet);
                    } else {
                        ImageSet old = (ImageSet) this.imageSets.get(this.imageSets.indexOf(imageSet));
                        old.imageItems.add(imageItem);
                    }
                } while (data1.moveToNext());
                //构造所有图片的集合
                ImageSet allImageSet = new ImageSet();
                allImageSet.name = this.context.getResources().getString(R.string.all_images);
                // Rows are sorted by date added, newest first, and the count is above zero, so
                // entry 0 is the newest image overall.
                allImageSet.cover = (ImageItem) items.get(0);
                allImageSet.imageItems = items;
                allImageSet.path = "/";
                // Any existing set equal to the all-images set, that is one with path "/" and the
                // same name, is removed before the new one is inserted first.
                if (this.imageSets.contains(allImageSet)) {
                    this.imageSets.remove(allImageSet);
                }
                this.imageSets.add(0, allImageSet);
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
