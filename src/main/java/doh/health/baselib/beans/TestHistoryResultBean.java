/*
 * One test history entry, a name, a long date and an int result, that travels between Android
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
public class TestHistoryResultBean implements Parcelable {

    public String name;

    public long date;

    public int result;

    /**
     * Reads name, date and result in the order writeToParcel writes them; reordering only one side
     * would misread the long and int fields.
     */
    public TestHistoryResultBean(Parcel in) {
        name = in.readString();
        date = in.readLong();
        result = in.readInt();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(date);
        dest.writeInt(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestHistoryResultBean> CREATOR = new Creator<TestHistoryResultBean>() {
        @Override
        public TestHistoryResultBean createFromParcel(Parcel in) {
            return new TestHistoryResultBean(in);
        }

        @Override
        public TestHistoryResultBean[] newArray(int size) {
            return new TestHistoryResultBean[size];
        }
    };
}
