/*
 * Wraps a list of CertificateBean groups so the whole tree of groups, items and colors can cross a
 * Parcel as one object.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public class CertificateListBean implements Parcelable {
    public List<CertificateBean> list;

    /**
     * Rebuilds the list with CertificateBean.CREATOR, which in turn rebuilds each item and its
     * color list.
     */
    public CertificateListBean(Parcel in) {
        list = in.createTypedArrayList(CertificateBean.CREATOR);
    }

    public CertificateListBean() {

    }

    public static final Creator<CertificateListBean> CREATOR = new Creator<CertificateListBean>() {
        @Override
        public CertificateListBean createFromParcel(Parcel in) {
            return new CertificateListBean(in);
        }

        @Override
        public CertificateListBean[] newArray(int size) {
            return new CertificateListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Only the list is written. A null list is written as a marker and reads back as null.
        dest.writeTypedList(list);
    }
}
