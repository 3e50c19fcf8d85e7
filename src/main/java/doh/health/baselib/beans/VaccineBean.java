/*
 * Holds a gold string, an int type and a localized label, and travels as a Parcelable.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VaccineBean implements Parcelable {

    public String gold;

    public int type;

    public StringLanguage label;

    /**
     * Reads gold, type and label in the order writeToParcel writes them; label needs the
     * StringLanguage class loader so the nested object can be rebuilt.
     */
    public VaccineBean(Parcel in) {
        gold = in.readString();
        type = in.readInt();
        label = in.readParcelable(StringLanguage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(gold);
        dest.writeInt(type);
        // A null label is written as a null marker and read back as null.
        dest.writeParcelable(label, flags);
    }

    public static final Creator<VaccineBean> CREATOR = new Creator<VaccineBean>() {
        @Override
        public VaccineBean createFromParcel(Parcel in) {
            return new VaccineBean(in);
        }

        @Override
        public VaccineBean[] newArray(int size) {
            return new VaccineBean[size];
        }
    };
}
