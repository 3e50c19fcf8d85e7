/*
 * Asks for the draw-over-other-apps permission and reports the outcome to PermissionCallbackImpl
 * callbacks. The static request checks the permission first and calls onGranted at once if it is
 * already held. Otherwise, on non-vivo devices it queues the callback in pendingCallbacks and
 * launches this activity: onCreate opens a settings screen, and onActivityResult notifies every
 * queued callback and finishes. On vivo devices request opens settings screens directly and calls
 * onDenied on queued callbacks without waiting. onDestroy clears the shared queue and
 * pendingCallback.
 */
package com.ellaria.framework.utils.floatwindow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.AppContextHolder;
import r0.UiHandlerHolder;

import debug.DebugFlags;

import config.ConfigConstants;

import u0.FloatWindowRunnable;
import u0.OverlayPermissionHelper;
import u0.PermissionCallback;
import u0.PermissionCallbackImpl;

import v0.RomPermissionChecker;

public class FloatActivity extends Activity {
    /**
     * Last callback queued by request; onActivityResult only notifies the queue when this is
     * non-null, and onDestroy resets it.
     */
    public static PermissionCallbackImpl pendingCallback;
    /**
     * Static, so it is shared by all requests; copy-on-write iteration works on a snapshot, so
     * adds during a notify loop do not disturb it.
     */
    public static final CopyOnWriteArrayList pendingCallbacks = new CopyOnWriteArrayList();
    /**
     * Posted from onCreate with a one-second delay, only on the devices listed there.
     */
    public final FloatWindowRunnable hideRunnable = new FloatWindowRunnable(this);

