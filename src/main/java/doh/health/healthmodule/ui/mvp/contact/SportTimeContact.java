package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.SportTimeDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import doh.health.baselib.beans.SportTimeItemDataBean;
import java.util.List;

/**
 * Contract pairing the view and presenter of the sport log.
 */
public interface SportTimeContact {

    interface ISportTimeView extends IBaseView {

        void showDailyTimes(List<SportTimeDataBean> dataList);

        void showWeeklyTimes(List<SportTimeDataBean2> dataList);

        /** The record at this index was deleted. */
        void showGoalDialog(int index);

        void showItemDetail(SportTimeItemDataBean bean);

        void showTimeRange(int position, long beginTime, long endTime);
    }

    interface ISportTimePresenter extends IBasePresenter {

    }

}
