package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The report form; the screen submits it with a [FeedbackSubmitCallback]. */
class ReportDetailPresenter : BasePresenter<MyContact.IReportDetailView>()
