/*
 * Holds per-enterprise feature switches from the server, cached as JSON in PreferenceStore and
 * served from two in-memory maps. Construction loads the cached JSON; refreshGlobalConfig
 * schedules a remote fetch whose success saves the JSON, notifies save listeners and rebuilds the
 * maps. Keys are enterpriseId + "_" + featureType, with an "_enforcement" suffix for enforcement
 * flags; configMap holds the booleans and configOptionMap the integer options. Every query first
 * calls checkInit, which reloads from the cache until a parse succeeds. setRestricted edits the
 * cached JSON and replays it through the same save-then-rebuild path.
 */
package com.bradetro.baselib.config;

import android.text.TextUtils;

import com.bradetro.baselib.config.bean.FeatureConfigDataBean;
import com.bradetro.baselib.http.HttpUtil;
import com.google.gson.Gson;
import com.ellaria.framework.thread.AppThreads;
import com.ellaria.framework.thread.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import debug.DebugFlags;

import util.GsonProvider;
import util.PreferenceStore;

public class BaseGlobalConfigManager {

    private static final String KEY_GLOBAL_CONFIG = "key_global_config";

    private static final String URL_SERVER_GLOBAL_CONFIG = "/matrx-user/client/featureConfig/getFeatureConfigData";

    private static final long DELAY_TIME = 2000L;

    /**
     * Called in registration order by saveGlobalConfig, after the bean is written to preferences.
     */
    private final List<GlobalConfigSaveListener> globalConfigSaveListenerList = new ArrayList<GlobalConfigSaveListener>();

    /**
     * Set only when initGlobalInfo accepts a non-empty list and cleared by clearGlobalConfig;
     * while false, each query rereads and parses the cached JSON.
     */
    private volatile boolean isInit;

    /**
     * For enterprise "e1" and type 61 this holds "e1_61" (restricted) and "e1_61_enforcement";
     * entries exist only for types the data lists.
     */
    private final ConcurrentHashMap<String, Boolean> configMap = new ConcurrentHashMap<>();

    /**
     * Filled only for the bypass waiting room types, under the plain key.
     */
    private final ConcurrentHashMap<String, Integer> configOptionMap = new ConcurrentHashMap<>();

    private boolean login = false;

    public static class Holder {
        /**
         * First use of getInstance builds the manager, whose constructor loads the cached config.
         */
        private static final BaseGlobalConfigManager manager = new BaseGlobalConfigManager();

        private Holder() {
        }
    }

    public static BaseGlobalConfigManager getInstance() {
        return Holder.manager;
    }

    private BaseGlobalConfigManager() {
        getLocalGlobalConfig();
    }

    public boolean isForce(String enterpriseId, @GlobalConfigFilter int filter) {
        return isForce(enterpriseId, filter, false);
    }

    public boolean isForce(String enterpriseId, @GlobalConfigFilter int filter, boolean defaultRestricted) {
        checkInit();
        String forceKey = getEnforcementKey(enterpriseId, filter);
        Boolean restricted = configMap.get(forceKey);
        if (DebugFlags.enabled) {
        }
        // A missing enforcement entry yields false.
        return restricted == null ? false : restricted;
    }

    public boolean isRestricted(String enterpriseId, @GlobalConfigFilter int filter) {
        return isRestricted(enterpriseId, filter, false);
    }

    /**
     * A missing entry returns defaultRestricted, so the caller decides what an unlisted feature
     * means.
     */
    public boolean isRestricted(String enterpriseId, @GlobalConfigFilter int filter, boolean defaultRestricted) {
        checkInit();
        String key = getKey(enterpriseId, filter);
        Boolean restricted = configMap.get(key);
        return restricted == null ? defaultRestricted : restricted;
    }

    private void checkInit() {
        if (isInit) {
            return;
        }
        // A failed or empty load leaves isInit false, so the next query tries again.
        getLocalGlobalConfig();
    }

    private String getEnforcementKey(String enterpriseId, int filter) {
        return enterpriseId + "_" + filter + "_enforcement";
    }

    private String getKey(String enterpriseId, int filter) {
        return enterpriseId + "_" + filter;
    }


