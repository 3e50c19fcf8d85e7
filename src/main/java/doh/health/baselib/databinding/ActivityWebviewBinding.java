/*
 * Keeps the LinearLayout root of a tree whose constructor also takes an ALBaseActionBar, a
 * ProgressBar and a WebView, and exposes that root through the ViewBinding interface.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ProgressBar progressbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
