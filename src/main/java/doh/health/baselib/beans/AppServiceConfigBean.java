/*
 * One service configuration group: a localised name, an id and a list of child entries. Parceling
 * nests: writeTypedList hands each child to its own writeToParcel, and reading rebuilds them
 * through AppServiceConfigChildBean.CREATOR.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class AppServiceConfigBean implements Parcelable, Serializable {

    public static final Creator<AppServiceConfigBean> CREATOR = new Creator<AppServiceConfigBean>() {
        public AppServiceConfigBean createFromParcel(Parcel parcel) {
            return new AppServiceConfigBean(parcel);
        }
        public AppServiceConfigBean[] newArray(int size) {
            return new AppServiceConfigBean[size];
        }
    };
    public StringLanguage name;
    public String id;
    public List<AppServiceConfigChildBean> child;

    public AppServiceConfigBean(Parcel parcel) {
        this.name = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.id = parcel.readString();
        // A child list written as null comes back null, and an empty one comes back empty.
        this.child = parcel.createTypedArrayList(AppServiceConfigChildBean.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeParcelable(this.name, flags);
        parcel.writeString(this.id);
        parcel.writeTypedList(this.child);
    }
}
