/*
 * Inflates the hint text dialog layout and exposes its title, content and two button text views as
 * non-null fields beside the LinearLayout root. inflate checks btn_first, btn_ok, tv_content and
 * tv_title in that order and throws a NullPointerException naming the first id it cannot find. A
 * returned binding therefore has all four views set.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.mymodule.R;

/**
 * 文字提示dialog
 */
public final class MyDialogHintTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private MyDialogHintTextBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFirst,
      @NonNull TextView btnOk, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialogHintTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached and the caller decides
    // where it goes.
    View rootView = inflater.inflate(R.layout.my_dialog_hint_text, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_first;
      // Lookups run in field order. If both btn_first and tv_title were missing, the error would
      // name btn_first.
      TextView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top view that is not a LinearLayout fails here with
      // ClassCastException.
      return new MyDialogHintTextBinding((LinearLayout) rootView, btnFirst, btnOk, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
