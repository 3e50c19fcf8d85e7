/*
 * One vaccination record, with date, dose, name and accepted, that travels between Android
 * components as a Parcelable.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
public class VaccinationDetailBean implements Parcelable {

    public long date;
    public int dose;
    public String name;
    public int accepted;

    /**
     * Reads date, dose, name and accepted in the order writeToParcel writes them; changing the
     * order on one side alone misreads every later field.
     */
    public VaccinationDetailBean(Parcel in) {
        date = in.readLong();
        dose = in.readInt();
        name = in.readString();
        accepted = in.readInt();
    }

    public static final Creator<VaccinationDetailBean> CREATOR = new Creator<VaccinationDetailBean>() {
        @Override
        public VaccinationDetailBean createFromParcel(Parcel in) {
            return new VaccinationDetailBean(in);
        }

        @Override
        public VaccinationDetailBean[] newArray(int size) {
            return new VaccinationDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeInt(dose);
        dest.writeString(name);
        dest.writeInt(accepted);
    }
}
