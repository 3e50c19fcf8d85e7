/*
 * Collects eid, uid, phone, passport, nation and an int type into one object that can be passed
 * through a Parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class IdentifyParam implements Parcelable {
    public String eid;
    public String uid;
    public String phone;
    public String passport;
    public String nation;

    /**
     * Defaults to 1 for beans made with the empty constructor; the Parcel constructor overwrites
     * it with the written value.
     */
    public int type = 1;

    public IdentifyParam() {

    }

    /**
     * Reads the five strings and then type, in the order writeToParcel writes them. type comes
     * last on both sides, and both orders must change together.
     */
    public IdentifyParam(Parcel in) {
        eid = in.readString();
        uid = in.readString();
        phone = in.readString();
        passport = in.readString();
        nation = in.readString();
        type = in.readInt();
    }

    public static final Creator<IdentifyParam> CREATOR = new Creator<IdentifyParam>() {
        @Override
        public IdentifyParam createFromParcel(Parcel in) {
            return new IdentifyParam(in);
        }

        @Override
        public IdentifyParam[] newArray(int size) {
            return new IdentifyParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(eid);
        dest.writeString(uid);
        dest.writeString(phone);
        dest.writeString(passport);
        dest.writeString(nation);
        dest.writeInt(type);
    }
}
