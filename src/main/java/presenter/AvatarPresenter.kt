package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The avatar screen; it saves the avatar with [UpdateProfileObserver] or [UpdateMemberObserver]. */
class AvatarPresenter : BasePresenter<MyContact.IAvatarView>()
