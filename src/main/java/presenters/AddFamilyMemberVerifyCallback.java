package presenters;

import com.google.gson.Gson;

import java.util.Map;

import doh.health.baselib.beans.StringLanguage;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The answer of the family member's code: the member as added; its name (in the app's language,
 * empty when the server has none) goes back with the code.
 */
public class AddFamilyMemberVerifyCallback extends VerifyCallback<Object> {
    public AddFamilyMemberVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() == null) {
            return;
        }
        Object name = response.response instanceof Map ? ((Map<?, ?>) response.response).get("name") : null;
        Gson gson = new Gson();
        StringLanguage language = name == null ? null : gson.fromJson(gson.toJsonTree(name), StringLanguage.class);
        view().verfitySuccess(language == null || language.get() == null ? "" : language.get());
    }
}
