/*
 * Holds English, Arabic and Hindi dictionaries and looks up text by key in the one matching the
 * current app language. Only the three raw strings travel through a Parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import locale.LayoutDirectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class I18nDictBean implements Parcelable {
    public String enStr;
    public String arStr;
    public String hiStr;
    public JsonObject en;
    public JsonObject ar;
    public JsonObject hi;

    /**
     * Leaves en, ar and hi null, because those JsonObject fields are neither written nor read
     * here.
     */
    public I18nDictBean(Parcel in) {
        enStr = in.readString();
        arStr = in.readString();
        hiStr = in.readString();
    }

    public static final Creator<I18nDictBean> CREATOR = new Creator<I18nDictBean>() {
        @Override
        public I18nDictBean createFromParcel(Parcel in) {
            return new I18nDictBean(in);
        }

        @Override
        public I18nDictBean[] newArray(int size) {
            return new I18nDictBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Picks ar for language "ar" and hi for "hi" only when that object is set, otherwise en. For
     * example, "ar" with ar null falls back to en, which may also be null.
     */
    public JsonObject get() {
        String language = LayoutDirectionUtil.language;
        if ("ar".equals(language) && ar != null) {
            return ar;
        } else if ("hi".equals(language) && hi != null) {
            return hi;
        }
        return en;
    }

    /**
     * Re-parses the chosen Gson object as org.json text. A null dictionary, a missing or empty
     * value, or a parse failure each return an empty string.
     */
    public String getString(String key){
        if(get() != null){
            try {
                JSONObject jsonObject = new JSONObject(get().toString());
                String result = jsonObject.optString(key);
                if(!TextUtils.isEmpty(result)){
                    return result;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(enStr);
        dest.writeString(arStr);
        dest.writeString(hiStr);
    }
}
