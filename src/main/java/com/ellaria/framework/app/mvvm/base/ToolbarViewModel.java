/*
 * Toolbar state bound by the base fragment layout: visibility, title, navigation and
 * positive-button icons, text, enabled flags, colour and click listeners. The base fragment's
 * initToolbar sets visibility, navigation enabled, the arrow icon and a click that pops the back
 * stack. Fields that it does not set start with no value.
 */
package com.ellaria.framework.app.mvvm.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellaria.framework.app.mvvm.extension.UnPeekLiveData;

public class ToolbarViewModel extends ViewModel {

    /**
     * Click listeners are held in UnPeekLiveData rather than MutableLiveData, unlike the other
     * fields.
     */
    public UnPeekLiveData<View.OnClickListener> navigationClick = new UnPeekLiveData<>();
    public UnPeekLiveData<View.OnClickListener> positiveClick = new UnPeekLiveData<>();

    public MutableLiveData<Boolean> toolBarVisible = new MutableLiveData<>();
    public MutableLiveData<Drawable> navigationIcon = new MutableLiveData<>();
    public Drawable defaultNavigationDrawable;
    public MutableLiveData<CharSequence> title = new MutableLiveData<>();
    public MutableLiveData<Drawable> positiveIcon = new MutableLiveData<>();
    public MutableLiveData<CharSequence> positiveText = new MutableLiveData<>();

    public MutableLiveData<Boolean> positiveVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> positiveEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> navigationEnabled = new MutableLiveData<>();
    public MutableLiveData<Integer> backgroundColor = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoNavigationBack = new MutableLiveData<>();

    protected LifecycleOwner activityOwner;
    /**
     * Only stores the owner in activityOwner for subclasses; nothing in this class reads it.
     */
    public void setActivityOwner(LifecycleOwner owner){
        this.activityOwner = owner;
    }
}
