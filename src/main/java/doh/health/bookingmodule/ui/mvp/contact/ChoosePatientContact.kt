/*
 * View callbacks for choosing a patient: a nullable user list, a selected family member paired
 * with its user, and one user's details.
 */
package doh.health.bookingmodule.ui.mvp.contact

import com.ellaria.framework.app.mvp.IBaseView
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.UserTBean

interface ChoosePatientContact {
    interface IChoosePatientView : IBaseView {
        fun showPatientList(data: MutableList<UserTBean>?)
        fun showSelectedPatient(memberInfoBean: FamilyMemberInfoBean?, userInfo: UserTBean)
        fun showPatientInfo(userBean: UserTBean)
    }
}
