/*
 * Inflates activity_set_password, finds eleven required child views one by one, and throws a
 * NullPointerException naming the first missing ID. On success it builds a binding whose fields
 * expose the password input, its delete and visibility icons, two tip image and text pairs, the
 * confirm button and the skip text. The root ConstraintLayout is reached through getRoot. Callers
 * call inflate, attach the root, and then use the fields.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.shield.R;

/**
 * A view binding class for the layout file activity_set_password.xml.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatImageView deletePasswordImage;

  @NonNull
  public final AppCompatImageView passwordEyeImage;

  /**
   * The tip fields come in pairs: passwordTip1Image with passwordTip1Text, and passwordTip2Image
   * with passwordTip2Text, bound from the tip1 and tip2 IDs.
   */
  @NonNull
  public final AppCompatImageView passwordTip1Image;

  @NonNull
  public final AppCompatImageView passwordTip2Image;

  /**
   * A text view, not a Button, bound from set_password_confirm_button; clicks must be wired on
   * this view.
   */
  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView passwordTip1Text;

  @NonNull
  public final AppCompatTextView passwordTip2Text;

  @NonNull
  public final AppCompatTextView skipText;

  /**
   * inflate requires actionbar and setPasswordLayout, but neither is assigned to a field.
   */
  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatEditText evSetPasswordCreate,
      @NonNull AppCompatImageView ivSetDeletePassword,
      @NonNull AppCompatImageView ivSetPasswordEyeStatus,
      @NonNull AppCompatImageView ivSetPasswordTip1,
      @NonNull AppCompatImageView ivSetPasswordTip2,
      @NonNull AppCompatTextView setPasswordConfirmButton,
      @NonNull ConstraintLayout setPasswordLayout,
      @NonNull AppCompatTextView tvSetPasswordTip1,
      @NonNull AppCompatTextView tvSetPasswordTip2, @NonNull AppCompatTextView tvSkip) {
    this.rootLayout = rootLayout;
    this.passwordEditText = evSetPasswordCreate;
    this.deletePasswordImage = ivSetDeletePassword;
    this.passwordEyeImage = ivSetPasswordEyeStatus;
    this.passwordTip1Image = ivSetPasswordTip1;
    this.passwordTip2Image = ivSetPasswordTip2;
    this.confirmButton = setPasswordConfirmButton;
    this.passwordTip1Text = tvSetPasswordTip1;
    this.passwordTip2Text = tvSetPasswordTip2;
    this.skipText = tvSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root ConstraintLayout, which is distinct from the set_password_layout view that
    // inflate looks up.
    return rootLayout;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must place getRoot on screen.
    View root = inflater.inflate(R.layout.activity_set_password, null, false);
    int id;
    // Any break leaves this block with id set to the view that failed, and control goes straight
    // to the throw below.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.ev_set_password_create;
      AppCompatEditText evSetPasswordCreate = ViewBindings.findChildViewById(root, id);
      if (evSetPasswordCreate == null) {
        break missingId;
      }

      id = R.id.iv_set_delete_password;
      AppCompatImageView ivSetDeletePassword = ViewBindings.findChildViewById(root, id);
      if (ivSetDeletePassword == null) {
        break missingId;
      }

      id = R.id.iv_set_password_eye_status;
      AppCompatImageView ivSetPasswordEyeStatus = ViewBindings.findChildViewById(root, id);
      if (ivSetPasswordEyeStatus == null) {
        break missingId;
      }

      id = R.id.iv_set_password_tip1;
      AppCompatImageView ivSetPasswordTip1 = ViewBindings.findChildViewById(root, id);
      if (ivSetPasswordTip1 == null) {
        break missingId;
      }

      id = R.id.iv_set_password_tip2;
      AppCompatImageView ivSetPasswordTip2 = ViewBindings.findChildViewById(root, id);
      if (ivSetPasswordTip2 == null) {
        break missingId;
      }

      id = R.id.set_password_confirm_button;
      AppCompatTextView setPasswordConfirmButton = ViewBindings.findChildViewById(root, id);
      if (setPasswordConfirmButton == null) {
        break missingId;
      }

      // Unlike the other bindings, the inner ConstraintLayout here is found by ID as a child of
      // the root, not cast from the root. The layout therefore has a nested ConstraintLayout with
      // this ID.
      id = R.id.set_password_layout;
      ConstraintLayout setPasswordLayout = ViewBindings.findChildViewById(root, id);
      if (setPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tv_set_password_tip1;
      AppCompatTextView tvSetPasswordTip1 = ViewBindings.findChildViewById(root, id);
      if (tvSetPasswordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_set_password_tip2;
      AppCompatTextView tvSetPasswordTip2 = ViewBindings.findChildViewById(root, id);
      if (tvSetPasswordTip2 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(root, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The arguments follow the constructor order. Because five of them share a type, a mix-up
      // would compile silently.
      return new ActivitySetPasswordBinding((ConstraintLayout) root, actionbar, evSetPasswordCreate,
          ivSetDeletePassword, ivSetPasswordEyeStatus, ivSetPasswordTip1, ivSetPasswordTip2,
          setPasswordConfirmButton, setPasswordLayout, tvSetPasswordTip1, tvSetPasswordTip2, tvSkip);
    }
    // Translates the failing numeric ID into its resource name, for example one ending in
    // ":id/tv_skip" when the skip text is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
