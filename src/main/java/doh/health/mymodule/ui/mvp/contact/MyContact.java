/*
 * Groups the view contracts of a family of screens as nested interfaces of a final holder class,
 * each extending IBaseView. Half of them add nothing to IBaseView; the rest declare the callbacks
 * by which loaded data, results and errors are handed to a screen. Three callbacks carry the
 * widget to update along with the data, so the implementation draws into what it is given instead
 * of finding it again.
 */
package doh.health.mymodule.ui.mvp.contact;

import android.widget.ImageView;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AlhosnPassesListBean;
import doh.health.baselib.beans.AppointmentsBean;
import doh.health.baselib.beans.CertificateListBean;
import doh.health.baselib.beans.FamilyMemberInfoBean;
import doh.health.baselib.beans.FeedbackSubmitBean;
import doh.health.baselib.beans.IdentifyParam;
import doh.health.baselib.beans.IssuesBean;
import doh.health.baselib.beans.MemberBean;
import doh.health.baselib.beans.MemberList;
import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.beans.PhotoBean;
import doh.health.baselib.beans.SettingSoundBean;
import doh.health.baselib.beans.UserTBean;
import doh.health.baselib.beans.VaccinationRecordBean;
import doh.health.baselib.network.param.UserMemberInfoParam;
import doh.health.baselib.network.param.UserProfileParam;
import doh.health.baselib.ui.widget.photoview.SelectAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view contracts of the "My" tab's screens, one nested interface per screen.
 */
public final class MyContact {

    public interface IAccountDeleteView extends IBaseView {
    }

    public interface IAddFamilyMemberView extends IBaseView {

        /**
         * Hands the screen a message text to show; success has its own callback without arguments.
         */
        void showMessage(String message);

        void onAddMemberSuccess();
    }

    public interface IAddressManagementView extends IBaseView {
    }

    public interface IAppointmentItemView extends IBaseView {


        void refreshItem();
    }

    public interface IAppointmentView extends IBaseView {

        /**
         * Receives the loaded appointments; the no-data case has its own callback below.
         */
        void showAppointments(List<AppointmentsBean> appointmentList);

        void showEmpty();

    }

    public interface IAvatarView extends IBaseView {


        /**
         * The profile's avatar and a family member's avatar come back through separate callbacks,
         * each with its own parameter type.
         */
        void updateProfileAvatar(UserProfileParam userProfileParam);


        void updateMemberAvatar(UserMemberInfoParam userMemberInfoParam);
    }

    public interface IBindingManageView extends IBaseView {


        void showBindingList(List<UserTBean> bindList);


        /**
         * Gets the target ImageView together with the binding code, face ID and photo, so the
         * implementation fills the image view it is handed.
         */
        void showBindingPhoto(String bindingCode, String faceID, ImageView avatar_iv, PhotoBean photoBean);

        void showBindingResult(String bindingCode, String message);
    }

    public interface IChangePhoneSuccessView extends IBaseView {
    }

    public interface IDataSyncView extends IBaseView {

    }

    public interface IDevicesManagementView extends IBaseView {

    }

    public interface IEmemptionView extends IBaseView {
    }

    public interface IHealthInfoSubView extends IBaseView {
        /**
         * 反馈提交完成后
         */
        void showFeedbackSubmitted(FeedbackSubmitBean bean);
    }

    /**
     * 健康信息
     */
    public interface IHealthInfoView extends IBaseView {

    }

    public interface IIdentityVerificationView extends IBaseView {

        void showIdentityError(String message);

        /**
         * Hands the view an IdentifyParam to submit.
         */
        void submitIdentity(IdentifyParam identifyParam);
    }

    public interface ILabTestView extends IBaseView {

    }

    public interface IMembersManagementView extends IBaseView {

        void showMemberInfo(UserMemberInfoParam userMemberInfoParam);


        /**
         * Errors arrive as two strings: the error channel first, the message second.
         */
        void showMemberError(String errChannel, String msg);
    }

    public interface IMyFamilyMembersView extends IBaseView {

        void showMemberCount(int totalCount);

        void showMemberList(MemberList membersListBean, boolean isRefresh);

        void showCertificates(CertificateListBean certificates);

        void showVaccinationRecord(VaccinationRecordBean vaccinationRecordBean);

        /**
         * Takes the SelectAvatarView and MemberBean along with the fetched details, so the result
         * is drawn into the widget the caller passed.
         */
        void showMemberDetail(FamilyMemberInfoBean familyMemberInfoBean, SelectAvatarView select_avatar_select_view, MemberBean memberBean);

        void showPasses(AlhosnPassesListBean alhosnPassesListBean);

        void showModuleConfig(ModuleConfigListBean moduleConfigListBean);
    }

    /**
     * 我的
     */
    public interface IMyView extends IBaseView {

        void updateMemberList(MemberList membersListBean);


        /**
         * Same shape as showMemberDetail of the family members view.
         */
        void showMemberProfile(FamilyMemberInfoBean familyMemberInfoBean, SelectAvatarView select_avatar_select_view, MemberBean memberBean);

    }

    public interface IPersonalInformationView extends IBaseView {

        /**
         * The shown profile save calls refreshPersonalInfo on PersonalInformationFragment once the
         * server accepts the edit, so the screen shows the stored values.
         */
        void refreshPersonalInfo();
    }

    public interface IPersonalProfileView extends IBaseView {
    }

    public interface IReportDetailView extends IBaseView {

        void showReportFeedback(FeedbackSubmitBean feedbackSubmitBean);
    }

    public interface IReportSettingsView extends IBaseView {
    }

    public interface ISecuritySettingsView extends IBaseView {
    }

    public interface ISettingsView extends IBaseView {

        /**
         * Takes no arguments, so the screen shows its error without a message from the caller.
         */
        void showSettingsError();

        void onUserProfileUpdated(UserProfileParam userProfileParam);

        /**
         * Declared with ArrayList rather than List, so callers must pass that concrete type.
         */
        void showSettingsList(ArrayList<SettingSoundBean> desc);

        void showIssue(IssuesBean item);
    }

    public interface IVaccinationRecordView extends IBaseView {
    }

    public interface IVertifyView extends IBaseView {
    }
}
