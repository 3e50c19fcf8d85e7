/*
 * Wraps an ArrayList of AlhosnPassesDetailBean in one public field and carries the Parcelable
 * plumbing the other beans use: a CREATOR, a Parcel constructor and writeToParcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AlhosnPassesDetailListBean implements Parcelable {
    public static final Creator<AlhosnPassesDetailListBean> CREATOR = new Creator<AlhosnPassesDetailListBean>() {
        public AlhosnPassesDetailListBean createFromParcel(Parcel parcel) {
            return new AlhosnPassesDetailListBean(parcel);
        }
        public AlhosnPassesDetailListBean[] newArray(int size) {
            return new AlhosnPassesDetailListBean[size];
        }
    };
    /**
     * Public and never assigned within this class, so it stays null until other code sets it.
     */
    public ArrayList<AlhosnPassesDetailBean> list;

    public AlhosnPassesDetailListBean(Parcel parcel) {
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
    }
}
