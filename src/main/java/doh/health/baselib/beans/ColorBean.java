/*
 * Holds a color string with float transparency and position values, sent through a Parcel inside
 * CertificateItemBean's colorList.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ColorBean implements Parcelable {
    public String value;
    public float transparency;
    public float position;

    /**
     * This is the only constructor and it takes a Parcel. It reads value, transparency and
     * position in the order writeToParcel writes them.
     */
    public ColorBean(Parcel in) {
        value = in.readString();
        transparency = in.readFloat();
        position = in.readFloat();
    }

    public static final Creator<ColorBean> CREATOR = new Creator<ColorBean>() {
        @Override
        public ColorBean createFromParcel(Parcel in) {
            return new ColorBean(in);
        }

        @Override
        public ColorBean[] newArray(int size) {
            return new ColorBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeFloat(transparency);
        dest.writeFloat(position);
    }
}
