package callback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import doh.health.baselib.R;
import utils.ToastUtils;

/** The privacy policy link of the login screen: opens the policy page. */
public class LoginPrivacySpan extends ClickableSpan {
    private final Context context;

    public LoginPrivacySpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        openPolicy(context);
    }

    /** Opens the privacy policy in the browser, as the settings screen does. */
    public static void openPolicy(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.healthapp.example/privacy")));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.no_web_browser);
        }
    }
}
