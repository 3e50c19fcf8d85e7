/*
 * Holds a type string, two int counts and a saved list position, all passed through a Parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HealthHabitDataBean implements Parcelable {

    public String type;  //类型
    public int tc;
    public int kc; //单次消耗卡路里
    /**
     * Starts at -1 for beans built with the empty constructor; the Parcel constructor replaces it
     * with whatever value was written.
     */
    public int originPos = -1; //记录原始的位置

    /**
     * Reads type, tc, kc and originPos in the same order writeToParcel writes them.
     */
    public HealthHabitDataBean(Parcel in) {
        type = in.readString();
        tc = in.readInt();
        kc = in.readInt();
        originPos = in.readInt();
    }

    public static final Creator<HealthHabitDataBean> CREATOR = new Creator<HealthHabitDataBean>() {
        @Override
        public HealthHabitDataBean createFromParcel(Parcel in) {
            return new HealthHabitDataBean(in);
        }

        @Override
        public HealthHabitDataBean[] newArray(int size) {
            return new HealthHabitDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(tc);
        dest.writeInt(kc);
        dest.writeInt(originPos);
    }

    /**
     * Leaves originPos at -1 and the other fields at Java defaults.
     */
    public HealthHabitDataBean() {
    }
}
