/*
 * Persists the issues bean as Gson JSON under the "current-settingdata" key.
 */
package doh.health.baselib.storage

import com.google.gson.Gson
import doh.health.baselib.beans.IssuesBean
import storage.AppCache

internal fun saveSettingData(issuesBean: IssuesBean) {
    AppCache.FeatureFlags.putString("current-settingdata", Gson().toJson(issuesBean))
}
