/*
 * Identifies a user either by an Emirates ID or by a unified ID. It is Serializable and has Gson
 * field names.
 */
package core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b
import java.io.Serializable

@Keep
data class UserId(@field:b("type") val type: Type, @field:b("id") val id: String) : Serializable {
    @Keep
    enum class Type {
        EMIRATES_ID, UNIFIED_ID
    }

    /**
     * An EMIRATES_ID must have at least 15 characters, or substring throws. For example,
     * "784199012345671" becomes "784-1990-1234567-1". Characters between index 14 and the last are
     * dropped.
     */
    fun formatted() = when(type){
        Type.EMIRATES_ID -> {
            "${id.substring(0,3)}-${id.substring(3,7)}-${id.substring(7,14)}-${id.last()}"
        }
        Type.UNIFIED_ID -> id
    }

    companion object {
        /**
         * When both values are present, emiratesId wins, and unifiedId is used only when
         * emiratesId is null.
         */
        fun create(emiratesId: String?, unifiedId: String?) = when {
            emiratesId != null -> UserId(Type.EMIRATES_ID, emiratesId)
            unifiedId != null -> UserId(Type.UNIFIED_ID, unifiedId)
            else -> throw java.lang.IllegalStateException("EmiratesId or UnifiedId is null")
        }
    }
}
