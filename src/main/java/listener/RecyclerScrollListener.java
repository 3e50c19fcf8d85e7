package listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.homemodule.R;
import doh.health.homemodule.ui.fragment.NotifyFragment;

/**
 * The status bar over the notification list: white once the list is scrolled, the page's tint at
 * the top.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final NotifyFragment fragment;

    public RecyclerScrollListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int color = recyclerView.canScrollVertically(-1) ? R.color.white : R.color.color_C7ECEC;
        if (color == fragment.statusBarColor) return;
        fragment.statusBarColor = color;
        fragment.changeStatusBarColorState(false);
    }
}
