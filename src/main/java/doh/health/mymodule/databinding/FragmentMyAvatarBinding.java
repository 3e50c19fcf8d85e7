/*
 * Binds the fragment_my_avatar layout. inflate inflates it with no parent, checks for nine child
 * views in a fixed order, and passes them all to the private constructor, which keeps the root and
 * six of them in public final fields. The action bar, the swipe-refresh layout and the top_bg
 * image must exist but are not exposed, so code needing them has to search getRoot() itself. An
 * absent id makes inflate throw with that id's resource name.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.image.CircleImageView;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the CircleImageView with id i_avator; the constructor receives it through its avatar
   * parameter.
   */
  @NonNull
  public final CircleImageView iAvator;

  @NonNull
  public final RecyclerView avatars;

  @NonNull
  public final AppCompatTextView cameraText;

  @NonNull
  public final AppCompatTextView photoText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView verificationPhotoText;

  /**
   * Takes nine views plus the root and stores six of them. Four adjacent parameters are
   * AppCompatTextView, so swapping arguments at the call in inflate would still compile but put
   * views in the wrong fields.
   */
  private FragmentMyAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull CircleImageView avatar,
      @NonNull RecyclerView avatars, @NonNull SmartRefreshExtraLayout swipeRefreshLayout,
      @NonNull AppCompatTextView cameraText, @NonNull AppCompatTextView photoText,
      @NonNull AppCompatTextView saveText, @NonNull AppCompatTextView verificationPhotoText,
      @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.iAvator = avatar;
    this.avatars = avatars;
    this.cameraText = cameraText;
    this.photoText = photoText;
    this.saveText = saveText;
    this.verificationPhotoText = verificationPhotoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and its layout_ attributes take effect only
    // once a container adds it.
    View rootView = inflater.inflate(R.layout.fragment_my_avatar, null, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // Field names do not follow the ids here (iAvator reads i_avator, avatars reads r_avatars,
      // cameraText reads t_camera). Renaming an id in the layout means updating the R.id reference
      // by hand.
      id = R.id.i_avator;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.r_avatars;
      RecyclerView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_camera;
      AppCompatTextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.t_photo;
      AppCompatTextView photoText = ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      id = R.id.t_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.t_verification_photo;
      AppCompatTextView verificationPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (verificationPhotoText == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Requires a ConstraintLayout at the top of fragment_my_avatar; another root class fails
      // this cast after all nine lookups succeed.
      return new FragmentMyAvatarBinding((ConstraintLayout) rootView, actionbar, avatar, avatars,
          swipeRefreshLayout, cameraText, photoText, saveText, verificationPhotoText, topBg);
    }
    // If the layout lacks swipeRefreshLayout, the first three lookups pass and id is left at
    // R.id.swipeRefreshLayout. The message then names it, even though no field would have held
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
