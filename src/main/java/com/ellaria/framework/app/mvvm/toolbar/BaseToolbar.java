/*
 * A Toolbar whose visible content comes from a ToolbarAdapter: each constructor installs a
 * ConfirmAdapter, and setAdapter swaps the toolbar's children for the adapter's view. Title,
 * navigation and background calls are routed to the adapter instead of Toolbar's own widgets, and
 * the positive-action methods exist only through the adapter. An adapter's setters write to the
 * views its getView produced, so setAdapter must run before them, which the constructors ensure.
 */
package com.ellaria.framework.app.mvvm.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class BaseToolbar extends Toolbar {

  /**
   * Null while the Toolbar superclass constructor runs, because fields are assigned only after
   * super returns; overrides invoked then fall back to Toolbar's own behavior.
   */
  private ToolbarAdapter mAdapter;
  private Context mContext;

  public BaseToolbar(Context context) {
    super(context);
    mContext = context;
    setDefaultAdapter(context);
  }

  public BaseToolbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    setDefaultAdapter(context);
  }

  public BaseToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    setDefaultAdapter(context);
  }

  private void setDefaultAdapter(Context context) {
    ConfirmAdapter adapter = new ConfirmAdapter(context);
    setAdapter(adapter);
  }

  /**
   * Replaces every current child, including any Toolbar added itself, with the adapter's freshly
   * inflated view; getView is called here first because the adapter binds its views there.
   */
  public void setAdapter(ToolbarAdapter adapter) {
    mAdapter = adapter;
    View root = adapter.getView();
    LayoutParams params = adapter.getLayoutParams();
    removeAllViews();
    addView(root, params);
  }

  @SuppressLint({"ResourceAsColor", "ResourceType"})
  @Override
  public void setBackgroundColor(int color) {
    // Only positive values reach the adapter, which reads them as color resource ids; zero,
    // negative values and calls with no adapter are ignored, and Toolbar's own background is never
    // set.
    if (mAdapter != null && color > 0) {
      mAdapter.setBackgroundColor(color);
    }
  }

  @Override
  public void setTitle(int resId) {
    // After construction the title goes to the adapter's title view, not Toolbar's.
    if (mAdapter == null) {
      super.setTitle(resId);
    } else {
      mAdapter.setTitle(resId);
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    if (mAdapter == null) {
      super.setTitle(title);
    } else {
      mAdapter.setTitle(title);
    }
  }

  @Override
  public void setNavigationIcon(int resId) {
    if (mAdapter == null) {
      super.setNavigationIcon(resId);
    } else {
      mAdapter.setNavigationIcon(resId);
    }
  }

  @Override
  public void setNavigationIcon(@Nullable Drawable icon) {
    if (mAdapter == null) {
      super.setNavigationIcon(icon);
    } else {
      mAdapter.setNavigationIcon(icon);
    }
  }

  /**
   * The listener goes to the adapter's navigation image, so Toolbar's built-in navigation button
   * is not used.
   */
  @Override
  public void setNavigationOnClickListener(OnClickListener listener) {
    if (mAdapter == null) {
      super.setNavigationOnClickListener(listener);
    } else {
      mAdapter.setNavigationOnClickListener(listener);
    }
  }

  /**
   * Same as setPositiveEnabled(false).
   */
  public void setPositiveDisable() {
    setPositiveEnabled(false);
  }

  /**
   * These positive and navigation methods have no Toolbar fallback: with no adapter they do
   * nothing.
   */
  public void setNavigationEnabled(boolean enabled) {
    if (mAdapter != null) {
      mAdapter.setNavigationEnabled(enabled);
    }
  }

  public void setPositiveEnabled(boolean enabled) {
    if (mAdapter != null) {
      mAdapter.setPositiveEnabled(enabled);
    }
  }

  public void setPositiveIcon(int resId) {
    if (mAdapter != null) {
      mAdapter.setPositiveIcon(resId);
    }
  }

  public void setPositiveIcon(Drawable icon) {
    if (mAdapter != null) {
      mAdapter.setPositiveIcon(icon);
    }
  }

  public void setPositiveOnClickListener(OnClickListener listener) {
    if (mAdapter != null) {
      mAdapter.setPositiveOnClickListener(listener);
    }
  }

  public void setPositiveText(int resId) {
    if (mAdapter != null) {
      mAdapter.setPositiveText(resId);
    }
  }

  public void setPositiveText(CharSequence text) {
    if (mAdapter != null) {
      mAdapter.setPositiveText(text);
    }
  }

  public void setPositiveVisible(boolean visible) {
    if (mAdapter != null) {
      mAdapter.setPositiveVisible(visible);
    }
  }
}
