package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A drink of the water log was changed: the view takes the new amount and time at its position.
 */
public class ReviseRecordCallback extends LoadingCallback<Object> {
    private final WaterIntakePresenter presenter;
    private final int position;
    private final int amount;
    private final long time;

    public ReviseRecordCallback(WaterIntakePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText, int position, int amount, long time) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.position = position;
        this.amount = amount;
        this.time = time;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() != null) presenter.getRootView().showIntakeRecord(position, amount, time);
    }
}
