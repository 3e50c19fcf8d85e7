/*
 * Contract between BaseToolbar and the view it shows: BaseToolbar adds getView's result with
 * getLayoutParams, then forwards title, navigation, background and positive-action calls to these
 * methods.
 */
package com.ellaria.framework.app.mvvm.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;

public interface ToolbarAdapter {

  Toolbar.LayoutParams getLayoutParams();

  /**
   * Called by BaseToolbar.setAdapter before any setter; the returned view must have no parent,
   * since it is added to the toolbar.
   */
  View getView();

  /**
   * Receives a color resource id, not an ARGB value.
   */
  void setBackgroundColor(@ColorRes int color);

  void setTitle(int resId);

  void setTitle(CharSequence title);

  void setNavigationIcon(int resId);

  void setNavigationIcon(Drawable icon);

  void setNavigationOnClickListener(View.OnClickListener listener);

  void setNavigationEnabled(boolean enabled);

  void setPositiveEnabled(boolean enabled);

  void setPositiveIcon(int resId);

  void setPositiveIcon(Drawable icon);

  void setPositiveOnClickListener(View.OnClickListener listener);

  void setPositiveText(int resId);

  void setPositiveText(CharSequence text);

  void setPositiveVisible(boolean visible);
}
