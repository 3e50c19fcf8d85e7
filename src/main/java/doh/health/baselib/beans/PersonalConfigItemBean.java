/*
 * Describes one configurable item by icon, localized name and id, and can travel both as a
 * Parcelable and through Java serialization.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Keep stops the build's code shrinking from removing or renaming this class and its members.
 */
@Keep
public class PersonalConfigItemBean implements Parcelable, Serializable {
    /**
     * Reads icon, name and id in the order writeToParcel writes them; the StringLanguage class
     * loader lets the nested name be rebuilt.
     */
    public PersonalConfigItemBean(Parcel in) {
        icon = in.readString();
        name = in.readParcelable(StringLanguage.class.getClassLoader());
        id = in.readString();
    }

    public static final Creator<PersonalConfigItemBean> CREATOR = new Creator<PersonalConfigItemBean>() {
        @Override
        public PersonalConfigItemBean createFromParcel(Parcel in) {
            return new PersonalConfigItemBean(in);
        }

        @Override
        public PersonalConfigItemBean[] newArray(int size) {
            return new PersonalConfigItemBean[size];
        }
    };

    public String icon;

    public StringLanguage name;

    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeParcelable(name, flags);
        dest.writeString(id);
    }
}
