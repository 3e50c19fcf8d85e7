/*
 * Describes one user entry with names, ids, an optional FamilyMemberInfoBean and front and back
 * path strings, and travels as a Parcelable. getName and getPassport prefer data from photoBean
 * when it exists, and needVerify decides from patientId and both paths.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import locale.LayoutDirectionUtil;

public class UserTBean implements Parcelable {

    public String eid = "";

    public String uid = "";

    public String nameAr = "";

    public String nameEn = "";

    public long ut;

    public boolean hasLoadInfo;

    public int patientId;

    //注册过*且暂未在柜台审核
    public String frontPath;
    public String backPath;

    public FamilyMemberInfoBean photoBean;

    public boolean showEid = false;

    /**
     * Returns photoBean's localized name when present; otherwise prefers nameAr in right-to-left
     * layouts and nameEn elsewhere, falling back to the other when empty. Example: right-to-left
     * with nameAr "" and nameEn "X" returns "X".
     */
    public String getName() {
        if (photoBean != null && photoBean.getName() != null) {
            return photoBean.getName().get();
        } else if (LayoutDirectionUtil.isRtl()) {
            return !TextUtils.isEmpty(nameAr) ? nameAr : nameEn;
        } else {
            return !TextUtils.isEmpty(nameEn) ? nameEn : nameAr;
        }
    }

    /**
     * Never returns null: a missing photoBean or a null passport both give an empty string.
     */
    public String getPassport() {
        if (photoBean == null) return "";
        String passport = photoBean.getPassport();
        return passport == null ? "" : passport;
    }

    /**
     * True only when patientId is zero or negative and at least one path is empty. Example:
     * patientId 0 with backPath null gives true; patientId 5 always gives false.
     */
    public boolean needVerify() {
        return patientId <= 0 && (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath));
    }

    public UserTBean() {
    }


    /**
     * hasLoadInfo and showEid are not in the parcel, so a restored copy gets false for both.
     */
    public UserTBean(Parcel in) {
        eid = in.readString();
        uid = in.readString();
        nameAr = in.readString();
        nameEn = in.readString();
        ut = in.readLong();
        patientId = in.readInt();
        frontPath = in.readString();
        backPath = in.readString();
        photoBean = in.readParcelable(FamilyMemberInfoBean.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eid);
        dest.writeString(uid);
        dest.writeString(nameAr);
        dest.writeString(nameEn);
        dest.writeLong(ut);
        dest.writeInt(patientId);
        dest.writeString(frontPath);
        dest.writeString(backPath);
        dest.writeParcelable(photoBean, flags);
    }

    public static final Creator<UserTBean> CREATOR = new Creator<UserTBean>() {
        @Override
        public UserTBean createFromParcel(Parcel in) {
            return new UserTBean(in);
        }

        @Override
        public UserTBean[] newArray(int size) {
            return new UserTBean[size];
        }
    };
}
