// Stand-in for androidx.viewbinding:viewbinding (Google's AAR, not served by the registry here):
// the interface that the hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
