package presenter;

import java.util.HashMap;

import doh.health.baselib.beans.LoginBean;
import doh.health.baselib.beans.SaltAndKeyBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.LoginContact;
import network.RequestManager;

/**
 * The answer of getSecurityKey for a password login: the password goes out encrypted with the key
 * (see PasswordCipher), with the key, in the login request {type, phoneNumber, password, key,
 * code}; a good answer signs the user in, a refused one shows the server's message.
 */
public class LoginRequestCallback extends PresenterCallback<LoginContact.ILoginView, SaltAndKeyBean> {
    private final String password;
    private final HashMap map;
    private final int type;
    private final String phoneNumber;
    private final String code;
    private final String countryCode;

    public LoginRequestCallback(LoginPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText,
                                String password, HashMap map, int type, String phoneNumber, String code, String countryCode) {
        super(presenter, activity, showLoading, loadingText);
        this.password = password;
        this.map = map;
        this.type = type;
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.countryCode = countryCode;
    }

    @Override
    public void success(BaseResponse<SaltAndKeyBean> response) {
        if (view() == null || response.response == null) {
            return;
        }
        map.put("type", type);
        map.put("phoneNumber", phoneNumber);
        map.put("password", PasswordCipher.encrypt(response.response, password));
        map.put("key", response.response.key);
        map.put("code", code);
        RequestManager.execute(new PresenterCallback<LoginContact.ILoginView, LoginBean>(presenter, activity, false, "") {
            @Override
            public void success(BaseResponse<LoginBean> login) {
                if (view() == null || login.response == null) {
                    return;
                }
                LoginPresenter.saveLogin(login.response, phoneNumber, countryCode);
                view().loginSuccess();
            }
        }, RequestManager.getApiService().login(map));
    }
}
