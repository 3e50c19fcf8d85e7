/*
 * Wraps a Gson JsonObject so it can cross a Parcel, turning it into JSON text on write and parsing
 * it back on read.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ParcelableJsonObject implements Parcelable {
    /**
     * May be null, either because null was passed in or because it was read from a Parcel that
     * held a null string.
     */
    private JsonObject jsonObject;

    public ParcelableJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * A null string leaves jsonObject null without calling Gson; any other string is parsed into a
     * new JsonObject.
     */
    public ParcelableJsonObject(Parcel in) {
        String jsonStr = in.readString();
        if(jsonStr != null){
            jsonObject = new Gson().fromJson(jsonStr,JsonObject.class);
        }
    }

    public static final Creator<ParcelableJsonObject> CREATOR = new Creator<ParcelableJsonObject>() {
        @Override
        public ParcelableJsonObject createFromParcel(Parcel in) {
            return new ParcelableJsonObject(in);
        }

        @Override
        public ParcelableJsonObject[] newArray(int size) {
            return new ParcelableJsonObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the held instance itself, so changes made through it change this wrapper's content.
     */
    public JsonObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object travels as Gson JSON text and is rebuilt with a new Gson on read. A null
        // string is written when jsonObject is null.
        if(jsonObject != null){
            dest.writeString(new Gson().toJson(jsonObject));
        } else {
            dest.writeString(null);
        }
    }
}
