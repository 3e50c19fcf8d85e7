/*
 * Told by saveGlobalConfig about each bean it stores.
 */
package com.bradetro.baselib.config;

import com.bradetro.baselib.config.bean.FeatureConfigDataBean;

public interface GlobalConfigSaveListener {
    void onSaveConfig(FeatureConfigDataBean dataBean);
}
