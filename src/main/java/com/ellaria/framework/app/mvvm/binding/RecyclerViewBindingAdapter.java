/*
 * Data binding adapters that attach an adapter and a layout manager to a RecyclerView, feed lists
 * into a ListAdapter and scroll when items are inserted. submitList, autoScroll and
 * notifyCurrentListChanged all read recyclerView.getAdapter(), so they have an effect only after
 * the adapter attribute has been applied. The only shared state is a weak map from each adapter to
 * its auto-scroll observer, which lets a rebind swap that observer instead of stacking another.
 */
package com.ellaria.framework.app.mvvm.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import debug.DebugFlags;

public class RecyclerViewBindingAdapter {

    /**
     * Keys are weak, so an adapter that is no longer referenced elsewhere can be collected. A
     * registered adapter holds its observer strongly, so the weak value stays readable for as long
     * as the observer is registered.
     */
    private static final Map<RecyclerView.Adapter, WeakReference<RecyclerView.AdapterDataObserver>> AUTO_SCROLL_OBSERVERS = new WeakHashMap<>();

    @BindingAdapter(requireAll = false, value = "adapter")
    public static void bindAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter(requireAll = false, value = "submitList")
    public static void bindSubmitList(RecyclerView recyclerView, List list) {

        if (recyclerView.getAdapter() != null) {
            // The cast assumes a ListAdapter and throws ClassCastException for any other adapter
            // type, while a missing adapter drops the list silently.
            ListAdapter listAdapter = (ListAdapter) recyclerView.getAdapter();
            listAdapter.submitList(list);
        }
    }

    @BindingAdapter(requireAll = false, value = "layoutManager")
    public static void bindLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {

        try {
            // setLayoutManager throws IllegalArgumentException when the manager is already
            // attached to another RecyclerView; that case is swallowed, and the view keeps its
            // previous layout manager.
            recyclerView.setLayoutManager(layoutManager);

        } catch (IllegalArgumentException iae) {

            // 忽略設定 LayoutManager 時的例外
            iae.getMessage();
            boolean debug = DebugFlags.flag;
        }

    }

    @BindingAdapter(requireAll = false, value = {"autoScrollToTopWhenInsert", "autoScrollToBottomWhenInsert"})
    public static void bindAutoScroll(RecyclerView recyclerView, boolean autoScrollToTopWhenInsert, boolean autoScrollToBottomWhenInsert) {
        // Without an adapter nothing is registered, so this binding must run after the adapter
        // binding.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // The observer registered by an earlier bind on this adapter is replaced.
            WeakReference<RecyclerView.AdapterDataObserver> previousRef = AUTO_SCROLL_OBSERVERS.get(adapter);
            RecyclerView.AdapterDataObserver previous = previousRef != null ? previousRef.get() : null;
            if (previous != null) {
                adapter.unregisterAdapterDataObserver(previous);
            }
            // Both flags are captured at bind time, and top wins if both are true. With the bottom
            // flag, inserting 3 items into a list that then holds 10 scrolls to position 9.
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (autoScrollToTopWhenInsert) {
                        //自動滾動到首項
                        recyclerView.scrollToPosition(0);
                    } else if (autoScrollToBottomWhenInsert) {
                        //自動滾動到末項
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }
            };
            adapter.registerAdapterDataObserver(observer);
            AUTO_SCROLL_OBSERVERS.put(adapter, new WeakReference<>(observer));
        }
    }

    @BindingAdapter(requireAll = false, value = "notifyCurrentListChanged")
    public static void bindNotifyCurrentListChanged(RecyclerView recyclerView, boolean notify) {
        if (notify) {
            // Only true triggers a full refresh, and a missing adapter throws NullPointerException
            // here.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
