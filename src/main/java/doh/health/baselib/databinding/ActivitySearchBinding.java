/*
 * Keeps the LinearLayout root of a tree whose constructor also takes an edit text, image views, a
 * RecyclerView, a RelativeLayout and text views, and serves that root through ViewBinding's
 * getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull AppCompatEditText etSearchContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivClean, @NonNull ImageView ivEditsearch,
      @NonNull LinearLayout layout, @NonNull RecyclerView lvHistory,
      @NonNull RelativeLayout rlSearch, @NonNull AppCompatTextView tverror,
      @NonNull AppCompatTextView tverrordes, @NonNull TextView tvHistory) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
