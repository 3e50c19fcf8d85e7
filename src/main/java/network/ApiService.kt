/*
 * Declares the server's endpoints as a Retrofit interface. Retrofit builds the implementation and
 * resolves each relative "api/..." path against its base URL. Every method returns a cold RxJava
 * Observable, so nothing is sent until something subscribes, and each new subscription sends the
 * request again. Map and bean bodies are serialized by the configured converter, with map keys
 * becoming JSON field names, and GET methods pass their arguments as query parameters. A few paths
 * are declared twice, under different method names or with different argument and result types.
 */
package network

import com.google.gson.JsonElement
import doh.health.baselib.beans.MemberList
import doh.health.baselib.beans.PhotoBean
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.SettingSoundBeanList
import doh.health.baselib.beans.AddressBean
import doh.health.baselib.beans.AddressBeanList
import doh.health.baselib.beans.HealthPageDataBean
import doh.health.baselib.beans.SportTargetBean
import doh.health.baselib.beans.AlhosnPassesDetailBean
import doh.health.baselib.beans.AlhosnPassesDetailListBean
import doh.health.baselib.beans.AlhosnPassesListBean
import doh.health.baselib.beans.AppServiceConfigListBean
import doh.health.baselib.beans.AppointmentsResult
import doh.health.baselib.beans.BindUserListBean
import doh.health.baselib.beans.BkAppointmentSlots
import doh.health.baselib.beans.BkAppointmentSubmit
import doh.health.baselib.beans.BkDoctors
import doh.health.baselib.beans.BkFacilities
import doh.health.baselib.beans.BkLabTests
import doh.health.baselib.beans.CaloriesTargetBean
import doh.health.baselib.beans.CertificateListBean
import doh.health.baselib.beans.FeedbackSubmitBean
import doh.health.baselib.beans.HealthHabitDataListBean
import doh.health.baselib.beans.HeartRateDataListBean
import doh.health.baselib.beans.HomeNotifyBean
import doh.health.baselib.beans.IdentifyParam
import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.beans.LoginBean
import doh.health.baselib.beans.ModuleConfigListBean
import doh.health.baselib.beans.NotifyDetailBean
import doh.health.baselib.beans.NotifyListBean
import doh.health.baselib.beans.PageConfigListBean
import doh.health.baselib.beans.PassCodeInfoBean
import doh.health.baselib.beans.PersonalConfigBean
import doh.health.baselib.beans.SaltAndKeyBean
import doh.health.baselib.beans.SleepDataBean
import doh.health.baselib.beans.SleepDataListBean
import doh.health.baselib.beans.SportTimeDataListBean
import doh.health.baselib.beans.SportTimeItemDataBean
import doh.health.baselib.beans.SportTimeDataListBean2
import doh.health.baselib.beans.TestResultBean
import doh.health.baselib.beans.UpdateInfoBean
import doh.health.baselib.beans.UserBean
import doh.health.baselib.beans.VaccinationRecordBean
import doh.health.baselib.beans.VerifySmsBean
import doh.health.baselib.beans.WalkStepDataListBean
import doh.health.baselib.beans.WaterIntakeConfigBean
import doh.health.baselib.beans.WaterIntakeDataListBean
import doh.health.baselib.beans.WaterIntakeStatisticListBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.param.UserProfileParam
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server's endpoints. Each one is posted to "api/" + its name, a map or a bean as its JSON
 * body, or asked for with GET and query parameters; every answer comes in a BaseResponse.
 */
interface ApiService {

    // sign-in, accounts and one-time codes

