package network;

import com.google.gson.JsonElement;

import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.AppServiceConfigListBean;
import doh.health.baselib.beans.AppointmentsResult;
import doh.health.baselib.beans.BindUserListBean;
import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.beans.BkFacilities;
import doh.health.baselib.beans.BkLabTests;
import doh.health.baselib.beans.CaloriesTargetBean;
import doh.health.baselib.beans.FeedbackSubmitBean;
import doh.health.baselib.beans.HeartRateDataListBean;
import doh.health.baselib.beans.IdentifyParam;
import doh.health.baselib.beans.IssuesBean;
import doh.health.baselib.beans.LoginBean;
import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.beans.NotifyDetailBean;
import doh.health.baselib.beans.NotifyListBean;
import doh.health.baselib.beans.PageConfigListBean;
import doh.health.baselib.beans.PassCodeInfoBean;
import doh.health.baselib.beans.PersonalConfigBean;
import doh.health.baselib.beans.SaltAndKeyBean;
import doh.health.baselib.beans.SleepDataListBean;
import doh.health.baselib.beans.SportTimeDataListBean;
import doh.health.baselib.beans.SportTimeDataListBean2;
import doh.health.baselib.beans.TestResultBean;
import doh.health.baselib.beans.UpdateInfoBean;
import doh.health.baselib.beans.UserBean;
import doh.health.baselib.beans.VerifySmsBean;
import doh.health.baselib.beans.WalkStepDataListBean;
import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.beans.WaterIntakeDataListBean;
import doh.health.baselib.beans.WaterIntakeStatisticListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.param.UserProfileParam;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's endpoints. Each one is posted to "api/" + its name, a map or a bean as its JSON
 * body, or asked for with GET and query parameters; every answer comes in a BaseResponse.
 */
public interface ApiService {

    // sign-in, accounts and one-time codes

    @POST("api/getSecurityKey")
    Observable<BaseResponse<SaltAndKeyBean>> getSecurityKey(@Body Map<String, Object> map);

    @POST("api/login")
    Observable<BaseResponse<LoginBean>> login(@Body Map<String, Object> map);

    @POST("api/sendOtp")
    Observable<BaseResponse<Object>> sendOtp(@Body Map<String, Object> map);

    @POST("api/sendLoginOtp")
    Observable<BaseResponse<Object>> sendLoginOtp(@Body Map<String, Object> map);

    @POST("api/sendRegisterOtp")
    Observable<BaseResponse<Object>> sendRegisterOtp(@Body Map<String, Object> map);

    @POST("api/sendForgetPwdOtp")
    Observable<BaseResponse<Object>> sendForgetPwdOtp(@Body Map<String, Object> map);

    @POST("api/sendDeleteOtp")
    Observable<BaseResponse<Object>> sendDeleteOtp(@Body Map<String, Object> map);

    @POST("api/sendChangePhoneOtp")
    Observable<BaseResponse<Object>> sendChangePhoneOtp(@Body Map<String, Object> map);

    @POST("api/sendNewPhoneOtp")
    Observable<BaseResponse<Object>> sendNewPhoneOtp(@Body Map<String, Object> map);

    @POST("api/sendFamilyMemberOtp")
    Observable<BaseResponse<Object>> sendFamilyMemberOtp(@Body Map<String, Object> map);

    @POST("api/sendIdentifyOtp")
    Observable<BaseResponse<Object>> sendIdentifyOtp(@Body IdentifyParam param);

    @POST("api/verifyRegisterOtp")
    Observable<BaseResponse<VerifySmsBean>> verifyRegisterOtp(@Body Map<String, Object> map);

    @POST("api/verifyForgetPwdOtp")
    Observable<BaseResponse<Object>> verifyForgetPwdOtp(@Body Map<String, Object> map);

    @POST("api/verifyDeleteOtp")
    Observable<BaseResponse<Object>> verifyDeleteOtp(@Body Map<String, Object> map);

    @POST("api/verifyAddFamilyMemberOtp")
    Observable<BaseResponse<Object>> verifyAddFamilyMemberOtp(@Body Map<String, Object> map);

    @POST("api/verifyIdentifyOtp")
    Observable<BaseResponse<Object>> verifyIdentifyOtp(@Body Map<String, Object> map);

    @POST("api/updatePassword")
    Observable<BaseResponse<Object>> updatePassword(@Body Map<String, Object> map);

    @POST("api/uaePassLogin")
    Observable<BaseResponse<UserBean>> uaePassLogin(@Body Map<String, Object> map);

    @POST("api/uaePassRegister")
    Observable<BaseResponse<UserBean>> uaePassRegister(@Body Map<String, Object> map);

    // start and configuration

