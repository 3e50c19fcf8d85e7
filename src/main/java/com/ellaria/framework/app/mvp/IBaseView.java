/*
 * Marker view interface combining LifecycleOwner and ActivityResultCaller, adding nothing.
 */
package com.ellaria.framework.app.mvp;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;

public interface IBaseView extends LifecycleOwner, ActivityResultCaller {
}
