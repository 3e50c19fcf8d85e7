/*
 * Groups a list of CertificateItemBean entries under one StringLanguage type so the group can
 * cross a Parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CertificateBean implements Parcelable {
    public StringLanguage type;
    public List<CertificateItemBean> list;

    /**
     * Reads type and then the list, matching the write order. A list written as null comes back
     * null from createTypedArrayList.
     */
    public CertificateBean(Parcel in) {
        type = in.readParcelable(StringLanguage.class.getClassLoader());
        list = in.createTypedArrayList(CertificateItemBean.CREATOR);
    }

    public static final Creator<CertificateBean> CREATOR = new Creator<CertificateBean>() {
        @Override
        public CertificateBean createFromParcel(Parcel in) {
            return new CertificateBean(in);
        }

        @Override
        public CertificateBean[] newArray(int size) {
            return new CertificateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeParcelable stores the class name of type, so the read side can rebuild it with
        // StringLanguage's class loader.
        dest.writeParcelable(type, flags);
        dest.writeTypedList(list);
    }
}
