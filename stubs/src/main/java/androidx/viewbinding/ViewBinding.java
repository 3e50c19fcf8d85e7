// Stand-in for androidx.databinding:viewbinding (its AAR is not served here): the interface the
// project's hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
