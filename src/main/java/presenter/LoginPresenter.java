package presenter;

import android.text.TextUtils;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.LoginBean;
import doh.health.baselib.beans.PatientBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.shield.mvp.login.contact.LoginContact;

/**
 * The login screen's input rules: the button is enabled for a phone number, and in password mode
 * also for a password. The login answers are stored through saveLogin.
 */
public class LoginPresenter extends BasePresenter<LoginContact.ILoginView> {

    /** Password mode: both the phone and the password are needed. */
    public void onPasswordLoginSelected(String phone, String label, String password) {
        LoginContact.ILoginView view = getRootView();
        if (view != null) {
            view.refreshLoginUI(!TextUtils.isEmpty(phone), !TextUtils.isEmpty(password));
        }
    }

    /** OTP mode: the phone alone. */
    public void onOtpLoginSelected(String phone, String label) {
        LoginContact.ILoginView view = getRootView();
        if (view != null) {
            view.refreshLoginUI(!TextUtils.isEmpty(phone), false);
        }
    }

    /**
     * Keeps the signed-in user: the token, the number (code and digits, "971500000000") as its
     * digits ("500000000") with its calling code ("971"), the patient ids and, when the identity is
     * verified, the patient.
     */
    public static void saveLogin(LoginBean bean, String phoneNumber, String countryCode) {
        UserStorage.saveToken(bean.getToken());
        UserStorage.saveAccount(phoneNumber.substring(countryCode.length()), countryCode);
        savePatient(bean);
    }

    /** Keeps the patient ids and the patient of a login's or an identity check's answer. */
    public static void savePatient(LoginBean bean) {
        PatientBean patient = bean.getPatient();
        UserStorage.savePatientId(bean.getEid(), bean.getUid(), patient != null ? patient.passport : bean.getPassport());
        if (patient != null) {
            UserStorage.savePatient(TextUtils.isEmpty(patient.nationality) ? "" : patient.nationality, patient.name,
                    patient.dobInfo, TextUtils.isEmpty(patient.photo) ? "" : patient.photo,
                    TextUtils.isEmpty(patient.photoMd5) ? "" : patient.photoMd5, patient.sex, patient.age, "1", "");
        } else {
            UserStorage.savePatient("", null, null, "", "", null, 0, "0", "");
        }
    }
}
