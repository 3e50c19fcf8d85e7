/*
 * Four nullable FeedbackBean lists bound by Gson to the keys Health, App, Identity and Medical; an
 * absent key leaves its list null.
 */
package doh.health.baselib.beans

import com.google.gson.annotations.SerializedName

class IssuesBean {
    @SerializedName("Health")
    var health: MutableList<FeedbackBean>? = null
    @SerializedName("App")
    var app: MutableList<FeedbackBean>? = null
    @SerializedName("Identity")
    var identity: MutableList<FeedbackBean>? = null
    @SerializedName("Medical")
    var medical: MutableList<FeedbackBean>? = null
}
