/*
 * One child entry of a service configuration group: a localised name and an id. It is parcelled as
 * name then id, and it is rebuilt either on its own or inside its parent's typed list through
 * CREATOR.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AppServiceConfigChildBean implements Parcelable {
    public static final Creator<AppServiceConfigChildBean> CREATOR = new Creator<AppServiceConfigChildBean>() {
        public AppServiceConfigChildBean createFromParcel(Parcel parcel) {
            return new AppServiceConfigChildBean(parcel);
        }
        public AppServiceConfigChildBean[] newArray(int size) {
            return new AppServiceConfigChildBean[size];
        }
    };
    public StringLanguage name;
    public String id;

    /**
     * Reads name before id, matching writeToParcel; swapping either side would misread the parcel.
     */
    public AppServiceConfigChildBean(Parcel parcel) {
        this.name = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.id = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeParcelable(this.name, flags);
        parcel.writeString(this.id);
    }
}
