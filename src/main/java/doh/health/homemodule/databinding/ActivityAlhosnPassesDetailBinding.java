/*
 * Inflates the pass detail activity layout and exposes its root, its action bar and its included
 * pass content as typed fields. The static inflate method builds the tree with no parent and looks
 * up each required child by id in a fixed order. It then hands the found views to the private
 * constructor. If any required child is absent, inflate throws instead of returning a partly
 * filled binding.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.homemodule.R;

public final class ActivityAlhosnPassesDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final LayoutPassContentBinding passContent;

  private ActivityAlhosnPassesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LayoutPassContentBinding contentLayout,
      @NonNull NestedScrollView detailScroll, @NonNull RelativeLayout passesLayout) {
    this.rootView = rootView;
    // rootLayout and rootView refer to the same ConstraintLayout object, so changes made through
    // either reference reach one view.
    this.rootLayout = rootView;
    this.actionBar = actionbar;
    this.passContent = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlhosnPassesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
    // here, so the caller must set the returned view as content or add it to a parent.
    View rootView = inflater.inflate(R.layout.activity_alhosn_passes_detail, null, false);
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. id still holds
    // the id just tried, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own LayoutPassContentBinding, and that binding, not
      // the raw view, becomes passContent.
      LayoutPassContentBinding binding_contentLayout = LayoutPassContentBinding.bind(contentLayout);

      id = R.id.detail_scroll;
      NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.passes_layout;
      RelativeLayout passesLayout = ViewBindings.findChildViewById(rootView, id);
      if (passesLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityAlhosnPassesDetailBinding((ConstraintLayout) rootView, actionbar,
          binding_contentLayout, detailScroll, passesLayout);
    }
    // If content_layout were missing, getResourceName gives the package:id/content_layout form, so
    // the message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
