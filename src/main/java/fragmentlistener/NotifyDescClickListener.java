/*
 * Looks for web addresses in the notification's text with the platform's WEB_URL pattern and opens
 * the first match with an ACTION_VIEW intent; a text without one does nothing.
 */
package fragmentlistener;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

import doh.health.homemodule.ui.fragment.NotifyDetailFragment;

/**
 * A tap on a notification's text opens the first web link it holds in the browser.
 */
public class NotifyDescClickListener implements View.OnClickListener {
    private final NotifyDetailFragment fragment;

    public NotifyDescClickListener(NotifyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Matcher link = Patterns.WEB_URL.matcher(fragment.binding.tvNotificationDesc.getText());
        if (!link.find()) return;
        String url = link.group();
        if (!url.startsWith("http")) url = "https://" + url;
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
