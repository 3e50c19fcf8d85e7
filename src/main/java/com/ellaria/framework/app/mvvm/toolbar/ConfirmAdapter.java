/*
 * Builds a confirm-style toolbar from an inflated layout holding a navigation image, a title, and
 * a positive action shown either as an image or as text. getView inflates the layout and stores
 * its child views, and every setter then writes to those stored views, so getView must run first
 * or the setters hit null fields. getLayoutParams gives the size at which BaseToolbar adds the
 * view.
 */
package com.ellaria.framework.app.mvvm.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ellaria.framework.R;

import util.AppContextHolder;

import config.ConfigConstants;

public class ConfirmAdapter implements ToolbarAdapter {

  /**
   * View fields stay null until getView runs; each later getView call replaces them with a new
   * inflated tree, so earlier trees stop receiving updates.
   */
  private Context mContext;
  private ImageView mNegativeIv;
  private ImageView mPositiveIv;
  private TextView mTitleTv;
  private TextView mPositiveTv;
  private ViewGroup mRoot;

  @Override
  public void setNavigationIcon(int resId) {
    mNegativeIv.setImageResource(resId);
  }

  @Override
  public void setNavigationIcon(Drawable icon) {
    mNegativeIv.setImageDrawable(icon);
  }

  @Override
  public void setTitle(int resId) {
    mTitleTv.setText(resId);
  }

  @Override
  public void setTitle(CharSequence title) {
    mTitleTv.setText(title);
  }

  @Override
  public void setBackgroundColor(@ColorRes int color) {
    // The argument is a color resource id, resolved to an ARGB value with the context from
    // AppContextHolder.binding() rather than mContext.
    mRoot.setBackgroundColor(ContextCompat.getColor(AppContextHolder.binding(),color));
  }

  @Override
  public void setNavigationEnabled(boolean enabled) {
    // Only visibility changes, not the enabled state; INVISIBLE keeps the icon's layout space.
    mNegativeIv.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setNavigationOnClickListener(View.OnClickListener listener) {
    mNegativeIv.setOnClickListener(listener);
  }

  @Override
  public void setPositiveEnabled(boolean enabled) {
    // Only the text view is enabled or disabled; the positive image keeps accepting clicks.
    mPositiveTv.setEnabled(enabled);
  }

  @Override
  public void setPositiveIcon(int resId) {
    // Icon and text share the positive slot: showing the icon hides the text, and setPositiveText
    // does the reverse.
    mPositiveIv.setImageResource(resId);
    mPositiveIv.setVisibility(View.VISIBLE);
    mPositiveTv.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setPositiveIcon(Drawable icon) {
    mPositiveIv.setImageDrawable(icon);
    mPositiveIv.setVisibility(View.VISIBLE);
    mPositiveTv.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setPositiveOnClickListener(View.OnClickListener listener) {
    // The same listener goes on both views, so clicks work whichever form is shown.
    mPositiveIv.setOnClickListener(listener);
    mPositiveTv.setOnClickListener(listener);
  }

  @Override
  public void setPositiveText(int resId) {
    mPositiveTv.setText(resId);
    mPositiveTv.setVisibility(View.VISIBLE);
    mPositiveIv.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setPositiveText(CharSequence text) {
    mPositiveTv.setText(text);
    mPositiveTv.setVisibility(View.VISIBLE);
    mPositiveIv.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setPositiveVisible(boolean visible) {
    // Showing makes both views visible at once, whichever one the last icon or text call chose.
    if (visible) {
      mPositiveTv.setVisibility(View.VISIBLE);
      mPositiveIv.setVisibility(View.VISIBLE);
    } else {
      mPositiveTv.setVisibility(View.INVISIBLE);
      mPositiveIv.setVisibility(View.INVISIBLE);
    }
  }

  public ConfirmAdapter(Context context) {
    mContext = context;
  }

  public Toolbar.LayoutParams getLayoutParams() {
    String config = ConfigConstants.CONFIG;
    // Height is 56 dp converted to pixels for the current density, e.g. 56 * 2.0 = 112 px at
    // density 2.0; width fills the parent.
    @SuppressLint("ResourceType") int height = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        56,
        AppContextHolder.binding().getResources().getDisplayMetrics());
    return new Toolbar.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
  }

  public View getView() {
    // Inflating with a null parent drops the layout root's own layout params, so BaseToolbar adds
    // the view with those from getLayoutParams.
    View root = LayoutInflater.from(mContext).inflate(R.layout.toolbar_common_, null);
    mNegativeIv = root.findViewById(R.id.toolbar_negative_btn);
    mTitleTv = root.findViewById(R.id.toolbar_title);
    mPositiveIv = root.findViewById(R.id.toolbar_positive_btn);
    mPositiveTv = root.findViewById(R.id.toolbar_positive_tv);
    mRoot = root.findViewById(R.id.fl_root);
    return root;
  }
}
