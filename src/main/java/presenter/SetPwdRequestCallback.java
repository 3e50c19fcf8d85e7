package presenter;

import java.util.HashMap;

import doh.health.baselib.beans.SaltAndKeyBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.SetPwdContact;
import network.RequestManager;

/**
 * The answer of getSecurityKey for the new account's password: the password goes out encrypted with
 * the key (see PasswordCipher), with the key, the number and the verified code, in updatePassword;
 * once it is set the user goes on signed in.
 */
public class SetPwdRequestCallback extends PresenterCallback<SetPwdContact.ISetPwdView, SaltAndKeyBean> {
    private final String password;
    private final HashMap map;
    private final String phoneNumber;
    private final String code;

    public SetPwdRequestCallback(SetPwdPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText,
                                 String password, HashMap map, String phoneNumber, String code) {
        super(presenter, activity, showLoading, loadingText);
        this.password = password;
        this.map = map;
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    @Override
    public void success(BaseResponse<SaltAndKeyBean> response) {
        if (view() == null || response.response == null) {
            return;
        }
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        map.put("password", PasswordCipher.encrypt(response.response, password));
        map.put("key", response.response.key);
        RequestManager.execute(new PresenterCallback<SetPwdContact.ISetPwdView, Object>(presenter, activity, false, "") {
            @Override
            public void success(BaseResponse<Object> done) {
                if (view() != null) {
                    view().setPwdSuccess();
                }
            }
        }, RequestManager.getApiService().updatePassword(map));
    }
}