    @POST("api/getUpgradeInfo")
    Observable<BaseResponse<UpdateInfoBean>> getUpgradeInfo(@Body Map<String, Object> map);

    @POST("api/getStartupInfo")
    Observable<BaseResponse<PageConfigListBean>> getStartupInfo(@Body Map<String, Object> map);

    @POST("api/getPersonalConfig")
    Observable<BaseResponse<PersonalConfigBean>> getPersonalConfig(@Body Map<String, Object> map);

    @POST("api/savePersonalConfig")
    Observable<BaseResponse<Object>> savePersonalConfig(@Body Map<String, Object> map);

    @POST("api/getHomeModuleConfig")
    Observable<BaseResponse<ModuleConfigListBean>> getHomeModuleConfig(@Body Map<String, Object> map);

    @POST("api/getModuleConfig")
    Observable<BaseResponse<ModuleConfigListBean>> getModuleConfig(@Body Map<String, Object> map);

    @GET("api/getAppServiceConfig")
    Observable<BaseResponse<AppServiceConfigListBean>> getAppServiceConfig();

    // notifications, passes and results

    @POST("api/getNotifications")
    Observable<BaseResponse<NotifyListBean>> getNotifications(@Body Map<String, Object> map);

    @POST("api/markNotifyRead")
    Observable<BaseResponse<Object>> markNotifyRead(@Body Map<String, Object> map);

    @GET("api/getNotifyDetail")
    Observable<BaseResponse<NotifyDetailBean>> getNotifyDetail(@Query("id") String notifyId);

    @GET("api/getPassCodeInfo")
    Observable<BaseResponse<PassCodeInfoBean>> getPassCodeInfo(@Query("eid") String eid, @Query("uid") String uid,
                                                               @Query("id") int id, @Query("type") String type);

    @GET("api/getPassDetail")
    Observable<BaseResponse<AlhosnPassesDetailBean>> getPassDetail(@Query("eid") String eid, @Query("uid") String uid,
                                                                   @Query("id") String id, @Query("language") String language);

    @GET("api/getQrCode")
    Observable<BaseResponse<AlhosnPassesDetailListBean>> getQrCode(@Query("eid") String eid, @Query("uid") String uid,
                                                                   @Query("id") String id, @Query("type") String type);

    @GET("api/topPass")
    Observable<BaseResponse<Object>> topPass(@Query("eid") String eid, @Query("uid") String uid,
                                             @Query("id") int id, @Query("type") String type);

    @POST("api/topPass")
    Observable<BaseResponse<Object>> topPass(@Body Map<String, Object> map);

    @POST("api/deletePass")
    Observable<BaseResponse<Object>> deletePass(@Body Map<String, Object> map);

    @POST("api/revokePass")
    Observable<BaseResponse<Object>> revokePass(@Body Map<String, Object> map);

    @POST("api/getTestResultList")
    Observable<BaseResponse<TestResultBean>> getTestResultList(@Body Map<String, Object> map);

    @POST("api/queryQrCode")
    Observable<BaseResponse<JsonElement>> queryQrCode(@Body Map<String, Object> map);

    // health records

    @POST("api/queryWalkSteps")
    Observable<BaseResponse<WalkStepDataListBean>> queryWalkSteps(@Body Map<String, Object> map);

    @POST("api/uploadSteps")
    Observable<BaseResponse<Object>> uploadSteps(@Body Map<String, Object> map);

    @POST("api/uploadCalories")
    Observable<BaseResponse<Object>> uploadCalories(@Body Map<String, Object> map);

    @POST("api/getCaloriesTarget")
    Observable<BaseResponse<CaloriesTargetBean>> getCaloriesTarget(@Body Map<String, Object> map);

    @POST("api/setCaloriesTarget")
    Observable<BaseResponse<Object>> setCaloriesTarget(@Body Map<String, Object> map);

    @POST("api/getCaloriesData")
    Observable<BaseResponse<WalkStepDataListBean>> getCaloriesData(@Body Map<String, Object> map);

    @POST("api/getHeartRateData")
    Observable<BaseResponse<HeartRateDataListBean>> getHeartRateData(@Body Map<String, Object> map);

    @POST("api/getDaySleep")
    Observable<BaseResponse<SleepDataListBean>> getDaySleep(@Body Map<String, Object> map);

    @POST("api/getMonthSleepDates")
    Observable<BaseResponse<SleepDataListBean>> getMonthSleepDates(@Body Map<String, Object> map);

    @POST("api/addSleep")
    Observable<BaseResponse<Object>> addSleep(@Body Map<String, Object> map);

    @POST("api/updateSleep")
    Observable<BaseResponse<Object>> updateSleep(@Body Map<String, Object> map);

