package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The report entry page, which only navigates. */
class ReportIssuePresenter : BasePresenter<MyContact.IReportSettingsView>()
