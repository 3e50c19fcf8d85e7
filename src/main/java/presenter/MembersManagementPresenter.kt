package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The presenter of a member's management; the screen sends its requests with the callbacks below. */
class MembersManagementPresenter : BasePresenter<MyContact.IMembersManagementView>()
