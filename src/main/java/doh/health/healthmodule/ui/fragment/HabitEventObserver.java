package doh.health.healthmodule.ui.fragment;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import network.RequestManager;

/**
 * An event a health page reloads on. The habits were edited elsewhere: the list is loaded again.
 * Type 1 on the water log: the water settings changed, the water log loads them again.
 */
public class HabitEventObserver implements Observer<Object> {
    private HealthHabitFragment fragment;
    private WaterInTakeFragment waterInTake;
    private final int type;

    public HabitEventObserver(HealthHabitFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public HabitEventObserver(WaterInTakeFragment fragment, int type) {
        this.waterInTake = fragment;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment != null) {
            HealthHabitFragment.refreshHabits(fragment);
        } else if (type == 1 && waterInTake.isAdded()) {
            RequestManager.subscribe(new LoadingCallback<WaterIntakeConfigBean>(waterInTake.requireActivity()) {
                @Override
                public void success(BaseResponse<WaterIntakeConfigBean> response) {
                    if (waterInTake.isAdded()) waterInTake.showConfig(response.response);
                }
            }, RequestManager.getApi().getWaterIntakeConfig(new HashMap<>()));
        }
    }
}
