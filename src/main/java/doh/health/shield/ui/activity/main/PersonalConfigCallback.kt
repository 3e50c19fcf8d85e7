package doh.health.shield.ui.activity.main

import com.google.gson.Gson

import doh.health.baselib.beans.PersonalConfigBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import storage.AppCache

/**
 * The answer to getPersonalConfig. When it differs from the config the screen shows (localJson),
 * it is cached under personalConfigJson and its favourite services and quick records replace the
 * screen's lists.
 */
class PersonalConfigCallback(private val activity: MainActivity, private val localJson: String, loadingText: String) :
    LoadingCallback<PersonalConfigBean>(activity, false, loadingText) {
    override fun success(response: BaseResponse<PersonalConfigBean>) {
        val config = response.response ?: return
        val json = Gson().toJson(config)
        if (json == localJson) {
            return
        }
        AppCache.store.putString("personalConfigJson", json)
        activity.favoriteServiceItems = config.favoriteServiceList?.items
        activity.quickRecordItems = config.quickRecordList?.items
    }
}
