/*
 * Keeps the LinearLayout root of a tree that also holds an ALBaseActionBar and a PhotoView, and
 * exposes the root through ViewBinding's getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.photoview.PhotoView;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ALBaseActionBar actionbarPdfViewer, @NonNull PhotoView pdfViewer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
