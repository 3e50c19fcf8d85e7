/*
 * Pairs a localized StringLanguage name with a boolean status and passes both through a Parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HajjVaccineBean implements Parcelable {
    public StringLanguage name;
    public boolean status;

    public HajjVaccineBean(Parcel in) {
        name = in.readParcelable(StringLanguage.class.getClassLoader());
        // The boolean is stored as a byte, and here any non-zero byte reads back as true.
        status = in.readByte() != 0;
    }

    public static final Creator<HajjVaccineBean> CREATOR = new Creator<HajjVaccineBean>() {
        @Override
        public HajjVaccineBean createFromParcel(Parcel in) {
            return new HajjVaccineBean(in);
        }

        @Override
        public HajjVaccineBean[] newArray(int size) {
            return new HajjVaccineBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(name, flags);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (status ? 1 : 0));
    }
}
