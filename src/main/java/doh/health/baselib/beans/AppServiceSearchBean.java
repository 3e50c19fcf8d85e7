/*
 * Carries a name, id and childId string between components, either through a Parcel or through
 * Java serialization.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AppServiceSearchBean implements Parcelable, Serializable {
    public String name;
    public String id;
    public String childId;

    /**
     * Reads name, id and childId in exactly the order writeToParcel writes them. Changing one side
     * without the other shifts every later field.
     */
    public AppServiceSearchBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        childId = in.readString();
    }

    /**
     * Empty constructor for building the bean field by field.
     */
    public AppServiceSearchBean() {
    }

    public static final Creator<AppServiceSearchBean> CREATOR = new Creator<AppServiceSearchBean>() {
        @Override
        public AppServiceSearchBean createFromParcel(Parcel in) {
            return new AppServiceSearchBean(in);
        }

        @Override
        public AppServiceSearchBean[] newArray(int size) {
            return new AppServiceSearchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(childId);
    }
}
