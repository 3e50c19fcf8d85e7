/*
 * Inflates the map-location screen layout and looks up each required child view by id, failing
 * with the missing resource name if any lookup returns null. The public fields expose the views a
 * caller uses. The header, info layout and centre image are looked up and checked, but they are
 * not kept. The only way to build an instance is inflate, which attaches the root to no parent.
 */
package doh.health.googlemapmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.googlemapmodule.R;

/**
 * The root is a ConstraintLayout, and getRoot returns it for the caller to pass to setContentView
 * or a similar call.
 */
public final class LayoutActivityMapLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView locationSearchInput;

  @NonNull
  public final AppCompatTextView selectLocationButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatImageButton myLocationButton;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final NestedScrollView buildingScrollView;

  @NonNull
  public final AppCompatTextView buildingAreaText;

  @NonNull
  public final AppCompatTextView buildingNameText;

  /**
   * headerLayout, infoLayout and centerImage are accepted here but are not assigned to fields.
   */
  private LayoutActivityMapLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView locationSearchInput,
      @NonNull AppCompatTextView selectLocationButton, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView backButton, @NonNull AppCompatImageButton myLocationButton,
      @NonNull LinearLayout infoLayout, @NonNull AppCompatImageView centerImage,
      @NonNull FragmentContainerView mapContainer, @NonNull NestedScrollView buildingScrollView,
      @NonNull AppCompatTextView buildingAreaText, @NonNull AppCompatTextView buildingNameText) {
    this.rootView = rootView;
    this.locationSearchInput = locationSearchInput;
    this.selectLocationButton = selectLocationButton;
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.myLocationButton = myLocationButton;
    this.mapContainer = mapContainer;
    this.buildingScrollView = buildingScrollView;
    this.buildingAreaText = buildingAreaText;
    this.buildingNameText = buildingNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root tag's layout_* attributes have no parent
    // to apply to until the caller attaches the view.
    View rootView = inflater.inflate(R.layout.layout_activity_map_location, null, false);
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view that was not
    // found.
    missingId: {
      id = R.id.bk_cl_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bk_et_location_search;
      AppCompatTextView locationSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchInput == null) {
        break missingId;
      }

      id = R.id.btn_select_location;
      AppCompatTextView selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      // No lookup is done here: containerLayout is the root view itself, so it and rootView are
      // the same object.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ib_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ib_my_location;
      AppCompatImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_center;
      AppCompatImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.sv_build_root;
      NestedScrollView buildingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (buildingScrollView == null) {
        break missingId;
      }

      id = R.id.tv_building_area;
      AppCompatTextView buildingAreaText = ViewBindings.findChildViewById(rootView, id);
      if (buildingAreaText == null) {
        break missingId;
      }

      id = R.id.tv_building_name;
      AppCompatTextView buildingNameText = ViewBindings.findChildViewById(rootView, id);
      if (buildingNameText == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups return non-null views.
      return new LayoutActivityMapLocationBinding((ConstraintLayout) rootView, headerLayout,
          locationSearchInput, selectLocationButton, containerLayout, backButton, myLocationButton,
          infoLayout, centerImage, mapContainer, buildingScrollView, buildingAreaText,
          buildingNameText);
    }
    // getResourceName gives the full package:type/name form, so the exception message names the
    // exact id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