    @POST("api/getSecurityKey")
    fun getSecurityKey(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SaltAndKeyBean>>

    @POST("api/login")
    fun login(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<LoginBean>>

    /**
     * The send methods type their payload as Any, so any content of the answer is read without a
     * bean.
     */
    @POST("api/sendOtp")
    fun sendOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * Each flow has its own send path; all of these share the same free-form map body type.
     */
    @POST("api/sendLoginOtp")
    fun sendLoginOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendRegisterOtp")
    fun sendRegisterOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendForgetPwdOtp")
    fun sendForgetPwdOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendDeleteOtp")
    fun sendDeleteOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendChangePhoneOtp")
    fun sendChangePhoneOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendNewPhoneOtp")
    fun sendNewPhoneOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendFamilyMemberOtp")
    fun sendFamilyMemberOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/sendIdentifyOtp")
    fun sendIdentifyOtp(@Body param: IdentifyParam?): Observable<BaseResponse<Any>>

    /**
     * One of only two verify methods with a typed answer (VerifySmsBean); verifyIdentifyOtp is the
     * other.
     */
    @POST("api/verifyRegisterOtp")
    fun verifyRegisterOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<VerifySmsBean>>

    @POST("api/verifyForgetPwdOtp")
    fun verifyForgetPwdOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/verifyDeleteOtp")
    fun verifyDeleteOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/verifyChangePhoneOtp")
    fun verifyChangePhoneOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/verifyNewPhoneOtp")
    fun verifyNewPhoneOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/verifyAddFamilyMemberOtp")
    fun verifyAddFamilyMemberOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * Answers with a LoginBean, the same type login answers with.
     */
    @POST("api/verifyIdentifyOtp")
    fun verifyIdentifyOtp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<LoginBean>>

    @POST("api/updatePassword")
    fun updatePassword(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * uaePassLogin and uaePassRegister both answer with a UserBean rather than the LoginBean of
     * login.
     */
    @POST("api/uaePassLogin")
    fun uaePassLogin(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<UserBean>>

    @POST("api/uaePassRegister")
    fun uaePassRegister(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<UserBean>>

    // start and configuration

    @POST("api/getUpgradeInfo")
    fun getUpgradeInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<UpdateInfoBean>>

    @POST("api/getStartupInfo")
    fun getStartupInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<PageConfigListBean>>

    @POST("api/getPersonalConfig")
    fun getPersonalConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<PersonalConfigBean>>

    @POST("api/savePersonalConfig")
    fun savePersonalConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * getHomeModuleConfig and getModuleConfig share the ModuleConfigListBean result and differ
     * only in path.
     */
    @POST("api/getHomeModuleConfig")
    fun getHomeModuleConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<ModuleConfigListBean>>

    @POST("api/getModuleConfig")
    fun getModuleConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<ModuleConfigListBean>>

    /**
     * Takes no arguments, so the request URL is the bare path.
     */
    @GET("api/getAppServiceConfig")
    fun getAppServiceConfig(): Observable<BaseResponse<AppServiceConfigListBean>>

    // notifications, passes and results

    @POST("api/getAlhosnPasses")
    fun getAlhosnPasses(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<AlhosnPassesListBean>>

    /**
     * Its result type is also the result of getQrCode, which HealthActionListener hands to
     * loadQrCodeSuccess.
     */
    @POST("api/getAlhosnPassesDetailList")
    fun getAlhosnPassesDetailList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<AlhosnPassesDetailListBean>>

    @POST("api/getVaccinationInfo")
    fun getVaccinationInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<VaccinationRecordBean>>

    @POST("api/getCertificateList")
    fun getCertificateList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<CertificateListBean>>

    @GET("api/getHomeNotify")
    fun getHomeNotify(): Observable<BaseResponse<HomeNotifyBean>>

    @POST("api/getNotifications")
    fun getNotifications(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<NotifyListBean>>

    @POST("api/markNotifyRead")
    fun markNotifyRead(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null notifyId requests the
     * path with no id.
     */
    @GET("api/getNotifyDetail")
    fun getNotifyDetail(@Query("id") notifyId: String?): Observable<BaseResponse<NotifyDetailBean>>

    /**
     * id is a non-null Int, so it is always in the URL. eid, uid and type are left out when null.
     */
    @GET("api/getPassCodeInfo")
    fun getPassCodeInfo(@Query("eid") eid: String?, @Query("uid") uid: String?, @Query("id") id: Int, @Query("type") type: String?): Observable<BaseResponse<PassCodeInfoBean>>

    /**
     * Here id is a String, unlike getPassCodeInfo, and the language is passed explicitly as a
     * query value.
     */
    @GET("api/getPassDetail")
    fun getPassDetail(@Query("eid") eid: String?, @Query("uid") uid: String?, @Query("id") id: String?, @Query("language") language: String?): Observable<BaseResponse<AlhosnPassesDetailBean>>

    /**
     * Either eid or uid may be null and is then left out of the URL. The answer type matches
     * HealthActionListener's getQrCode role.
     */
    @GET("api/getQrCode")
    fun getQrCode(@Query("eid") eid: String?, @Query("uid") uid: String?, @Query("id") id: String?, @Query("type") type: String?): Observable<BaseResponse<AlhosnPassesDetailListBean>>

    /**
     * Two topPass methods share this path. This one sends a GET with query parameters, and the
     * overload below sends a POST with a map body; Kotlin tells them apart by their parameter
     * lists.
     */
    @GET("api/topPass")
    fun topPass(@Query("eid") eid: String?, @Query("uid") uid: String?, @Query("id") id: Int, @Query("type") type: String?): Observable<BaseResponse<Any>>

    /**
     * The POST form of topPass. TopPassCallback, written for this answer type, does not read the
     * payload.
     */
    @POST("api/topPass")
    fun topPass(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * DeletePassCallback reacts to success by posting a refresh and notifying the view, without
     * reading this payload.
     */
    @POST("api/deletePass")
    fun deletePass(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * RevokePassCallback answers success by reloading the QR code rather than reading this
     * payload.
     */
    @POST("api/revokePass")
    fun revokePass(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/getTestResultList")
    fun getTestResultList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<TestResultBean>>

    /**
     * The answer is a raw JsonElement, so the caller reads its structure instead of getting a
     * mapped bean.
     */
    @POST("api/queryQrCode")
    fun queryQrCode(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<JsonElement>>

    // health records

    @POST("api/queryWalkSteps")
    fun queryWalkSteps(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WalkStepDataListBean>>

    /**
     * uploadSteps, uploadHeartRate and uploadCalories each post readings in a map and get an
     * untyped answer.
     */
    @POST("api/uploadSteps")
    fun uploadSteps(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/getHealthPageData")
    fun getHealthPageData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<HealthPageDataBean>>

    @POST("api/uploadHeartRate")
    fun uploadHeartRate(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/uploadCalories")
    fun uploadCalories(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * getCaloriesTarget reads with a bean, while setCaloriesTarget writes with a map and gets an
     * untyped answer; the sport target pair follows the same pattern.
     */
    @POST("api/getCaloriesTarget")
    fun getCaloriesTarget(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<CaloriesTargetBean>>

    @POST("api/setCaloriesTarget")
    fun setCaloriesTarget(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/getSportTarget")
    fun getSportTarget(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTargetBean>>

    @POST("api/setSportTarget")
    fun setSportTarget(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * Answers with WalkStepDataListBean, the type queryWalkSteps uses, not a calories-specific
     * bean.
     */
    @POST("api/getCaloriesData")
    fun getCaloriesData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WalkStepDataListBean>>

    @POST("api/getHeartRateData")
    fun getHeartRateData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<HeartRateDataListBean>>

    /**
     * getDaySleep and getSleepData share the SleepDataListBean result.
     */
    @POST("api/getDaySleep")
    fun getDaySleep(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SleepDataListBean>>

    /** The days (dateTime) of the range that have a sleep. */
    @POST("api/getMonthSleepDates")
    fun getMonthSleepDates(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean2>>

    /** Saves a new sleep; the answer is the saved sleep with its id. */
    @POST("api/addSleep")
    fun addSleep(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SleepDataBean>>

    /**
     * Unlike addSleep, the answer is untyped, so no saved record comes back as a bean.
     */
    @POST("api/updateSleep")
    fun updateSleep(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/getSleepData")
    fun getSleepData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SleepDataListBean>>

    /**
     * getSportData, getDaySportTime and getSportTimeByDay answer with SportTimeDataListBean; the
     * month methods use SportTimeDataListBean2.
     */
    @POST("api/getSportData")
    fun getSportData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean>>

    @POST("api/getDaySportTime")
    fun getDaySportTime(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean>>

    /**
     * Shares SportTimeDataListBean2 with getMonthSleepDates and getSleepQuality.
     */
    @POST("api/getMonthSportTime")
    fun getMonthSportTime(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean2>>

    @POST("api/getSportTimeByDay")
    fun getSportTimeByDay(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean>>

    @POST("api/getSportTimeByMonth")
    fun getSportTimeByMonth(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean2>>

    /** Saves a new session; the answer is the saved session with its id. */
    @POST("api/addSportTime")
    fun addSportTime(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeItemDataBean>>

    /**
     * Unlike addSportTime, the answer is untyped, so no saved session comes back as a bean.
     */
    @POST("api/updateSportTime")
    fun updateSportTime(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * The only water method answering with WaterIntakeStatisticListBean; the daily and data
     * methods use WaterIntakeDataListBean.
     */
    @POST("api/getHourlyWaterIntake")
    fun getHourlyWaterIntake(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WaterIntakeStatisticListBean>>

    @POST("api/getDailyWaterIntake")
    fun getDailyWaterIntake(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WaterIntakeDataListBean>>

    /**
     * Unlike addSleep and addSportTime, the answer here is not mapped to a bean.
     */
    @POST("api/addWaterIntake")
    fun addWaterIntake(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/getWaterIntakeConfig")
    fun getWaterIntakeConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WaterIntakeConfigBean>>

    @POST("api/saveWaterIntakeConfig")
    fun saveWaterIntakeConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/getWaterIntakeData")
    fun getWaterIntakeData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WaterIntakeDataListBean>>

    @POST("api/updateWaterIntake")
    fun updateWaterIntake(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * All four habit changes post a map and answer untyped; getHealthHabitList is the only habit
     * method with a typed result.
     */
    @POST("api/addHealthHabit")
    fun addHealthHabit(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/removeHealthHabit")
    fun removeHealthHabit(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/completeHealthHabit")
    fun completeHealthHabit(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/editHealthHabit")
    fun editHealthHabit(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    // profile, family, settings and feedback

    @POST("api/updateUserProfile")
    fun updateUserProfile(@Body param: UserProfileParam?): Observable<BaseResponse<Any>>

    /**
     * Takes a RequestBody the caller builds, which Retrofit sends as it is, so the caller sets the
     * content type and encoding rather than the converter.
     */
    @POST("api/updateFamilyMember")
    fun updateFamilyMember(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Posts to the same path as updateFamilyMember, with the same parameter and answer types.
     */
    @POST("api/updateFamilyMember")
    fun updateMemberInfo(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @GET("api/getFamilyMembers")
    fun getFamilyMembers(): Observable<BaseResponse<MemberList>>

    @POST("api/removeFamilyMember")
    fun removeFamilyMember(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @GET("api/getNotificationSounds")
    fun getNotificationSounds(): Observable<BaseResponse<SettingSoundBeanList>>

    @POST("api/logout")
    fun logout(): Observable<BaseResponse<Any>>

    @GET("api/getSettings")
    fun getSettings(): Observable<BaseResponse<IssuesBean>>

    /**
     * Takes a caller-built RequestBody, as updateFamilyMember does, and its answer is mapped to a
     * FeedbackSubmitBean.
     */
    @POST("api/submitFeedback")
    fun submitFeedback(@Body body: RequestBody?): Observable<BaseResponse<FeedbackSubmitBean>>

    // booking

    @GET("api/queryAppointment")
    fun queryAppointment(@Query("applicantId") applicantId: String?): Observable<BaseResponse<AppointmentsResult>>

    /**
     * A GET with no filters, while getTopFacilities is a POST with a map body.
     */
    @GET("api/getTopDoctors")
    fun getTopDoctors(): Observable<BaseResponse<BkDoctors>>

    @POST("api/getTopFacilities")
    fun getTopFacilities(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<BkFacilities>>

    /**
     * Shares the BkFacilities result with getTopFacilities.
     */
    @POST("api/getFacilities")
    fun getFacilities(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<BkFacilities>>

    @POST("api/getTestList")
    fun getTestList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<BkLabTests>>

    /**
     * A null userId leaves the parameter out of the URL.
     */
    @GET("api/getAddressList")
    fun getAddressList(@Query("userId") userId: String?): Observable<BaseResponse<AddressBeanList>>

    /** Saves a new address; the answer's item is the saved address with its id. */
    @POST("api/addAddress")
    fun addAddress(@Body address: AddressBean): Observable<BaseResponse<AddressBeanList>>

    /** Changes the address with the bean's addressId (a default one makes the others not default). */
    @POST("api/updateAddress")
    fun updateAddress(@Body address: AddressBean): Observable<BaseResponse<AddressBeanList>>

    /**
     * Takes a map, while addAddress and updateAddress take an AddressBean.
     */
    @POST("api/deleteAddress")
    fun deleteAddress(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /** The patients bound to the account (the patient list of a booking). */
    @GET("api/getBindUserList")
    fun getExecutor(): Observable<BaseResponse<BindUserListBean>>

    // my appointments, reports

    /** Cancels the appointment {alhosnId, appointmentId} of the signed-in account. */
    @POST("api/cancelAppointment")
    fun cancelAppointment(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>
    // health: habits list, sport log, statistics

    /** The chosen habits in their order: type, tc (1 done today, else 0) and kc (days kept up). */
    @POST("api/getHealthHabitList")
    fun getHealthHabitList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<HealthHabitDataListBean>>

    /**
     * deleteSportTime, deleteWaterIntake and deleteSleep each post a map and get an untyped
     * answer.
     */
    @POST("api/deleteSportTime")
    fun deleteSportTime(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>
    // water and sleep logs: a record removed by its id

    @POST("api/deleteWaterIntake")
    fun deleteWaterIntake(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    @POST("api/deleteSleep")
    fun deleteSleep(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /** The sleep per day (dateTime, duration in ms) of the range. */
    @POST("api/getSleepQuality")
    fun getSleepQuality(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<SportTimeDataListBean2>>
    /** Adds a pass that the holder can add ({eid, uid, id}) to the passes shown. */
    @POST("api/addPass")
    fun addPass(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /** Puts the holder's added passes in the order of ids ({eid, uid, ids}). */
    @POST("api/sortPass")
    fun sortPass(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>
    /** The facility's doctors with their free slots on a day ({entityId, date yyyy-MM-dd}). */
    @POST("api/getDoctorSlots")
    fun getDoctorSlots(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<BkAppointmentSlots>>

    /** Books the appointment; it then shows in queryAppointment. */
    @POST("api/submitAppointment")
    fun submitAppointment(@Body information: BkAppointmentSubmit): Observable<BaseResponse<Any>>

    /** The photo, name, birth and documents of a bound user ({eid, uid}). */
    @POST("api/getMemberInfo")
    fun getMemberInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<FamilyMemberInfoBean>>
    // identity and family members

    /** Checks the identity for the phone; on success the code of the check is sent to the phone. */
    @POST("api/verifyIdentity")
    fun verifyIdentity(@Body param: IdentifyParam?): Observable<BaseResponse<Any>>

    /** Checks the member's identity (eid or uid) and phone; on success the code is sent to the phone. */
    @POST("api/validateMemberWithNationalId")
    fun validateMemberWithNationalId(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /** A family member's (or the user's own) photo, avatar and personal details, by eid and uid. */
    @POST("api/getFamilyMemberInfo")
    fun getFamilyMemberInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<FamilyMemberInfoBean>>

    /** A bound user's photo and passport (their details, read as a PhotoBean). */
    @POST("api/getFamilyMemberInfo")
    fun getBindUserPhoto(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<PhotoBean>>

    /** Unbinds the user (eid, uid) from the account. */
    @POST("api/unbindUser")
    fun unbindUser(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>
}
