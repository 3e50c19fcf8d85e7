/*
 * Feeds a ViewPager2 from a list of existing Fragment instances held by the caller. Page ids are
 * identity hashes of those fragments, and containsItem checks an id against the current list.
 * setFragments swaps the list and refreshes every page. createFragment returns the stored
 * instance, first removing it from the FragmentManager if it is still added, so the adapter can
 * attach it again.
 */
package doh.health.baselib.ui.widget;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BlueMainPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;
    private final FragmentManager mFragmentManager;


    public BlueMainPagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        mFragmentManager = fragmentManager;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        //将复用的Fragment从FragmentManager管理器中移除
        Fragment fragment = mFragments.get(position);
        // commitNow applies the removal at once, before the adapter adds the fragment. Any failure
        // is swallowed, and the same instance is returned either way.
        if (mFragmentManager != null && fragment.isAdded()) {
            try {
                mFragmentManager.beginTransaction().remove(fragment).commitNow();
            } catch (Exception ignored) {
            }
        }
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        Log.i("jd", "fragment=" + mFragments.size());
        return mFragments.size();
    }

    /** Pages are keyed by their fragment, so a page that setFragments moves shows in its new slot. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : mFragments) {
            if (System.identityHashCode(fragment) == itemId) return true;
        }
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }
}
