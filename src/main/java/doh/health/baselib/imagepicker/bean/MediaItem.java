/*
 * Holds a path and name fixed at construction, plus a mutable type, duration, date and checked
 * flag, and carries all six across a Parcel. Reading is positional, so writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package doh.health.baselib.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One picked or pickable file of the media store: its path and name, type, length and date. */
public class MediaItem implements Parcelable {
    private final String path;
    private final String name;
    private int mediaType;
    private long duration;
    private long addDate;
    private boolean checkStatus;

    public MediaItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, an int, two longs, then one byte
     * for the flag.
     */
    protected MediaItem(Parcel in) {
        path = in.readString();
        name = in.readString();
        mediaType = in.readInt();
        duration = in.readLong();
        addDate = in.readLong();
        // Any nonzero byte counts as checked, and writeToParcel writes only 1 or 0.
        checkStatus = in.readByte() != 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild single items and arrays of them from a Parcel.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(mediaType);
        dest.writeLong(duration);
        dest.writeLong(addDate);
        // The boolean travels as a byte, with true as 1 and false as 0.
        dest.writeByte((byte) (checkStatus ? 1 : 0));
    }
}
