/*
 * Builds the media store query for the picker and turns its result into the grid. onCreateLoader
 * marks the activity as loading and picks the filter. onLoadFinished replaces the item list,
 * redraws the adapter and then loads the visible thumbnails.
 */
package listener;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import doh.health.baselib.imagepicker.ui.ImageSelectActivity;

/**
 * The picker's media store query: images (select type 1), videos (2) or both (0), newest first;
 * the rows fill the grid.
 */
public class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    private final ImageSelectActivity activity;

    public MediaLoaderCallbacks(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The flag is set when the query is built and cleared when it returns, even when the
        // cursor is null.
        activity.loading = true;
        String[] types = ImageSelectActivity.MEDIA_TYPES_FILTER;
        String selection = "media_type=?";
        String[] selectionArgs;
        // selectType 1 keeps only the first filter value and 2 only the second. Any other value, 0
        // included, matches either one, so the two-placeholder selection needs exactly two values
        // in types.
        if (activity.selectType == 1) {
            selectionArgs = new String[] {types[0]};
        } else if (activity.selectType == 2) {
            selectionArgs = new String[] {types[1]};
        } else {
            selection = "media_type=? OR media_type=?";
            selectionArgs = types;
        }
        // Sorting by _id descending puts the most recently added rows first.
        return new CursorLoader(activity, ImageSelectActivity.EXTERNAL_FILES_URI, activity.projection, selection, selectionArgs, "_id DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        activity.loading = false;
        if (cursor == null) {
            return;
        }
        // The list is cleared and refilled in place, and the adapter is pointed at it again before
        // the full redraw.
        activity.mediaItems.clear();
        ImageSelectActivity.appendCursorItems(activity, cursor, activity.mediaItems);
        activity.imageListAdapter.items = activity.mediaItems;
        activity.imageListAdapter.notifyDataSetChanged();
        // The thumbnail load is posted to the grid's queue so that it runs after the grid has laid
        // out the new items, and the visible range it reads is then current.
        activity.recyclerView.post(() -> ImageScrollListener.loadVisible(activity));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
