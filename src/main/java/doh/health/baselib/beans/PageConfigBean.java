/*
 * Describes one configurable page with names in three languages, icons, status and sort order, and
 * passes it through a Parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class PageConfigBean implements Parcelable {
    public String page;
    public String nameEn;
    public String nameAr;
    public String nameHi;
    public String icon;
    public String localIcon;
    public int status;
    public int sort;

    /**
     * Empty constructor for building a page entry outside a Parcel.
     */
    public PageConfigBean() {
    }

    /**
     * Parcel order is page, nameEn, nameHi, nameAr, icon, localIcon, status, sort, which differs
     * from the field declaration order. Keep it identical to writeToParcel, because swapping
     * nameHi and nameAr on one side only would put the nameAr value into nameHi.
     */
    public PageConfigBean(Parcel in) {
        page = in.readString();
        nameEn = in.readString();
        nameHi = in.readString();
        nameAr = in.readString();
        icon = in.readString();
        localIcon = in.readString();
        status = in.readInt();
        sort = in.readInt();
    }

    public static final Creator<PageConfigBean> CREATOR = new Creator<PageConfigBean>() {
        @Override
        public PageConfigBean createFromParcel(Parcel in) {
            return new PageConfigBean(in);
        }

        @Override
        public PageConfigBean[] newArray(int size) {
            return new PageConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(page);
        dest.writeString(nameEn);
        dest.writeString(nameHi);
        dest.writeString(nameAr);
        dest.writeString(icon);
        dest.writeString(localIcon);
        dest.writeInt(status);
        dest.writeInt(sort);
    }
}
