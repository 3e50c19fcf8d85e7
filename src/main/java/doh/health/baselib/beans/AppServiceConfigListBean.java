/*
 * Top-level wrapper that carries a whole list of service configuration groups as one Parcelable.
 * Each group, and each group's children, are written and rebuilt by their own parcel code.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class AppServiceConfigListBean implements Parcelable, Serializable {

    public static final Creator<AppServiceConfigListBean> CREATOR = new Creator<AppServiceConfigListBean>() {
        public AppServiceConfigListBean createFromParcel(Parcel parcel) {
            return new AppServiceConfigListBean(parcel);
        }
        public AppServiceConfigListBean[] newArray(int size) {
            return new AppServiceConfigListBean[size];
        }
    };
    public List<AppServiceConfigBean> list;

    public AppServiceConfigListBean(Parcel parcel) {
        // Groups are rebuilt through AppServiceConfigBean.CREATOR; a null list stays null and an
        // empty list stays empty.
        this.list = parcel.createTypedArrayList(AppServiceConfigBean.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeTypedList(this.list);
    }
}
