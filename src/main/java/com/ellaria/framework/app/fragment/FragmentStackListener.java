/*
 * Callback interface for fragment stack events: fragments added, hidden, detached or returned to,
 * the stack going back to its root, and a stack being shown or attached.
 */
package com.ellaria.framework.app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentStackListener {

    void onAddFragment(Fragment fragment);

    void onBackUpFragment(Fragment fragment);

    void onHideFragment(Fragment fragment);

    void onDetachFragment(Fragment fragment);

    void onBackRootFragment();

    void onShowStack(Fragment fragment);

    void onAttachStack(Fragment fragment);


    /**
     * Every callback here does nothing, so a listener can extend this class and override only the
     * events it needs.
     */
    class Simple implements FragmentStackListener {
        @Override
        public void onAddFragment(Fragment fragment) {

        }

        @Override
        public void onBackUpFragment(Fragment fragment) {

        }

        @Override
        public void onHideFragment(Fragment fragment) {

        }

        @Override
        public void onDetachFragment(Fragment fragment) {

        }

        @Override
        public void onBackRootFragment() {

        }

        @Override
        public void onShowStack(Fragment fragment) {

        }

        @Override
        public void onAttachStack(Fragment fragment) {

        }
    }


}
