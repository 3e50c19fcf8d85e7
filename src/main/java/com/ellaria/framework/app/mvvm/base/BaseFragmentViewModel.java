/*
 * Fragment-level view model holding toolbar and loading sub-models, plus one-shot events that an
 * observing fragment turns into toasts, navigation or finishing its activity.
 */
package com.ellaria.framework.app.mvvm.base;

import com.ellaria.framework.app.mvvm.extension.SingleLiveEvent;

public class BaseFragmentViewModel extends BaseViewModel {

    public ToolbarViewModel toolbar = null;
    public LoadingViewModel loading = null;

    {
        // The instance initializer replaces the null defaults, so both sub-models exist before any
        // constructor body runs.
        toolbar = new ToolbarViewModel();
        loading = new LoadingViewModel();
    }

    /**
     * 短吐司中显示内容
     */
    public SingleLiveEvent<String> shortToastEvent = new SingleLiveEvent<>();

    /**
     * 长吐司中显示内容
     */
    public SingleLiveEvent<String> longToastEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> navigationEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> finishActivityEvent = new SingleLiveEvent<>();

    public void longToast(String text) {
        longToastEvent.setValue(text);
    }

    public void shortToast(String text) {
        shortToastEvent.setValue(text);
    }

}
