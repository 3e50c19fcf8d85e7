/*
 * Holds one patient's identity, demographic and display data and carries it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel form a matched pair,
 * writing and reading every field in the same fixed order. CREATOR is how the framework rebuilds
 * an instance, or an array slot for one, from that stream.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PatientBean implements Parcelable {

    public String eid;

    public String uid;

    public StringLanguage name;

    public int age;

    public String sex;

    public String passport;

    public String photo;

    public String photoMd5;

    public StringLanguage dobInfo;

    public boolean visitor;

    public boolean exemption;

    public boolean junior;

    public boolean senior;

    /**
     * Both display flags start false, but an instance built from a Parcel takes whatever byte was
     * written for them instead.
     */
    public boolean eidUidShow = false;
    public boolean passportShow = false;

    public String nationality;

    public I18nDictBean i18nDict;

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order
     * because nationality follows dobInfo; changing one side without the other shifts every later
     * read.
     */
    public PatientBean(Parcel in) {
        eid = in.readString();
        uid = in.readString();
        name = in.readParcelable(StringLanguage.class.getClassLoader());
        age = in.readInt();
        sex = in.readString();
        passport = in.readString();
        photo = in.readString();
        photoMd5 = in.readString();
        dobInfo = in.readParcelable(StringLanguage.class.getClassLoader());
        nationality = in.readString();
        // Booleans travel as single bytes: any non-zero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        visitor = in.readByte() != 0;
        exemption = in.readByte() != 0;
        junior = in.readByte() != 0;
        senior = in.readByte() != 0;
        eidUidShow = in.readByte() != 0;
        passportShow = in.readByte() != 0;
        i18nDict = in.readParcelable(I18nDictBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(eid);
        dest.writeString(uid);
        // writeParcelable records the class before the contents, so a null name is written as a
        // null marker and read back as null.
        dest.writeParcelable(name, flags);
        dest.writeInt(age);
        dest.writeString(sex);
        dest.writeString(passport);
        dest.writeString(photo);
        dest.writeString(photoMd5);
        dest.writeParcelable(dobInfo, flags);
        dest.writeString(nationality);
        dest.writeByte((byte) (visitor ? 1 : 0));
        dest.writeByte((byte) (exemption ? 1 : 0));
        dest.writeByte((byte) (junior ? 1 : 0));
        dest.writeByte((byte) (senior ? 1 : 0));
        dest.writeByte((byte) (eidUidShow ? 1 : 0));
        dest.writeByte((byte) (passportShow ? 1 : 0));
        dest.writeParcelable(i18nDict, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientBean> CREATOR = new Creator<PatientBean>() {
        @Override
        public PatientBean createFromParcel(Parcel in) {
            return new PatientBean(in);
        }

        @Override
        public PatientBean[] newArray(int size) {
            return new PatientBean[size];
        }
    };
}
