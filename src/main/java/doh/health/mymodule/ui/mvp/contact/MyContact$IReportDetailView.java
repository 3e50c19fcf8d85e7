package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.FeedbackSubmitBean;

public interface MyContact$IReportDetailView extends IBaseView {

    /**
     * Receives the feedback result for the report being shown.
     */
    void showReportFeedback(FeedbackSubmitBean feedbackSubmitBean);
}
