/*
 * Inflates activity_main and checks that six child views exist, reporting the first missing ID in
 * a NullPointerException. On success it wraps them in a binding that exposes the tab layout,
 * pager, tab host, add image and sliding pane layout, along with the root ConstraintLayout. The
 * lookup for tabcontent uses the platform's android.R ID rather than the app's own.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import doh.health.baselib.ui.widget.MFragmentTabHost;
import doh.health.baselib.ui.widget.MySlidingPaneLayout;
import doh.health.shield.R;

/**
 * A view binding class for the layout file activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MFragmentTabHost fragmentTabHost;

  @NonNull
  public final AppCompatImageView addImage;

  @NonNull
  public final MySlidingPaneLayout slidingPaneLayout;

  /**
   * tabcontent is required by inflate, but no field keeps it; only the five views assigned below
   * and the root are exposed.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull MFragmentTabHost fragmenttabhost,
      @NonNull AppCompatImageView ivAdd, @NonNull MySlidingPaneLayout paneLayout,
      @NonNull FrameLayout tabcontent) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.fragmentTabHost = fragmenttabhost;
    this.addImage = ivAdd;
    this.slidingPaneLayout = paneLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must add getRoot to
    // the screen.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    int id;
    missingId: {
      TabLayout tabLayout;
      // The tab layout and pager are found by the IDs activity_style_login_tablayout and
      // activity_style_login_viewpager, so renaming those IDs in the layout breaks inflate.
      id = R.id.activity_style_login_tablayout;
      tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      ViewPager2 viewPager;
      id = R.id.activity_style_login_viewpager;
      viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      MFragmentTabHost fragmenttabhost;
      id = R.id.fragmenttabhost;
      fragmenttabhost = ViewBindings.findChildViewById(root, id);
      if (fragmenttabhost == null) {
        break missingId;
      }

      AppCompatImageView ivAdd;
      id = R.id.iv_add;
      ivAdd = ViewBindings.findChildViewById(root, id);
      if (ivAdd == null) {
        break missingId;
      }

      MySlidingPaneLayout paneLayout;
      id = R.id.paneLayout;
      paneLayout = ViewBindings.findChildViewById(root, id);
      if (paneLayout == null) {
        break missingId;
      }

      FrameLayout tabcontent;
      // This uses the framework ID android.R.id.tabcontent, so the layout must declare it as
      // @android:id/tabcontent. If it is missing, the error message names it as
      // "android:id/tabcontent".
      id = android.R.id.tabcontent;
      tabcontent = ViewBindings.findChildViewById(root, id);
      if (tabcontent == null) {
        break missingId;
      }

      // Here the root is cast only once, as rootLayout, and has no separate parameter as in the
      // login binding.
      return new ActivityMainBinding((ConstraintLayout) root, tabLayout, viewPager,
          fragmenttabhost, ivAdd, paneLayout, tabcontent);
    }
    // Reached only through a break; id still holds the first ID whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
