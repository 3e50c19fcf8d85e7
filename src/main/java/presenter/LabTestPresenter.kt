package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The lab test list, which loads nothing of its own. */
class LabTestPresenter : BasePresenter<MyContact.ILabTestView>()
