/*
 * Parcelable holder of a MIME type and a path string; CREATOR gives Android the entry point for
 * rebuilding it from a Parcel.
 */
package com.ellaria.framework.utils;

import android.os.Parcel;
import android.os.Parcelable;

import r0.ReceiveSendInfoCreator;

public class ReceiveSendInfo implements Parcelable{

	  public String mimeType;
	  public String path;
	
	  public static final Creator<ReceiveSendInfo> CREATOR = new ReceiveSendInfoCreator();

	  public ReceiveSendInfo()
	  {
	}

	  /**
	   * Reads must stay in mimeType-then-path order to match writeToParcel, or the two values come
	   * back swapped.
	   */
	  public ReceiveSendInfo(Parcel source)
	  {
	    this.mimeType = source.readString();
	    this.path = source.readString();
	  }

	  public String toString()
	  {
	    return "mimeType : [" + this.mimeType + "] ,path : [" + this.path + "]";
	  }

	  public int describeContents()
	  {
	    return 0;
	  }

	  public void writeToParcel(Parcel dest, int flags)
	  {
	    dest.writeString(this.mimeType);
	    dest.writeString(this.path);
	  }
	
}
