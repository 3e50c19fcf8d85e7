/*
 * Opens the main screen when a notification broadcast arrives. Each check returns quietly when it
 * fails: no stored login token, no "data" extra, JSON that yields no AlPayload, or an empty
 * notification id. The id only decides whether to launch, because the started intent carries
 * nothing from the payload.
 */
package doh.health.baselib.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import doh.health.baselib.beans.AlPayload;
import doh.health.baselib.storage.UserStorage;

/**
 * 接收通知栏广播
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(UserStorage.getToken())) {
            // 仅在用户已登录时处理
            return;
        }
        String data = intent.getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        AlPayload alPayload = new Gson().fromJson(data, AlPayload.class);
        if (alPayload == null) {
            return;
        }
        String notificationId = alPayload.getNotificationIDString();
        if (TextUtils.isEmpty(notificationId)) {
            return;
        }
        // The target activity class is looked up by its route string through the module API.
        Intent toIntent = new Intent(context, (BaseModuleApiImpl.getInstance()).getActivity("al://app/main/MainActivity"));
        // NEW_TASK is needed because a receiver's context is not an activity.
        toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toIntent);
    }
}
