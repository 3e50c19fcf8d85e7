/*
 * Base callback for the feature config request that parses the response body into a
 * FeatureConfigDataBean with the shared Gson, yielding null when no Gson is available.
 */
package com.bradetro.baselib.config;

import androidx.annotation.Nullable;

import com.bradetro.baselib.config.bean.FeatureConfigDataBean;
import com.google.gson.Gson;
import com.ellaria.framework.net.PermissionResultAction;

import util.GsonProvider;

public abstract class GlobalConfigCallBack extends PermissionResultAction<FeatureConfigDataBean> {

    @Nullable
    @Override
    public FeatureConfigDataBean parseResponse(String responseBody) {
        Gson gson = GsonProvider.gson;
        return gson != null ? gson.fromJson(responseBody, FeatureConfigDataBean.class) : null;
    }
}
