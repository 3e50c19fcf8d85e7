/*
 * Inflates R.layout.fragment_my_members_management, checks that fifteen named child views exist,
 * and wraps the root ConstraintLayout with six of those children exposed as final fields. Control
 * runs through the static inflate method. Each lookup assigns id first, so a failed lookup leaves
 * id naming the absent view, and the labeled block is left early to throw. The private constructor
 * is called only when every lookup succeeds, which is why callers can rely on its @NonNull fields.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;
import doh.health.mymodule.R;

public final class FragmentMyMembersManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout avatarRoot;

  @NonNull
  public final ConstraintLayout clPersonProfile;

  @NonNull
  public final RoundImageView ivPhoto;

  @NonNull
  public final ConstraintLayout nicknameRoot;

  @NonNull
  public final AppCompatTextView tvDeleteMember;

  @NonNull
  public final AppCompatTextView tvNicknameContent;

  /**
   * Arguments are positional and must follow the order used at the call in inflate. Several
   * neighbours share a type, such as avatarRoot, clAvatarRoot and clPersonProfile, so a swap still
   * compiles but binds the wrong view. Seven of the sixteen arguments are stored.
   */
  private FragmentMyMembersManagementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout avatarRoot,
      @NonNull ConstraintLayout clAvatarRoot, @NonNull ConstraintLayout clPersonProfile,
      @NonNull RoundImageView ivPhoto, @NonNull ConstraintLayout nicknameRoot,
      @NonNull AppCompatImageView topBg, @NonNull AppCompatTextView tvAvatar,
      @NonNull AppCompatImageView tvAvatarAction, @NonNull AppCompatTextView tvDeleteMember,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatImageView tvNicknameAction,
      @NonNull AppCompatTextView tvNicknameContent, @NonNull AppCompatTextView tvPersonProfile,
      @NonNull AppCompatImageView tvPersonProfileAction) {
    this.rootLayout = rootLayout;
    this.avatarRoot = avatarRoot;
    this.clPersonProfile = clPersonProfile;
    this.ivPhoto = ivPhoto;
    this.nicknameRoot = nicknameRoot;
    this.tvDeleteMember = tvDeleteMember;
    this.tvNicknameContent = tvNicknameContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyMembersManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned view is the layout root itself, not yet attached anywhere,
    // so attaching it to a container is left to the caller.
    View rootView = inflater.inflate(R.layout.fragment_my_members_management, null, false);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches below rootView and returns null when no descendant has the id,
      // which is the signal each check below tests for.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.avatar_root;
      ConstraintLayout avatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (avatarRoot == null) {
        break missingId;
      }

      id = R.id.cl_avatar_root;
      ConstraintLayout clAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (clAvatarRoot == null) {
        break missingId;
      }

      id = R.id.cl_person_profile;
      ConstraintLayout clPersonProfile = ViewBindings.findChildViewById(rootView, id);
      if (clPersonProfile == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.nickname_root;
      ConstraintLayout nicknameRoot = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRoot == null) {
        break missingId;
      }

      id = R.id.top_bg;
      // topBg, tvAvatar and the other views found here are passed to the constructor but not kept.
      // If one is absent, inflate still fails, yet callers have no field to reach it.
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      AppCompatTextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_action;
      AppCompatImageView tvAvatarAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarAction == null) {
        break missingId;
      }

      id = R.id.tv_delete_member;
      AppCompatTextView tvDeleteMember = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMember == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_action;
      AppCompatImageView tvNicknameAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameAction == null) {
        break missingId;
      }

      id = R.id.tv_nickname_content;
      AppCompatTextView tvNicknameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameContent == null) {
        break missingId;
      }

      id = R.id.tv_person_profile;
      AppCompatTextView tvPersonProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonProfile == null) {
        break missingId;
      }

      id = R.id.tv_person_profile_action;
      AppCompatImageView tvPersonProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonProfileAction == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; if the XML root changes
      // type, this throws ClassCastException before any binding exists.
      return new FragmentMyMembersManagementBinding((ConstraintLayout) rootView, actionbar,
          avatarRoot, clAvatarRoot, clPersonProfile, ivPhoto, nicknameRoot, topBg, tvAvatar,
          tvAvatarAction, tvDeleteMember, tvNickname, tvNicknameAction, tvNicknameContent,
          tvPersonProfile, tvPersonProfileAction);
    }
    // getResourceName yields a package:type/entry string, so a missing tv_delete_member produces a
    // message ending in id/tv_delete_member.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
