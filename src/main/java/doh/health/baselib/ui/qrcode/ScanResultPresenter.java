/*
 * Looks up a scanned QR string with the server and turns the JSON reply into a ScanResultBean for
 * the view. getQrCodeInfo posts the text through RequestManager with a LoadingCallback. The
 * callback's success method reads each known key with org.json, sends language-bearing values
 * through Gson via parseLanguage, and hands the bean to requireRootView(). Keys that are absent
 * leave the bean's default values in place.
 */
package doh.health.baselib.ui.qrcode;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.ScanResultBean;
import doh.health.baselib.beans.StringLanguage;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.RequestManager;

public class ScanResultPresenter extends BasePresenter<ScanResultContact.IScanResultView> implements ScanResultContact.IScanResultPresenter {

    @Override
    public void getQrCodeInfo(String qr) {
        // The callback is tied to the hosting activity and shows the loading string while the
        // request runs; requireActivity() must return an ALBaseActivity or the cast fails.
        LoadingCallback<JsonElement> callback = new LoadingCallback<JsonElement>((ALBaseActivity) requireActivity(), true, requireActivity().getString(R.string.loading)) {
            @Override
            public boolean failure(int errcode, String message) {
                return false;
            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void success(BaseResponse<JsonElement> response) {
                JsonElement jsonElement = response.response;
                // A fresh bean is always created, so a null or empty reply still reaches the view
                // as a bean with all fields at their defaults.
                ScanResultBean resultBean = new ScanResultBean();
                try {
                    // Empty branch: there is nothing to parse, and control falls through to
                    // deliver the default bean.
                    if (jsonElement == null || jsonElement.isJsonNull() || TextUtils.isEmpty(jsonElement.toString())) {
                    } else {
                        // The Gson element is converted to text and parsed again as an org.json
                        // object, so the has/opt calls below can be used.
                        JSONObject jsonObject = new JSONObject(jsonElement.toString());
                        Gson gson = new Gson();
                        if (jsonObject.has("code")) {
                            resultBean.code = jsonObject.optString("code");
                        }

                        if (jsonObject.has("photoMd5")) {
                            resultBean.photoMd5 = jsonObject.optString("photoMd5");
                        }

                        if (jsonObject.has("originPhotoMd5")) {
                            resultBean.originPhotoMd5 = jsonObject.optString("originPhotoMd5");
                        }

                        if (jsonObject.has("junior")) {
                            resultBean.junior = jsonObject.optBoolean("junior");
                        }
                        if (jsonObject.has("senior")) {
                            resultBean.senior = jsonObject.optBoolean("senior");
                        }
                        if (jsonObject.has("exemption")) {
                            resultBean.exemption = jsonObject.optBoolean("exemption");
                        }
                        if (jsonObject.has("visitor")) {
                            resultBean.visitor = jsonObject.optBoolean("visitor");
                        }
                        if (jsonObject.has("name")) {
                            resultBean.name = parseLanguage(gson, jsonObject, "name");
                        }
                        if (jsonObject.has("info")) {
                            resultBean.info = parseLanguage(gson, jsonObject, "info");
                        }
                        if (jsonObject.has("sinceInfo")) {
                            resultBean.sinceInfo = parseLanguage(gson, jsonObject, "sinceInfo");
                        }
                        if (jsonObject.has("vaccine")) {
                            // optString gives the nested object as JSON text, which is parsed
                            // again here; an empty value skips both label and type.
                            String vaccineObject = jsonObject.optString("vaccine");
                            if (!TextUtils.isEmpty(vaccineObject)) {
                                JSONObject vaccineJson = new JSONObject(vaccineObject);
                                if (vaccineJson.has("label")) {
                                    resultBean.label = parseLanguage(gson, vaccineJson, "label");
                                }
                                if (vaccineJson.has("type")) {
                                    // getInt throws JSONException for a non-numeric type, which
                                    // aborts the parse in the catch below.
                                    resultBean.labelType = vaccineJson.getInt("type");
                                }
                            }
                        }


                        if (jsonObject.has("passport")) {
                            resultBean.passport = jsonObject.optString("passport");
                        }

                        if (jsonObject.has("eid")) {
                            resultBean.eid = jsonObject.optString("eid");
                        }

                        if (jsonObject.has("uid")) {
                            resultBean.uid = jsonObject.optString("uid");
                        }

                        if (jsonObject.has("passResultList")) {
                            String passResultList = jsonObject.optString("passResultList");
                            if (!TextUtils.isEmpty(passResultList)) {
                                // Only the first entry of the list is read; isNull(0) is also true
                                // for an empty array, so "[]" sets neither passName nor passIcon.
                                JSONArray objArray = new JSONArray(passResultList);
                                if (!objArray.isNull(0)) {
                                    JSONObject jsonJson = objArray.getJSONObject(0);
                                    if (jsonJson.has("passName")) {
                                        resultBean.passName = parseLanguage(gson, jsonJson, "passName");
                                    }
                                    if (jsonJson.has("icon")) {
                                        resultBean.passIcon = jsonJson.optString("icon");
                                    }
                                }

                            }
                        }
                    }

                    // This call is reached only if parsing finished; any JSONException above skips
                    // it, and the view is not updated.
                    requireRootView().getQrCodeInfoSuccess(resultBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The server receives the scanned text under the single key "qrcode".
        HashMap<String, Object> params = new HashMap<>();
        params.put("qrcode", qr);
        RequestManager.execute(callback, RequestManager.getApiService().queryQrCode(params));
    }


    /**
     * optString returns the key's value as JSON text, and Gson maps that text onto StringLanguage;
     * an empty string yields null, which the view treats as "leave unchanged".
     */
    private StringLanguage parseLanguage(Gson gson, JSONObject json, String key) {
        String value = json.optString(key);
        StringLanguage res = null;
        if (!TextUtils.isEmpty(value)) {
            res = gson.fromJson(value, StringLanguage.class);
        }
        return res;
    }
}