    @POST("api/getSleepData")
    Observable<BaseResponse<SleepDataListBean>> getSleepData(@Body Map<String, Object> map);

    @POST("api/getSportData")
    Observable<BaseResponse<SportTimeDataListBean>> getSportData(@Body Map<String, Object> map);

    @POST("api/getDaySportTime")
    Observable<BaseResponse<SportTimeDataListBean>> getDaySportTime(@Body Map<String, Object> map);

    @POST("api/getMonthSportTime")
    Observable<BaseResponse<SportTimeDataListBean2>> getMonthSportTime(@Body Map<String, Object> map);

    @POST("api/getSportTimeByDay")
    Observable<BaseResponse<SportTimeDataListBean>> getSportTimeByDay(@Body Map<String, Object> map);

    @POST("api/getSportTimeByMonth")
    Observable<BaseResponse<SportTimeDataListBean2>> getSportTimeByMonth(@Body Map<String, Object> map);

    @POST("api/addSportTime")
    Observable<BaseResponse<Object>> addSportTime(@Body Map<String, Object> map);

    @POST("api/updateSportTime")
    Observable<BaseResponse<Object>> updateSportTime(@Body Map<String, Object> map);

    @POST("api/getHourlyWaterIntake")
    Observable<BaseResponse<WaterIntakeStatisticListBean>> getHourlyWaterIntake(@Body Map<String, Object> map);

    @POST("api/getDailyWaterIntake")
    Observable<BaseResponse<WaterIntakeDataListBean>> getDailyWaterIntake(@Body Map<String, Object> map);

    @POST("api/addWaterIntake")
    Observable<BaseResponse<Object>> addWaterIntake(@Body Map<String, Object> map);

    @POST("api/getWaterIntakeConfig")
    Observable<BaseResponse<WaterIntakeConfigBean>> getWaterIntakeConfig(@Body Map<String, Object> map);

    @POST("api/saveWaterIntakeConfig")
    Observable<BaseResponse<Object>> saveWaterIntakeConfig(@Body Map<String, Object> map);

    @POST("api/getWaterIntakeData")
    Observable<BaseResponse<WaterIntakeDataListBean>> getWaterIntakeData(@Body Map<String, Object> map);

    @POST("api/updateWaterIntake")
    Observable<BaseResponse<Object>> updateWaterIntake(@Body Map<String, Object> map);

    @POST("api/addHealthHabit")
    Observable<BaseResponse<Object>> addHealthHabit(@Body Map<String, Object> map);

    @POST("api/removeHealthHabit")
    Observable<BaseResponse<Object>> removeHealthHabit(@Body Map<String, Object> map);

    @POST("api/completeHealthHabit")
    Observable<BaseResponse<Object>> completeHealthHabit(@Body Map<String, Object> map);

    @POST("api/editHealthHabit")
    Observable<BaseResponse<Object>> editHealthHabit(@Body Map<String, Object> map);

    // profile, family, settings and feedback

    @POST("api/updateUserProfile")
    Observable<BaseResponse<Object>> updateUserProfile(@Body UserProfileParam param);

    @POST("api/updateFamilyMember")
    Observable<BaseResponse<Object>> updateFamilyMember(@Body RequestBody body);

    @POST("api/updateFamilyMember")
    Observable<BaseResponse<Object>> updateMemberInfo(@Body RequestBody body);

    @POST("api/removeFamilyMember")
    Observable<BaseResponse<Object>> removeFamilyMember(@Body Map<String, Object> map);

    @GET("api/getSettings")
    Observable<BaseResponse<IssuesBean>> getSettings();

    @POST("api/submitFeedback")
    Observable<BaseResponse<FeedbackSubmitBean>> submitFeedback(@Body RequestBody body);

    // booking

    @GET("api/queryAppointment")
    Observable<BaseResponse<AppointmentsResult>> queryAppointment(@Query("applicantId") String applicantId);

    @GET("api/getTopDoctors")
    Observable<BaseResponse<BkDoctors>> getTopDoctors();

    @POST("api/getTopFacilities")
    Observable<BaseResponse<BkFacilities>> getTopFacilities(@Body Map<String, Object> map);

    @POST("api/getFacilities")
    Observable<BaseResponse<BkFacilities>> getFacilities(@Body Map<String, Object> map);

    @POST("api/getTestList")
    Observable<BaseResponse<BkLabTests>> getTestList(@Body Map<String, Object> map);

    @GET("api/getAddressList")
    Observable<BaseResponse<AddressBeanList>> getAddressList(@Query("userId") String userId);

    /** The patients bound to the account (the patient list of a booking). */
    @GET("api/getBindUserList")
    Observable<BaseResponse<BindUserListBean>> getExecutor();
}
