/*
 * Data holder for feature settings: a list of per-enterprise entries, each listing features by
 * code, and each feature carrying its own list of config records.
 */
package com.bradetro.baselib.config.bean;

import java.util.List;

public class FeatureConfigDataBean {
    public List<FeatureConfigInfo> featureConfigData;

    public static class FeatureConfigInfo {
        public String enterpriseId;
        public List<FeatureInfo> featureInfos;
    }

    public static class FeatureInfo {
        public String featureCode;
        public List<ConfigInfo> configList;
    }

    /**
     * Unlike the two static nested types, this is an inner class, so each instance is bound to an
     * enclosing FeatureConfigDataBean.
     */
    public class ConfigInfo {
        public String options;
        public boolean enforcement;
        public boolean restricted;
        public int featureType;
        public String originId;
        public String originName;
    }
}
