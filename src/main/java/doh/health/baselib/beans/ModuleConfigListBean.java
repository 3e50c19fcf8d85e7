/*
 * Wraps a single list of ModuleConfigBean entries, moduleList.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 功能：模块配置信息
 */

@Keep
public class ModuleConfigListBean {
    public List<ModuleConfigBean> moduleList;
}
