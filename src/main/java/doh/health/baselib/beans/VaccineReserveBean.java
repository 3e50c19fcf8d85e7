/*
 * One reserved vaccine dose with name, date string, dose number, source and long date, carried
 * between Android components as a Parcelable.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VaccineReserveBean implements Parcelable {

    public String name;

    public String dateStr;

    public int dose;

    public String source;

    public long date;

    /**
     * Reads the five fields in the order writeToParcel writes them, with the int between strings
     * and the long date last; any reordering must change both methods together.
     */
    public VaccineReserveBean(Parcel in) {
        name = in.readString();
        dateStr = in.readString();
        dose = in.readInt();
        source = in.readString();
        date = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(dateStr);
        dest.writeInt(dose);
        dest.writeString(source);
        dest.writeLong(date);
    }

    public static final Creator<VaccineReserveBean> CREATOR = new Creator<VaccineReserveBean>() {
        @Override
        public VaccineReserveBean createFromParcel(Parcel in) {
            return new VaccineReserveBean(in);
        }

        @Override
        public VaccineReserveBean[] newArray(int size) {
            return new VaccineReserveBean[size];
        }
    };
}
