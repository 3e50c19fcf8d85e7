/*
 * initData loads the target from getSportTarget and shows it through showTarget, which keeps the
 * target field in step with the shown text. A tap on the value opens the number pad at that field.
 * OK sends the new value to setSportTarget, and the value is shown and announced only once the
 * request succeeds.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.View;

import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTargetBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.dialog.ALHealthDataSetDialog;
import doh.health.healthmodule.databinding.FragmentSportTimeSettingBinding;
import network.RequestManager;

/**
 * Sport target (route al://app/health/SportTimeSettingFragment): the daily exercise target in
 * minutes, typed on the number pad and saved at once; the dashboard and home follow it through
 * EVENT_SPORT_TIME_TARGET_CHANGE.
 */
public class SportTimeSettingFragment extends ALBaseFragment<IBaseView, BasePresenter<IBaseView>> implements IBaseView {
    public FragmentSportTimeSettingBinding binding;
    /**
     * The last target shown, in minutes; it seeds the number pad.
     */
    public int target;

    @Override
    public BasePresenter<IBaseView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int onCreateView() {
        return doh.health.healthmodule.R.layout.fragment_sport_time_setting;
    }

    @Override
    public View createContentView() {
        return (binding = FragmentSportTimeSettingBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void initData() {
        binding.setDataLayout.setOnClickListener(v -> showTargetDialog());
        RequestManager.subscribe(new LoadingCallback<SportTargetBean>(requireActivity(), true, getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<SportTargetBean> response) {
                // The target arrives as a string and is parsed; text that is not a whole number
                // makes parseInt throw NumberFormatException.
                showTarget(Integer.parseInt(response.response.target));
            }
        }, RequestManager.getApi().getSportTarget(new HashMap<>()));
    }

    public void showTarget(int minutes) {
        target = minutes;
        binding.tvSetData.setText(String.valueOf(minutes));
    }

    public void showTargetDialog() {
        ALHealthDataSetDialog dialog = new ALHealthDataSetDialog(requireActivity());
        // The pad takes at most three digits, so 999 minutes is the largest target it can enter.
        dialog.setMaxLength(3);
        dialog.setDataUnit("min");
        dialog.setEnableColorAndBg(R.color.color_3bb9ff, R.drawable.shape_radius_3dp_3bb9ff);
        dialog.setDefaultData(String.valueOf(target), true);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            int minutes = dialog.getData();
            HashMap<String, Object> map = new HashMap<>();
            map.put("target", minutes);
            RequestManager.subscribe(new LoadingCallback<Object>(requireActivity(), true, getString(R.string.loading)) {
                @Override
                public void success(BaseResponse<Object> response) {
                    // The text and the target field change only in success, so a failed save
                    // leaves the old target shown.
                    showTarget(minutes);
                    LiveEventBus.get("EVENT_SPORT_TIME_TARGET_CHANGE").post(minutes);
                }
            }, RequestManager.getApi().setSportTarget(map));
            // The dialog closes right after the request is sent, without waiting for its answer.
            dialog.dismiss();
        });
        dialog.show();
    }
}
