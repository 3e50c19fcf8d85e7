/*
 * Lets the platform unparcel ReceiveSendInfo values: each object is rebuilt by the type's Parcel
 * constructor, and each array is allocated empty.
 */
package r0;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellaria.framework.utils.ReceiveSendInfo;

/**
 * Makes ReceiveSendInfo objects from a Parcel.
 */
public class ReceiveSendInfoCreator implements Parcelable.Creator<ReceiveSendInfo> {
    @Override
    public ReceiveSendInfo createFromParcel(Parcel source) {
        return new ReceiveSendInfo(source);
    }

    @Override
    public ReceiveSendInfo[] newArray(int size) {
        // Slots start null; the caller fills them.
        return new ReceiveSendInfo[size];
    }
}
