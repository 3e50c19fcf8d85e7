/*
 * Declares four view callbacks for water statistics per period. The daily one takes
 * WaterIntakeStatisticDataBean records, while the weekly, monthly and yearly ones take
 * WaterIntakeDataBean records. The presenter interface adds no methods.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.WaterIntakeDataBean;
import doh.health.baselib.beans.WaterIntakeStatisticDataBean;
import java.util.List;

/**
 * Contract pairing the view and presenter of the water statistics.
 */
public interface WaterStatisticContact {

    interface IWaterStatisticView extends IBaseView {

        /**
         * The only callback that uses the statistic bean type.
         */
        void showDailyStats(List<WaterIntakeStatisticDataBean> data);

        void showWeeklyStats(List<WaterIntakeDataBean> data);

        void showMonthlyStats(List<WaterIntakeDataBean> data);

        void showYearlyStats(List<WaterIntakeDataBean> response);
    }

    interface IWaterStatisticPresenter extends IBasePresenter {

    }

}
