/*
 * Callback for a row tap, given the row view and its position.
 */
package doh.health.mymodule.ui.adapter.listener;

import android.view.View;

public interface OnItemClickListener {
    void clickItem(View itemView, int position);
}
