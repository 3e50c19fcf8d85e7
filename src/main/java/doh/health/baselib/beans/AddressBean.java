/*
 * Mutable address record that can cross Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor move the same fifteen fields in one fixed order: ten
 * strings, the two coordinates, the two flags as bytes, then phoneCountryCode. The no-arg
 * constructor and setters build an instance by hand. CREATOR is the entry point Android uses to
 * rebuild one from a parcel.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AddressBean implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild an address, which delegates to the Parcel
     * constructor; newArray only allocates an empty typed array of the given size.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        public AddressBean createFromParcel(Parcel parcel) {
            return new AddressBean(parcel);
        }
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
    private boolean isDefaultAddress;
    private boolean isSelected;
    private String addressName;
    private String alhosnProfileId;
    private String addressId;
    private String emirate;
    private String houseNumber;
    /**
     * This default survives only through the no-arg constructor; the Parcel constructor overwrites
     * it with whatever was written, null included.
     */
    private String areaOrStreet = "ChangAn Street";
    private String buildingName;
    private String email;
    private String landmark;
    private String mobileNumber;
    private String phoneCountryCode;
    private double latitude;
    private double longitude;

    /**
     * Leaves every other field null, false or 0.0, so a hand-built address has no id and sits at
     * latitude 0, longitude 0 until the setters run.
     */
    public AddressBean() {

    }

    /**
     * Reads must follow writeToParcel exactly, since a parcel holds values without names; swapping
     * two string reads, for example, would silently put email into buildingName.
     */
    public AddressBean(Parcel parcel) {
        addressName = parcel.readString();
        alhosnProfileId = parcel.readString();
        addressId = parcel.readString();
        emirate = parcel.readString();
        houseNumber = parcel.readString();
        buildingName = parcel.readString();
        areaOrStreet = parcel.readString();
        email = parcel.readString();
        mobileNumber = parcel.readString();
        landmark = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isDefaultAddress = parcel.readByte() != 0;
        isSelected = parcel.readByte() != 0;
        // phoneCountryCode is the last value in the parcel, so a new field appended after it on
        // both sides leaves every earlier position unchanged.
        phoneCountryCode = parcel.readString();
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAlhosnProfileId() {
        return alhosnProfileId;
    }

    public String getAreaOrStreet() {
        return areaOrStreet;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmirate() {
        return emirate;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getLandmark() {
        return landmark;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAlhosnProfileId(String alhosnProfileId) {
        this.alhosnProfileId = alhosnProfileId;
    }

    public void setAreaOrStreet(String areaOrStreet) {
        this.areaOrStreet = areaOrStreet;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmirate(String emirate) {
        this.emirate = emirate;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; any field added, removed
     * or moved here must change there in the same place.
     */
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(addressName);
        parcel.writeString(alhosnProfileId);
        parcel.writeString(addressId);
        parcel.writeString(emirate);
        parcel.writeString(houseNumber);
        parcel.writeString(buildingName);
        parcel.writeString(areaOrStreet);
        parcel.writeString(email);
        parcel.writeString(mobileNumber);
        parcel.writeString(landmark);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        // Parcel has no boolean write here, so each flag is stored as a byte, 1 for true and 0 for
        // false.
        parcel.writeByte((byte)(isDefaultAddress ? 1 : 0));
        parcel.writeByte((byte)(isSelected ? 1 : 0));
        parcel.writeString(phoneCountryCode);
    }
}