    /**
     * Null or empty data leaves the current maps untouched. Otherwise the maps are replaced by the
     * new data, so entries missing from the new data disappear.
     */
    private void initGlobalInfo(FeatureConfigDataBean featureConfigDataBean) {
        if (featureConfigDataBean == null) {
            if (DebugFlags.enabled) {
            }
            return;
        }
        List<FeatureConfigDataBean.FeatureConfigInfo> featureConfigList = featureConfigDataBean.featureConfigData;
        if (featureConfigList == null || featureConfigList.size() == 0){
            if (DebugFlags.enabled) {
            }
            return;
        }
        ConcurrentHashMap<String, Boolean> newConfigMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Integer> newOptionMap = new ConcurrentHashMap<>();
        for (FeatureConfigDataBean.FeatureConfigInfo configInfo : featureConfigList) {
            String enterpriseId = configInfo.enterpriseId;
            List<FeatureConfigDataBean.FeatureInfo> featureInfos = configInfo.featureInfos;
            if (featureInfos == null || featureInfos.size() == 0) {
                continue;
            }
            for (FeatureConfigDataBean.FeatureInfo info : featureInfos) {
                List<FeatureConfigDataBean.ConfigInfo> configList = info.configList;
                if (configList == null || configList.size() == 0) {
                    continue;
                }
                for (FeatureConfigDataBean.ConfigInfo configInfo1 : configList) {
                    String key = getKey(enterpriseId, configInfo1.featureType);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    // A repeated key overwrites the earlier value, so the last entry in the data
                    // wins.
                    newConfigMap.put(key, configInfo1.restricted);
                    // Enforcement flags are kept only for the two E2EE types.
                    if (configInfo1.featureType == GlobalConfigFilter.FEATURE_TYPE_E2EE_OPEN_P || configInfo1.featureType == GlobalConfigFilter.FEATURE_TYPE_E2EE_OPEN_E) {
                        String forceKey = getEnforcementKey(enterpriseId, configInfo1.featureType);
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        newConfigMap.put(forceKey, configInfo1.enforcement);
                    }
                    if (configInfo1.featureType == GlobalConfigFilter.FEATURE_TYPE_BYPASSWAITINGROOM_P || configInfo1.featureType == GlobalConfigFilter.FEATURE_TYPE_BYPASSWAITINGROOM_E) {
                        String option = configInfo1.options;
                        try {
                            // Empty strings and "null" in any case are skipped; "2" is stored as
                            // 2, while text that is not a number throws inside this try and the
                            // entry is skipped.
                            if (TextUtils.isEmpty(option) || TextUtils.equals("null", option.toLowerCase())) {
                                continue;
                            }
                            newOptionMap.put(key, Integer.valueOf(option));
                        } catch (Exception e) {
                            if (DebugFlags.enabled) {
                            }
                        }
                    }
                }
            }
        }
        // putAll then retainAll replaces the contents in place instead of clearing first, so a
        // reader on another thread never finds a key missing that both old and new data hold.
        configMap.putAll(newConfigMap);
        configMap.keySet().retainAll(newConfigMap.keySet());
        configOptionMap.putAll(newOptionMap);
        configOptionMap.keySet().retainAll(newOptionMap.keySet());
        isInit = true;
    }


    private void fetchRemoteConfig() {
        HttpUtil.BaseRequest baseRequest = new HttpUtil.BaseRequest();
        baseRequest.setSync(false);
        baseRequest.setUrl(URL_SERVER_GLOBAL_CONFIG);
        HttpUtil.post(baseRequest, new GlobalConfigCallBack() {


            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(FeatureConfigDataBean result) {
                // Listeners run inside saveGlobalConfig before initGlobalInfo, so a listener that
                // queries this manager still reads the previous values.
                BaseGlobalConfigManager.this.saveGlobalConfig(result);
                initGlobalInfo(result);
            }

        });
    }

    /**
     * The cached JSON stays in preferences, so the next query reloads it through checkInit.
     */
    public void clearGlobalConfig() {
        configMap.clear();
        configOptionMap.clear();
        isInit = false;
    }

    /**
     * A missing cache, or JSON that parses to null, leaves the maps and isInit unchanged.
     */
    public void getLocalGlobalConfig() {
        String localConfigStr = PreferenceStore.getInstance().getString(KEY_GLOBAL_CONFIG, "");
        if (TextUtils.isEmpty(localConfigStr)) {
            if (DebugFlags.enabled) {
            }
            return;
        }
        Gson gson = GsonProvider.gson;
        FeatureConfigDataBean dataBean = gson != null ? gson.fromJson(localConfigStr, FeatureConfigDataBean.class) : null;
        initGlobalInfo(dataBean);
    }


    public int getOption(String enterpriseId, @GlobalConfigFilter int filter) {
        checkInit();
        String key = getKey(enterpriseId, filter);
        Integer option = configOptionMap.get(key);
        // -1 means no option stored.
        return option == null ? -1 : option;
    }

