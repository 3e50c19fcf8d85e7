/*
 * Wraps a list of PageConfigBean entries so the whole page configuration can cross a Parcel as one
 * object.
 */
package doh.health.baselib.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public class PageConfigListBean implements Parcelable {
    public List<PageConfigBean> pageList;

    public PageConfigListBean() {
    }

    public PageConfigListBean(Parcel in) {
        // Each entry is rebuilt through PageConfigBean.CREATOR. A list written as null reads back
        // as null.
        pageList = in.createTypedArrayList(PageConfigBean.CREATOR);
    }

    public static final Creator<PageConfigListBean> CREATOR = new Creator<PageConfigListBean>() {
        @Override
        public PageConfigListBean createFromParcel(Parcel in) {
            return new PageConfigListBean(in);
        }

        @Override
        public PageConfigListBean[] newArray(int size) {
            return new PageConfigListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeTypedList writes the list size and then each entry through
        // PageConfigBean.writeToParcel.
        dest.writeTypedList(pageList);
    }
}
