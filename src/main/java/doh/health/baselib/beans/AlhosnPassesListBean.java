/*
 * Wraps a list of AlhosnPassesBean so that the whole list crosses component boundaries as one
 * Parcelable; each element is written and rebuilt through AlhosnPassesBean's own parcel code.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 卡包总列表Bean
 */
public class AlhosnPassesListBean implements Parcelable {
    public static final Creator<AlhosnPassesListBean> CREATOR = new Creator<AlhosnPassesListBean>() {
        public AlhosnPassesListBean createFromParcel(Parcel parcel) {
            return new AlhosnPassesListBean(parcel);
        }

        public AlhosnPassesListBean[] newArray(int size) {
            return new AlhosnPassesListBean[size];
        }
    };
    public List<AlhosnPassesBean> list;

    public AlhosnPassesListBean(Parcel parcel) {
        // A list written as null reads back as null, and an empty list reads back empty.
        this.list = parcel.createTypedArrayList(AlhosnPassesBean.CREATOR);
    }

    /**
     * Leaves list null until assigned.
     */
    public AlhosnPassesListBean(){}

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeTypedList(this.list);
    }
}
