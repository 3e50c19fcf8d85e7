/*
 * Describes one certificate entry, with its names, image, colors and icons, and flattens it to a
 * Parcel along with its nested StringLanguage and ColorBean values.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CertificateItemBean implements Parcelable {
    public StringLanguage name;
    public String id;
    public String pic;
    public StringLanguage type;
    public int bgColor;
    public List<ColorBean> colorList;
    public String fontColor;
    public String homeIcon;

    /**
     * Empty constructor for building the entry field by field outside a Parcel.
     */
    public CertificateItemBean() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them: name, id, pic, type, bgColor,
     * colorList, fontColor, homeIcon. Reordering either side alone breaks every later read.
     */
    public CertificateItemBean(Parcel in) {
        name = in.readParcelable(StringLanguage.class.getClassLoader());
        id = in.readString();
        pic = in.readString();
        type = in.readParcelable(StringLanguage.class.getClassLoader());
        bgColor = in.readInt();
        // colorList is rebuilt through ColorBean.CREATOR, so ColorBean's own read and write order
        // must also stay matched.
        colorList = in.createTypedArrayList(ColorBean.CREATOR);
        fontColor = in.readString();
        homeIcon = in.readString();
    }

    public static final Creator<CertificateItemBean> CREATOR = new Creator<CertificateItemBean>() {
        @Override
        public CertificateItemBean createFromParcel(Parcel in) {
            return new CertificateItemBean(in);
        }

        @Override
        public CertificateItemBean[] newArray(int size) {
            return new CertificateItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(name, flags);
        dest.writeString(id);
        dest.writeString(pic);
        dest.writeParcelable(type, flags);
        dest.writeInt(bgColor);
        dest.writeTypedList(colorList);
        dest.writeString(fontColor);
        dest.writeString(homeIcon);
    }
}
