/*
 * Rebuilds EventWrapper objects through the EventWrapper(Parcel) constructor, and makes empty
 * typed arrays of a given size for Parcel's array reads.
 */
package com.ellaria.framework.events.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes EventWrapper objects from a Parcel.
 */
class EventWrapperCreator implements Parcelable.Creator<EventWrapper> {
    @Override
    public EventWrapper createFromParcel(Parcel source) {
        return new EventWrapper(source);
    }

    @Override
    public EventWrapper[] newArray(int size) {
        return new EventWrapper[size];
    }
}
