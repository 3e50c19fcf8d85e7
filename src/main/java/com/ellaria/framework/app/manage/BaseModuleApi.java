/*
 * Routing contract that turns a string key into an Activity class, a Fragment class or a new
 * Fragment instance, and returns one configured string through getMainActivityIncFragments.
 */
package com.ellaria.framework.app.manage;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.exception.InvaildPathException;

public interface BaseModuleApi {


    Class<Activity> getActivity(String activityClass);

    Fragment getFragment(String fragmentClass);

    Class<Fragment> getFragmentClass(String fragmentClass);

    Class getFragmentOrActivity(String fragmentClass) throws InvaildPathException;
    String getMainActivityIncFragments();

}
