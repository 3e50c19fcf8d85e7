/*
 * Holds only the root ConstraintLayout of a fragment layout and hands it out through getRoot.
 * getRoot is the one member through which other code can reach any view here.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;

public final class FragmentMyAddressManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The action bar, the empView layout, the RecyclerView and the tvAdd text view are accepted but
   * not stored. None of them, including the RecyclerView, can be reached from this object.
   */
  private FragmentMyAddressManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayoutCompat empView,
      @NonNull RecyclerView recyclerDetail, @NonNull AppCompatTextView tvAdd) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
