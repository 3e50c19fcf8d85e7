/*
 * Declares the callbacks a presenter uses to drive the water log view: daily and weekly intake
 * lists, the intake configuration, a save acknowledgement and single-record views. The presenter
 * interface adds nothing to IBasePresenter.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.beans.WaterIntakeDataBean;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import java.util.List;

/**
 * Contract pairing the view and presenter of the water log.
 */
public interface WaterInTakeContact {

    interface IWaterInTakeView extends IBaseView {

        void showWeeklyIntakes(List<WaterIntakeDataBean> data);

        void showDailyIntakes(List<WaterIntakeDataBean> data);

        void showConfig(WaterIntakeConfigBean bean);

        void saveSuccess();

        /**
         * Takes a position, an amount and a time as separate values rather than as a bean.
         */
        void showIntakeRecord(int position, int amount, long time);

        void showItemDetail(WaterIntakeItemDataBean bean);

        /** The record was deleted. */
        void showItemUpdate(WaterIntakeItemDataBean bean);
    }

    interface IWaterInTakePresenter extends IBasePresenter {

    }

}
