/*
 * Stores one text in three variants, en, ar and hi, and picks the one that matches the current app
 * language code. It is a Room entity and also travels as a Parcelable or through Java
 * serialization.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import locale.LayoutDirectionUtil;

import java.io.Serializable;

/**
 * Room maps each ColumnInfo field to a column of the string_language table.
 */
@Entity(tableName = "string_language")
public class StringLanguage implements Parcelable, Serializable {

    @ColumnInfo
    public String en;

    @ColumnInfo
    public String ar;
    @ColumnInfo
    public String hi;

    public StringLanguage(String en, String ar, String hi) {
        this.en = en;
        this.ar = ar;
        this.hi = hi;
    }

    /**
     * Reads en, ar and hi in the order writeToParcel writes them.
     */
    public StringLanguage(Parcel in) {
        en = in.readString();
        ar = in.readString();
        hi = in.readString();
    }

    /**
     * Uses ar or hi only when that text is non-empty and LayoutDirectionUtil.languageCode equals
     * that code; every other case returns en, even when en is null. Example: language "ar" with ar
     * empty returns en.
     */
    public String get() {
        String language = LayoutDirectionUtil.languageCode;
        if (!TextUtils.isEmpty(ar) && "ar".equals(language)) {
            return ar;
        } else if (!TextUtils.isEmpty(hi) && "hi".equals(language)) {
            return hi;
        } else {
            return en;
        }

    }

    @NonNull
    @Override
    public String toString() {
        return "NameBean{" +
                "en='" + en + '\'' +
                ", ar='" + ar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
        dest.writeString(hi);
    }

    public static final Creator<StringLanguage> CREATOR = new Creator<StringLanguage>() {
        @Override
        public StringLanguage createFromParcel(Parcel in) {
            return new StringLanguage(in);
        }

        @Override
        public StringLanguage[] newArray(int size) {
            return new StringLanguage[size];
        }
    };
}
