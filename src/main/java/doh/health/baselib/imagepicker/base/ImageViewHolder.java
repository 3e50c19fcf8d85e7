/*
 * Holds a grid cell's root view and a cache of its child views keyed by view ID; the holder tags
 * its root view with itself.
 */
package doh.health.baselib.imagepicker.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

	public final SparseArray viewCache = new SparseArray();
	public final View rootView;

	public ImageViewHolder(View rootView) {
		super(rootView);
		this.rootView = rootView;
		this.rootView.setTag(this);
	}
}
