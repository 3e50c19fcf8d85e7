/*
 * Pass summary record with public fields that crosses component boundaries as a Parcelable. Its
 * only constructor reads a parcel in the same order writeToParcel writes, which differs from the
 * field declaration order. Localised texts and tips nest as their own Parcelables, and colorList
 * travels as a typed list through ColorBean.CREATOR.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed when code is shrunk.
 */
@Keep
public class AlhosnPassesBean implements Parcelable {
    public static final Creator<AlhosnPassesBean> CREATOR = new Creator<AlhosnPassesBean>() {
        public AlhosnPassesBean createFromParcel(Parcel parcel) {
            return new AlhosnPassesBean(parcel);
        }
        public AlhosnPassesBean[] newArray(int size) {
            return new AlhosnPassesBean[size];
        }
    };
    public boolean canBeAdd;
    public String icon;
    public int id;
    public StringLanguage name;
    public StringLanguage description;
    public int status;
    public String code;
    public String cardType;
    public int flag;
    public String expires;
    public String dynamicPic;
    public String color;
    public boolean enableQrCode;
    public String background;
    public String fontColor;
    public AlhosnPassesTipsBean tips;
    public List<ColorBean> colorList;

    /**
     * Read order here is id, icon, name, description, status, code, cardType, flag, expires,
     * background, dynamicPic, canBeAdd, color, enableQrCode, colorList, fontColor, tips; check any
     * change against writeToParcel rather than the field list.
     */
    public AlhosnPassesBean(Parcel parcel) {
        this.id = parcel.readInt();
        this.icon = parcel.readString();
        // readParcelable first reads the class name that writeParcelable stored, then loads it
        // with StringLanguage's class loader; a null written there reads back as null.
        this.name = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.description = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.status = parcel.readInt();
        this.code = parcel.readString();
        this.cardType = parcel.readString();
        this.flag = parcel.readInt();
        this.expires = parcel.readString();
        this.background = parcel.readString();
        this.dynamicPic = parcel.readString();
        this.canBeAdd = parcel.readByte()!= 0;
        this.color = parcel.readString();
        this.enableQrCode = parcel.readByte()!= 0;
        // A list written as null comes back as null and an empty list comes back empty, so the two
        // cases stay distinct across the parcel.
        this.colorList = parcel.createTypedArrayList(ColorBean.CREATOR);
        this.fontColor = parcel.readString();
        this.tips = parcel.readParcelable(AlhosnPassesTipsBean.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor's read order; the booleans become bytes 1 or 0.
     */
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.icon);
        parcel.writeParcelable(this.name, flags);
        parcel.writeParcelable(this.description, flags);
        parcel.writeInt(this.status);
        parcel.writeString(this.code);
        parcel.writeString(this.cardType);
        parcel.writeInt(this.flag);
        parcel.writeString(this.expires);
        parcel.writeString(this.background);
        parcel.writeString(this.dynamicPic);
        parcel.writeByte((byte) (this.canBeAdd ? 1 : 0));
        parcel.writeString(this.color);
        parcel.writeByte((byte)(this.enableQrCode? 1 : 0));
        parcel.writeTypedList(this.colorList);
        parcel.writeString(this.fontColor);
        parcel.writeParcelable(this.tips,flags);
    }
}
