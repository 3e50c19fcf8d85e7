/*
 * Tip content for a pass: four localised texts and a url, parcelled in one fixed order. Each text
 * nests as a StringLanguage Parcelable rebuilt with that class's loader, and the url follows as a
 * plain string.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class AlhosnPassesTipsBean implements Parcelable {
    public static final Creator<AlhosnPassesTipsBean> CREATOR = new Creator<AlhosnPassesTipsBean>() {
        public AlhosnPassesTipsBean createFromParcel(Parcel parcel) {
            return new AlhosnPassesTipsBean(parcel);
        }
        public AlhosnPassesTipsBean[] newArray(int size) {
            return new AlhosnPassesTipsBean[size];
        }
    };
    public StringLanguage title;
    public StringLanguage content;
    public StringLanguage redirectTag;
    public StringLanguage cancelTag;
    public String url;

    /**
     * Reads title, content, redirectTag, cancelTag, then url, the same order writeToParcel writes;
     * reordering either side shifts the texts into the wrong fields.
     */
    public AlhosnPassesTipsBean(Parcel parcel) {
        this.title = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.content = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.redirectTag = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.cancelTag = parcel.readParcelable(StringLanguage.class.getClassLoader());
        this.url = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // writeParcelable accepts null, and the matching readParcelable in the constructor returns
        // null for it.
        parcel.writeParcelable(title, flags);
        parcel.writeParcelable(content, flags);
        parcel.writeParcelable(redirectTag, flags);
        parcel.writeParcelable(cancelTag, flags);
        parcel.writeString(url);
    }
}
