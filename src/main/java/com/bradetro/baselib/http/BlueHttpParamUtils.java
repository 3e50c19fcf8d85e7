/*
 * Supplies helpers for HTTP requests: a per-device token, a check that marks URLs as capi unless
 * they contain a listed path, and a URL-encoded client version. getTokenCommon resolves the token
 * once per process and caches it in a static field. It reads shared preferences first, then system
 * settings, then a file under the external directory. Only when none yields a usable value does it
 * hash a fresh token and write it back to all three places.
 */
package com.bradetro.baselib.http;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.bradetro.baselib.annotation.ARP_MATRX;
import com.ellaria.framework.R;
import com.ellaria.framework.app.manage.PathManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import ai.security.rootbeer.NavigationHelper;

import debug.DebugFlags;

import util.AppContextHolder;
import r0.TokenEncoding;
import r0.AppUtils;
import r0.ArabicNumerals;
import r0.IoUtils;
import r0.Digests;
import util.LocaleHelper;
import util.StringUtils;

public class BlueHttpParamUtils {

    /**
     * isTokenAvailable needs more than this many characters, so a 5-character token is rejected
     * and a 6-character one accepted.
     */
    private static final int LEGAL_MIN_LENGTH_OF_TOKEN = 5;
    private static final String FILE_KEY_TOKEN = "391C6118-E6F9-EC0C-F5E2-7D7F2F75C9D7";
    private static final String FILE_KEY_TOKEN_SECURE = "391B6119-E6F9-EC0C-F5E2-7D7F2F75C9D7";
    private static final String SETTINGS_KEY_TOKEN = "FC002E17-DB40-E075-4E88-D9983BE22E2B";

    /**
     * Cached token shared by all callers; filled on first use by getTokenCommon and kept for the
     * rest of the process.
     */
    private static String sToken = null;
    /**
     * Path fragments whose presence anywhere in a URL marks it as not capi.
     */
    private static List<String> whiteListReqs_noCapi = new ArrayList<>();

    static {
        // capi white list url
        whiteListReqs_noCapi.add("/api/idc/");
        whiteListReqs_noCapi.add("/wapi/");
        whiteListReqs_noCapi.add("/management/");
        whiteListReqs_noCapi.add("/eac/");
        whiteListReqs_noCapi.add("/sms/");
        whiteListReqs_noCapi.add("/coupon/");
        whiteListReqs_noCapi.add("/mssu/");
    }

    public static String getDeviceToken() {
        return getTokenCommon();
    }

    /**
     * Matching is by substring, so "/sms/" also excludes a URL such as "/v2/sms/send"; a URL with
     * none of the fragments counts as capi.
     */
    public static boolean isCapiUrl(String url) {
        for (String white : whiteListReqs_noCapi) {
            if (url.contains(white)) {
                return false;
            }
        }
        return true;
    }