    /**
     * ret[0] is "open" and ret[1] is "enforced"; an unlisted type 61 counts as restricted, giving
     * {false, false}, while "e1_61" false with "e1_61_enforcement" true gives {true, true}.
     */
    public boolean[] isOpenAndLockMeetingE2EE(String enterpriseId) {
        boolean[] ret = new boolean[2];
        ret[0] = !getInstance().isRestricted(enterpriseId, GlobalConfigFilter.FEATURE_TYPE_E2EE_OPEN_E, true);
        ret[1] = getInstance().isForce(enterpriseId, GlobalConfigFilter.FEATURE_TYPE_E2EE_OPEN_E, false);
        return ret;
    }

    /**
     *  是否支持音频频道转发
     */
    public boolean isOpenAudioForward(String enterpriseId){
        // An unlisted entry counts as not restricted, so forwarding stays open.
        return !getInstance().isRestricted(enterpriseId, GlobalConfigFilter.FEATURE_TYPE_MSG_FILTER_AUDIOFORWARD_E, false);
    }

    public void refreshGlobalConfig(boolean clear){
        if (clear) {
            clearGlobalConfig();
        }
        // The pending processRunnable is cancelled and removed before posting again, so the fetch
        // is scheduled DELAY_TIME after the latest call.
        TaskDispatcher.INSTANCE.cancel(processRunnable);
        AppThreads.INSTANCE.ioQueue.remove(processRunnable);
        TaskDispatcher.INSTANCE.postDelayed(AppThreads.INSTANCE.ioQueue, DELAY_TIME, 1, true, processRunnable);

    }

    /**
     * Kept as a single instance so a later refresh can cancel what an earlier one posted.
     */
    private final Runnable processRunnable = this::fetchRemoteConfig;

    public void registerGlobalConfigSaveListener(GlobalConfigSaveListener detectListener) {
        globalConfigSaveListenerList.add(detectListener);
    }

    public void saveGlobalConfig(FeatureConfigDataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        // Listeners below are notified whether or not preferences could be written.
        if (PreferenceStore.getInstance() != null) {
            Gson gson = GsonProvider.gson;
            String configDataBean = gson != null ? gson.toJson(dataBean) : null;
            PreferenceStore.getInstance().putString(KEY_GLOBAL_CONFIG, configDataBean);
        }
        for (GlobalConfigSaveListener temp : globalConfigSaveListenerList) {
            temp.onSaveConfig(dataBean);
        }
    }

    public void unRegisterGlobalConfigSaveListener(GlobalConfigSaveListener detectListener) {
        globalConfigSaveListenerList.remove(detectListener);
    }

    public void setRestricted(final String enterpriseId, @GlobalConfigFilter final int filter, final boolean restricted) {
        String key = getKey(enterpriseId, filter);
        Boolean preRestricted = configMap.get(key);
        // A missing entry counts as false, so setting false on an unlisted type does nothing.
        if (restricted == (preRestricted == null ? false : preRestricted)) {
            if (DebugFlags.enabled) {
            }
            return;
        }
        if (PreferenceStore.getInstance() != null) {
            // The stored JSON is edited, then configMap is rebuilt from it, as after a fetch.
            String source = PreferenceStore.getInstance().getString(KEY_GLOBAL_CONFIG);
            Gson gson = GsonProvider.gson;
            FeatureConfigDataBean dataBean = gson != null ? gson.fromJson(source, FeatureConfigDataBean.class) : null;
            // nothing cached yet, so there is no stored entry to update
            if (dataBean == null || dataBean.featureConfigData == null) {
                return;
            }
            List<FeatureConfigDataBean.FeatureConfigInfo> featureConfigList = dataBean.featureConfigData;
            for (FeatureConfigDataBean.FeatureConfigInfo config: featureConfigList) {
                if (!TextUtils.equals(config.enterpriseId, enterpriseId)) {
                    continue;
                }
                if (config.featureInfos == null) {
                    continue;
                }
                for (FeatureConfigDataBean.FeatureInfo info : config.featureInfos) {
                    if (info.configList == null) {
                        continue;
                    }
                    for (FeatureConfigDataBean.ConfigInfo configInfo : info.configList) {
                        // Every entry of this type for the enterprise is changed; if the cache has
                        // none, nothing is added and the rebuilt map still lacks the key.
                        if (configInfo.featureType == filter) {
                            if (DebugFlags.enabled) {
                            }
                            configInfo.restricted = restricted;
                        }
                    }
                }
            }
            // Same order as a fetch: save and notify, then rebuild the maps.
            saveGlobalConfig(dataBean);
            initGlobalInfo(dataBean);
        }
    }

}
