/*
 * Parcelable holder of three strings, event, type and json, that writes them to a Parcel and reads
 * them back in the same order, while getKey joins event and type into one lookup string.
 */
package com.ellaria.framework.events.livedata;

import android.os.Parcel;
import android.os.Parcelable;

public class EventWrapper implements Parcelable
{
	public EventWrapper(String event, String type, String json)
	{
		super();
		this.event = event;
		this.type = type;
		this.json = json;
	}

	/**
	 * Leaves json null, so writeToParcel then writes a null string for it.
	 */
	public EventWrapper(String event, String type)
	{
		super();
		this.event = event;
		this.type = type;
	}
	
	/**
	 * Must read in the order writeToParcel writes: event, type, json.
	 */
	public EventWrapper(Parcel in)
	{
		this.event = in.readString();
		this.type = in.readString();
		this.json = in.readString();
	}
	
	public static final Creator<EventWrapper> CREATOR = new EventWrapperCreator();

	String event;
	
	String type;
	
	String json;
	
	/**
	 * Concatenates with no separator, so event "ab" with type "c" and event "a" with type "bc"
	 * both give "abc".
	 */
	public String getKey()
	{
		return event + type;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(", event='").append(event).append('\'');
		sb.append(", type='").append(type).append('\'');
		sb.append(", json='").append(json).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(event);
		dest.writeString(this.type);
		dest.writeString(this.json);
	}
}
