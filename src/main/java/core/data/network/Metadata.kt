/*
 * Response metadata that Gson builds through a hand-written deserializer, which accepts the
 * description either as a per-language object or as a plain string; isSuccess turns the stored
 * success text into a flag.
 */
package core.data.network

import base.domain.model.LocalizedText
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class Metadata(
    @SerializedName("code")
    val code: String,

    @SerializedName("description")
    val description: LocalizedText,

    @SerializedName("success")
    private val status: String,

    @SerializedName("requiresUpdate")
    val requiresUpdate: Boolean
) {
    /**
     * Compares text, so a JSON true, read through asString as "true", gives true, while false,
     * "yes" or "1" give false.
     */
    val isSuccess: Boolean
        get() = status == "true"

    companion object {
        /**
         * Gson uses this only where it is registered for Metadata; fields are read by hand here,
         * so the SerializedName annotations play no part on this path.
         */
        val DESERIALIZER = object :
            JsonDeserializer<Metadata> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): core.data.network.Metadata {
                val jsonObject = json.asJsonObject

                // The description can be an object with en, ar and hi keys. A missing key gives an
                // empty text; a plain string throws here and falls through to the string form.
                val description: LocalizedText = try {
                    val jsonElement: JsonElement? = jsonObject.get("description")
                    val asObject = jsonElement as JsonObject
                    val en = asObject.get("en")?.asString ?: ""
                    val ar = asObject.get("ar")?.asString ?: ""
                    val hi = asObject.get("hi")?.asString ?: ""
                    LocalizedText(en, ar, hi)
                } catch (error: Exception) {
                    // A missing description makes the cast above fail, and then this get returns
                    // null, so asString throws out of the deserializer.
                    LocalizedText(jsonObject.get("description").asString, "")
                }

                // These keys are required: a missing one gives null from get and the call throws.
                val code = jsonObject.get("code").asString
                val status = jsonObject.get("success").asString
                val requiresUpdate = jsonObject.get("requiresUpdate").asBoolean

                return core.data.network.Metadata(
                    code,
                    description,
                    status,
                    requiresUpdate
                )
            }
        }

    }
}