    /**
     * Null callbacks are ignored, and the callback must really be a PermissionCallbackImpl because
     * it is cast. The method is synchronized on the class, so concurrent requests run one at a
     * time.
     */
    public static synchronized void request(Context context, int permissionType, PermissionCallback callback) {
        if (callback == null) return;
        String manufacturer = Build.MANUFACTURER;

        // The match is case-sensitive on VIVO or vivo only, so a manufacturer string such as Vivo
        // takes this non-vivo branch.
        if (!manufacturer.contains("VIVO") && !manufacturer.contains("vivo")) {
            boolean canDraw = false;
            // Type 16 checks the system overlay setting; any other type asks RomPermissionChecker
            // instead.
            if (permissionType == 16) {
                try {
                    if (OverlayPermissionHelper.appContext == null) {
                        OverlayPermissionHelper.appContext = AppContextHolder.get();
                    }
                    // Any exception while checking leaves canDraw false, so the flow falls through
                    // and requests the permission.
                    canDraw = Settings.canDrawOverlays(OverlayPermissionHelper.appContext);
                } catch (Exception e) {
                }

                if (canDraw) {
                    ((PermissionCallbackImpl) callback).onGranted();
                    return;
                }
            } else if (RomPermissionChecker.isGranted()) {
                ((PermissionCallbackImpl) callback).onGranted();
                return;
            }
            // Queued before the activity starts so onActivityResult can find it; requests repeated
            // before a result build up and are all notified together.
            pendingCallbacks.add(callback);
            pendingCallback = (PermissionCallbackImpl) callback;
            Intent intent = new Intent(context, FloatActivity.class);
            intent.putExtra("request_type", permissionType);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start the
            // activity.
            intent.setFlags(268435456);
            context.startActivity(intent);
        } else {
            boolean canDraw = false;
            try {
                if (OverlayPermissionHelper.appContext == null) {
                    OverlayPermissionHelper.appContext = AppContextHolder.get();
                }
                canDraw = Settings.canDrawOverlays(OverlayPermissionHelper.appContext);
            } catch (Exception e) {
            }
            if (canDraw) {
                ((PermissionCallbackImpl) callback).onGranted();
                return;
            }
            // The vivo path starts no activity for a result; settings screens are opened from the
            // application context.
            Context appContext = AppContextHolder.get();
            if (appContext != null) {
                // The standard overlay settings screen is tried first; only if starting it throws
                // are the vendor screens below probed.
                try {
                    // 构建并启动标准悬浮窗权限设置意图
                    Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    overlayIntent.setData(Uri.parse("package:" + appContext.getPackageName()));
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(overlayIntent);
                    if (DebugFlags.enabled) {

                    }
                } catch (Exception e) {
                    e.toString();
                    if (DebugFlags.enabled) {

                    }
                    // 备选方案：尝试直接启动Vivo特定的权限界面
                    List candidates = new ArrayList();

                    Intent detailIntent = new Intent();
                    detailIntent.putExtra("packagename", appContext.getPackageName());
                    detailIntent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
                    candidates.add(detailIntent);
                    // 添加第二个候选意图
                    Intent tabIntent = new Intent();
                    tabIntent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                    candidates.add(tabIntent);
                    Intent validIntent = null;
                    if (!candidates.isEmpty()) {
                        // Picks the first candidate that resolves to an activity. The update
                        // clause resets validIntent after each miss, and break skips that reset on
                        // a match; if neither resolves, validIntent stays null and nothing opens.
                        for (Iterator iterator = candidates.iterator(); iterator.hasNext(); validIntent = null) {
                            Intent candidate = (Intent) iterator.next();
                            //检查是否有可响应该意图的Activity
                            List resolveInfos = appContext.getPackageManager().queryIntentActivities(candidate, 4096);
                            if (resolveInfos.size() > 0) {
                                validIntent = candidate;
                                break;
                            }
                        }
                    }

                    if (validIntent != null) {
                        validIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(validIntent);
                    }
                }
            }

            // Denial is reported right after opening settings, without waiting for the user. The
            // current callback was never queued on this path, so only callbacks left from earlier
            // requests are notified.
            if (pendingCallbacks != null) {
                for (Object pendingCallback : pendingCallbacks)
                    ((PermissionCallbackImpl) pendingCallback).onDenied();
            }

            pendingCallbacks.clear();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Grant needs both the system overlay setting and RomPermissionChecker; if either fails,
        // every queued callback gets onDenied. Either way the queue is then emptied.
        if (pendingCallback != null) {
            boolean canDraw = false;
            if (OverlayPermissionHelper.appContext == null) {
                OverlayPermissionHelper.appContext = AppContextHolder.get();
            }
            // Unlike in request, an exception here is not caught.
            canDraw = Settings.canDrawOverlays(OverlayPermissionHelper.appContext);
            if (canDraw && RomPermissionChecker.isGranted()) {
                for (Object callback : pendingCallbacks)
                    ((PermissionCallbackImpl) callback).onGranted();
                pendingCallbacks.clear();
            } else {
                if (pendingCallbacks != null) {
                    for (Object callback : pendingCallbacks)
                        ((PermissionCallbackImpl) callback).onDenied();
                }
                pendingCallbacks.clear();
            }
        }
        // Finishes whether or not a callback was pending.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 16: 16 opens overlay settings for a result, 17 goes straight
        // to the helper, and other values launch nothing.
        int requestType = getIntent().getIntExtra("request_type", 16);
        boolean debugEnabled = DebugFlags.enabled;
        switch(requestType) {
            case 16:

                    Intent overlayPermissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    overlayPermissionIntent.setData(Uri.parse("package:" + getPackageName()));
                    // Falls back to OverlayPermissionHelper when no activity handles the standard
                    // settings action; onActivityResult does not check the request code 756232212.
                    if(overlayPermissionIntent.resolveActivity(getPackageManager())!=null){
                        startActivityForResult(overlayPermissionIntent,756232212);
                    }else{
                        OverlayPermissionHelper.requestPermission(this);
                    }
                break;
            case 17:
                OverlayPermissionHelper.requestPermission(this);
        }
        String configValue = ConfigConstants.configValue;
        try {
            // The runnable is posted only when the model contains ideahub or the manufacturer
            // contains keda, droidlogic or rockchip, compared in lower case; every other device
            // returns here.
            if (!android.os.Build.MODEL.toLowerCase().contains("ideahub") && !android.os.Build.MANUFACTURER.toLowerCase().contains("keda") && !android.os.Build.MANUFACTURER.toLowerCase().contains("droidlogic") && !android.os.Build.MANUFACTURER.toLowerCase().contains("rockchip")) {
                return;
            }
        } catch (Exception e) {
            // If reading build info throws, the runnable is not posted.
            e.printStackTrace();
            return;
        }
        UiHandlerHolder.get().postDelayed(hideRunnable, 1000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A callback still queued when the activity is destroyed gets neither onGranted nor
        // onDenied.
        pendingCallbacks.clear();
        pendingCallback = null;
    }

}