    public static String getEncodedClientVersion() {
        try {
            String clientVersion = AppUtils.version;
            int separatorIndex = clientVersion.indexOf('-');
            // Cuts from the first '-' onward, e.g. "3.2.1-beta" becomes "3.2.1"; a '-' at index 0
            // is not cut, so the whole string is encoded.
            if (separatorIndex > 0) {
                clientVersion = clientVersion.substring(0, separatorIndex);
            }
            return URLEncoder.encode(clientVersion, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (DebugFlags.binding) {
                // should never throw this exception
            }
        }
        // Returned only when UTF-8 encoding is reported as unsupported.
        return "1.0.1";
    }

    private static String getTokenCommon() {
        // Stored copies are checked before generating, so a device keeps the same token across
        // runs while any copy survives.
        if (!isTokenAvailable(sToken)) {
            Application context = AppContextHolder.getContext();
            sToken = getTokenFromSettings(context);
            if (!isTokenAvailable(sToken)) {
                sToken = generateToken(context);
                // Only a usable generated token is persisted, so an unusable one never overwrites
                // the stored copies.
                if (isTokenAvailable(sToken)) {
                    updateTokenOfSettings(context, sToken);
                }
            }
            sToken = sToken.trim();
        }
        return sToken;
    }

    @ARP_MATRX
    private static String generateToken(Context context) {
        // The token is a SHA-256 digest of a random UUID followed by the current local time, then
        // Base64 encoded, so two calls give different tokens.
        StringBuilder builder = NavigationHelper.newBuilder(UUID.randomUUID().toString());
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("y-M-d h:mm a", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getDefault());
        String date = format.format(currentTimeMillis);
        // localize digits and AM/PM markers for Arabic
        if ("ar".equals(LocaleHelper.getLanguage()) && !StringUtils.isEmpty(date)) {
            StringBuilder localized = new StringBuilder();
            for (int i = 0; i < date.length(); i++) {
                // Each character is boxed and looked up in digitMap; a character with no entry is
                // appended unchanged.
                Object ch = date.charAt(i);
                HashMap digitMap = ArabicNumerals.digitMap;
                if (digitMap.get(ch) != null) {
                    ch = digitMap.get(ch);
                }
                localized.append(ch);
            }
            date = localized.toString();
        }
        // The AM/PM markers are replaced only when the language is Arabic; other languages hash
        // the English marker.
        if (date.contains("AM")) {
            if ("ar".equals(LocaleHelper.getLanguage())) {
                date = date.replace("AM", AppContextHolder.getContext().getString(R.string.string_time_am));
            }
        } else if (date.contains("PM") && "ar".equals(LocaleHelper.getLanguage())) {
            date = date.replace("PM", AppContextHolder.getContext().getString(R.string.string_time_pm));
        }
        // The digest input is the UUID text plus the formatted time, encoded as UTF-8 so localized
        // characters give the same bytes on every device.
        final byte[] identifier = builder.append(date).toString().getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(Digests.digest("SHA-256", identifier, identifier.length), TokenEncoding.BASE64_FLAGS);
    }

    public static boolean isTokenAvailable(String token) {
        // Null and empty strings fail before the length check, so both count as unavailable.
        return !TextUtils.isEmpty(token) && token.length() > LEGAL_MIN_LENGTH_OF_TOKEN;
    }

    @ARP_MATRX
    private static boolean updateTokenOfSettings(Context context, String token) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // A failure writing system settings, such as a missing write permission, is swallowed;
            // the finally block still writes both backups.
            Settings.System.putString(resolver, SETTINGS_KEY_TOKEN, token);
        } catch (Exception e) {
            // nothing
        } finally {
            // just backup
            SharedPreferences itemSafety = context.getSharedPreferences(FILE_KEY_TOKEN, Context.MODE_MULTI_PROCESS);
            if (itemSafety != null) {
                itemSafety.edit().putString(FILE_KEY_TOKEN, token).commit();
            }

            FileOutputStream out = null;
            try {
                File path = new File(PathManager.getExternalDir(), ".i");
                if (!path.exists()) {
                    path.mkdirs();
                }
                String pwd = FILE_KEY_TOKEN;
                String filename = pwd;
                // Passing false opens the file for overwrite, so an older token is replaced rather
                // than appended to.
                out = new FileOutputStream(new File(path, filename), false);
                out.write(token.getBytes());
                out.flush();
            } catch (IOException e) {
                if (DebugFlags.binding) {
                    // IGNORE
                }
            } finally {
                IoUtils.closeQuietly(out);
            }
        }

        // Returns true even when every write failed.
        return true;
    }

    /**
     * Reads in a different order than updateTokenOfSettings writes: shared preferences first, then
     * system settings, then the external file; the first non-empty value wins.
     */
    private static String getTokenFromSettings(Context context) {
        {
            SharedPreferences itemSafety = context.getSharedPreferences(FILE_KEY_TOKEN, Context.MODE_MULTI_PROCESS);
            String id = "";
            if (itemSafety != null) {
                id = itemSafety.getString(FILE_KEY_TOKEN, "");
            }
            if (!TextUtils.isEmpty(id)) {
                if (DebugFlags.binding) {
                }
                return id;
            }
        }

        // Settings.System.getString gives null for an absent key, which TextUtils.isEmpty treats
        // as empty, so the file is tried next.
        String token = Settings.System.getString(context.getContentResolver(), SETTINGS_KEY_TOKEN);
        if (TextUtils.isEmpty(token)) {

            File item = null;
            String file = null;
            FileInputStream in = null;

            try {
                item = new File(PathManager.getExternalDir(), ".i");
                String pwd = FILE_KEY_TOKEN;
                String filename = pwd;
                file = filename;
                File tokenFile = new File(item, file);
                in = new FileInputStream(tokenFile);
                // The buffer is sized to the file length; for an empty file read returns 0, so
                // token keeps its earlier null or empty value.
                byte[] datas = new byte[(int) tokenFile.length() < 0 ? 0 : (int) tokenFile.length()];
                int len = in.read(datas);
                if (len > 0) {
                    token = new String(datas);
                }
            } catch (FileNotFoundException ignore) {
                if (DebugFlags.binding) {
                }
            } catch (IOException e) {
                if (DebugFlags.binding) {
                }
            } finally {
                IoUtils.closeQuietly(in);
            }
        }

        if (DebugFlags.binding) {
        }

        // The result may be null or empty; getTokenCommon treats that as unavailable and generates
        // a new token.
        return token;
    }
}
