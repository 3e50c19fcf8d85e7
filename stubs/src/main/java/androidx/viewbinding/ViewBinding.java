/*
 * Stand-in for androidx.databinding:viewbinding, which the registry here doesn't serve: the
 * interface that the app's hand-written binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
