/*
 * Pairs a localized name with a boolean status and travels as a Parcelable; the no-argument
 * constructor leaves name null and status false.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VaccinesBean implements Parcelable {

    public boolean status;

    public StringLanguage name;

    public VaccinesBean() {
    }

    /**
     * Reads name before status, matching writeToParcel; status travels as one byte where any
     * non-zero value reads as true.
     */
    public VaccinesBean(Parcel in) {
        name = in.readParcelable(StringLanguage.class.getClassLoader());
        status = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(name, flags);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    public static final Creator<VaccinesBean> CREATOR = new Creator<VaccinesBean>() {
        @Override
        public VaccinesBean createFromParcel(Parcel in) {
            return new VaccinesBean(in);
        }

        @Override
        public VaccinesBean[] newArray(int size) {
            return new VaccinesBean[size];
        }
    };

}
