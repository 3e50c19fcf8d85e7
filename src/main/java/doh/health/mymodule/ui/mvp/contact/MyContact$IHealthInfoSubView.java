package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.FeedbackSubmitBean;

/**
 * The screen's only callback receives the submitted feedback result.
 */
public interface MyContact$IHealthInfoSubView extends IBaseView {
    /**
     * 反馈提交完成后
     */
    void showFeedbackSubmitted(FeedbackSubmitBean bean);
}
