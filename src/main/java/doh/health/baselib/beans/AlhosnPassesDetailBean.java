/*
 * Detailed pass record with public fields that crosses component boundaries as a Parcelable. The
 * Parcel constructor and writeToParcel move every field in one shared order that differs from the
 * declaration order: scalar fields, nine boolean flags as bytes, localised texts, nested patient
 * and vaccine objects, typed lists, then the remaining fields. Nested objects and lists are
 * rebuilt through their own CREATORs or class loaders. A field added to one side but not the other
 * shifts every value after it.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AlhosnPassesDetailBean implements Parcelable {
    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty typed
     * array.
     */
    public static final Creator<AlhosnPassesDetailBean> CREATOR = new Creator<AlhosnPassesDetailBean>() {
        public AlhosnPassesDetailBean createFromParcel(Parcel parcel) {
            return new AlhosnPassesDetailBean(parcel);
        }
        public AlhosnPassesDetailBean[] newArray(int size) {
            return new AlhosnPassesDetailBean[size];
        }
    };
    public int id;
    public String icon;
    public String qrcode;
    public String hamlaId;
    public String hamlaName;
    public String background;
    public int hijriYear;
    public StringLanguage type;
    public String code;
    public String cardType;
    public int vaccineShowCount;//单次展示疫苗数量
    public boolean enableIssue;//是否可签发
    public boolean enableStatus;//是否展示状态模块
    /**
     * enShare and enableShare are separate flags, each parcelled in its own byte: enShare is the
     * third flag byte and enableShare the ninth.
     */
    public boolean enShare;
    public boolean enableExpire;//展示过期提醒标签
    public boolean enableTest;//展示单次或者定期检测提醒标签
    public boolean enableVaccine;//展示疫苗相关提醒标签
    public boolean enableExemption;//展示免疫相关提醒标签
    public boolean enableQrCode;//是否展示QrCode
    public boolean enableShare;//是否展示分享
    public int flag;
    public StringLanguage name;
    public StringLanguage title;
    public StringLanguage nationalityInfo;
    public StringLanguage sinceInfo;
    public StringLanguage info;
    public PatientBean patient;
    public List<VaccinesBean> requiredVaccines;
    public List<VaccinesBean> optionalVaccines;
    public VaccineBean vaccine;
    public List<VaccineReserveBean> vaccineReserveList;//疫苗预定列表
    public ArrayList<TestHistoryResultBean> testResults;//检测结果列表
    public StringLanguage medicalStatus;
    public StringLanguage applicationStatus;//申请进度
    public String fontColor;
    public List<ColorBean> colorList;
    public String detailColor;



    /**
     * Fields are not read in declaration order: hamlaId, hamlaName and hijriYear, for example,
     * come after applicationStatus, so compare changes against writeToParcel, not against the
     * field list.
     */
    public AlhosnPassesDetailBean(Parcel parcel) {
        this.id = parcel.readInt();
        this.icon = parcel.readString();
        this.qrcode = parcel.readString();
        this.background = parcel.readString();
        this.type = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.code = parcel.readString();
        this.cardType = parcel.readString();
        this.vaccineShowCount = parcel.readInt();
        // Nine flag bytes follow in this order; each nonzero byte reads as true, and writeToParcel
        // writes only 1 or 0.
        this.enableIssue=parcel.readByte()!=0;
        this.enableStatus=parcel.readByte()!=0;
        this.enShare = parcel.readByte()!=0;
        this.enableExpire = parcel.readByte()!=0;
        this.enableTest = parcel.readByte()!=0;
        this.enableVaccine = parcel.readByte()!=0;
        this.enableExemption = parcel.readByte()!=0;
        this.enableQrCode = parcel.readByte()!=0;
        this.enableShare = parcel.readByte()!=0;
        this.name = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.title = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.nationalityInfo = parcel.readParcelable(StringLanguage.class.getClassLoader());
        // Each nested Parcelable is loaded with its own class's loader, so patient and vaccine
        // rebuild as PatientBean and VaccineBean; a null written there reads back as null.
        this.patient = parcel.readParcelable(PatientBean.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null and an empty list for an
        // empty one; the two vaccine lists are read back to back in the order they were written.
        this.requiredVaccines = parcel.createTypedArrayList(VaccinesBean.CREATOR);
        this.optionalVaccines= parcel.createTypedArrayList(VaccinesBean.CREATOR);
        this.vaccine = parcel.readParcelable(VaccineBean.class.getClassLoader());
        this.vaccineReserveList =  parcel.createTypedArrayList(VaccineReserveBean.CREATOR);
        // createTypedArrayList returns an ArrayList, which is why it can fill testResults,
        // declared as ArrayList rather than List.
        this.testResults = parcel.createTypedArrayList(TestHistoryResultBean.CREATOR);
        this.medicalStatus = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.applicationStatus = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.hamlaId=parcel.readString();
        this.hamlaName=parcel.readString();
        this.hijriYear=parcel.readInt();
        this.sinceInfo=parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.info=parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.flag=parcel.readInt();
        this.fontColor=parcel.readString();
        this.colorList= parcel.createTypedArrayList(ColorBean.CREATOR);
        // detailColor is the last value in the parcel, so new fields appended after it on both
        // sides leave earlier positions untouched.
        this.detailColor=parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads; booleans become single bytes of 1 or
     * 0.
     */
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.icon);
        parcel.writeString(this.qrcode);
        parcel.writeString(this.background);
        parcel.writeParcelable(this.type, flags);
        parcel.writeString(this.code);
        parcel.writeString(this.cardType);
        parcel.writeInt(this.vaccineShowCount);
        parcel.writeByte((byte) (this.enableIssue? 1 : 0));
        parcel.writeByte((byte) (this.enableStatus? 1 : 0));
        parcel.writeByte((byte) (this.enShare?1:0));
        parcel.writeByte((byte) (this.enableExpire?1:0));
        parcel.writeByte((byte) (this.enableTest?1:0));
        parcel.writeByte((byte) (this.enableVaccine?1:0));
        parcel.writeByte((byte) (this.enableExemption?1:0));
        parcel.writeByte((byte) (this.enableQrCode?1:0));
        parcel.writeByte((byte) (this.enableShare?1:0));
        parcel.writeParcelable(this.name, flags);
        parcel.writeParcelable(this.title, flags);
        parcel.writeParcelable(this.nationalityInfo, flags);
        // writeParcelable stores the class name before the object's own fields, which is what lets
        // readParcelable rebuild patient with the right type.
        parcel.writeParcelable(this.patient, flags);
        parcel.writeTypedList(this.requiredVaccines);
        parcel.writeTypedList(this.optionalVaccines);
        parcel.writeParcelable(this.vaccine, flags);
        parcel.writeTypedList(this.vaccineReserveList);
        parcel.writeTypedList(this.testResults);
        parcel.writeParcelable(this.medicalStatus, flags);
        parcel.writeParcelable(this.applicationStatus, flags);
        parcel.writeString(this.hamlaId);
        parcel.writeString(this.hamlaName);
        parcel.writeInt(this.hijriYear);
        parcel.writeParcelable(this.sinceInfo, flags);
        parcel.writeParcelable(this.info, flags);
        parcel.writeInt(this.flag);
        parcel.writeString(this.fontColor);
        // Same field as this.colorList, written as a typed list just before detailColor.
        parcel.writeTypedList(colorList);
        parcel.writeString(this.detailColor);
    }
}
