package doh.health.baselib.storage

import android.provider.Settings
import com.google.gson.Gson
import doh.health.baselib.beans.DefaultAvatarList
import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.beans.StringLanguage
import doh.health.baselib.beans.UserProfileBean
import storage.AppCache
import util.AppContextHolder
import util.LocaleHelper

/**
 * The signed-in user: token, account, patient ids, patient details and profile. Each value is
 * kept in LoginUserStorageHelper and in AppCache (the "current-*" keys), read from the cache the
 * first time it is asked for. Signed in means a token is held.
 */
object UserStorage {
    private val helper = LoginUserStorageHelper

    private fun load(key: String): String? = AppCache.FeatureFlags.getString(key).ifEmpty { null }

    private inline fun <reified T> loadJson(key: String): T? =
        load(key)?.let { Gson().fromJson(it, T::class.java) }

    /** Gives the listener the saved host ("hostSwitch", empty when none) off the main thread. */
    @JvmStatic
    fun setListener(listener: ResultCallback) = getHost(listener)

    // session

    @JvmStatic
    fun getToken(): String? = helper.token ?: load("current-token-2").also { helper.token = it }

    @JvmStatic
    fun isLoggedIn(): Boolean = !getToken().isNullOrEmpty()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    @JvmStatic
    fun saveToken(token: String?) {
        helper.token = token
        saveCurrentLoginUserToken(token.orEmpty())
    }

    @JvmStatic
    fun clearUser() = logoutClearUser()

    @JvmStatic
    fun clearUserInfo() = logoutClearUser()

    // account

    @JvmStatic
    fun getPhone(): String? = helper.phone ?: load("current-phone").also { helper.phone = it }

    @JvmStatic
    fun phoneNumber(): String? = getPhone()

    @JvmStatic
    fun getCountryCode(): String? = helper.phoneCode ?: load("current-phone-code").also { helper.phoneCode = it }

    @JvmStatic
    fun countryCode(): String? = getCountryCode()

    @JvmStatic
    fun saveAccount(phone: String?, countryCode: String?) {
        helper.phone = phone
        helper.phoneCode = countryCode
        saveCurrPhone(phone.orEmpty(), countryCode.orEmpty())
    }

    @JvmStatic
    fun savePhoneNumber(phone: String?, countryCode: String?) = saveAccount(phone, countryCode)

    // patient ids

    @JvmStatic
    fun getEid(): String? = helper.eid ?: load("current-eid").also { helper.eid = it }

    @JvmStatic
    fun eid(): String? = getEid()

    @JvmStatic
    fun loadEid(): String? = getEid()

    @JvmStatic
    fun getUid(): String? = helper.uid ?: load("current-uid").also { helper.uid = it }

    @JvmStatic
    fun uid(): String? = getUid()

    @JvmStatic
    fun getUserId(): String? = getUid()

    @JvmStatic
    fun userId(): String? = getUid()

    /** The id used when no user id is held: the Emirates ID. */
    @JvmStatic
    fun getFallbackUserId(): String? = getEid()

    @JvmStatic
    fun getApplicantId(): String? = getEid()

    /** The profile the user is acting as; the user's own (getDefaultProfileId) when none. */
    @JvmStatic
    fun getCurrentProfileId(): String? = getUserProfile()?.eid ?: getDefaultProfileId()

    @JvmStatic
    fun getDefaultProfileId(): String? = getEid()

    @JvmStatic
    fun profileId(): String? = getCurrentProfileId()

    /** The key the user's own stored values (such as the message pull time) go under. */
    @JvmStatic
    val userKey: String?
        get() = getUid()

    /** The key used instead of userKey while no user id is held. */
    @JvmStatic
    val deviceKey: String?
        get() = Settings.Secure.getString(AppContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID)

    var passport: String?
        get() = helper.passport
        set(value) {
            helper.passport = value
        }

    @JvmStatic
    fun savePatientId(eid: String?, uid: String?, passport: String?) {
        helper.eid = eid
        helper.uid = uid
        helper.passport = passport
        saveLoginUserEidAndUid(eid.orEmpty(), uid.orEmpty(), passport.orEmpty())
    }

    // patient details

    var nationality: String?
        get() = helper.nationality
        set(value) {
            helper.nationality = value
        }

    var sex: String?
        get() = helper.sex
        set(value) {
            helper.sex = value
        }

    @JvmStatic
    fun savePatient(
        nationality: String?,
        name: StringLanguage?,
        birth: StringLanguage?,
        photo: String?,
        photoMd5: String?,
        sex: String?,
        age: Int,
        isPatientVerify: String?,
        notificationSound: String?
    ) {
        helper.nationality = nationality
        helper.name = name
        helper.birth = birth
        helper.photo = photo
        helper.photoMd5 = photoMd5
        helper.sex = sex
        helper.age = age.toString()
        helper.patientVerify = isPatientVerify
        helper.notificationSound = notificationSound
        saveLoginUserInfo(
            nationality.orEmpty(), name, birth, photo.orEmpty(), photoMd5.orEmpty(), sex.orEmpty(), age,
            isPatientVerify.orEmpty(), notificationSound.orEmpty()
        )
    }

    @JvmStatic
    fun nameInfo(): StringLanguage? = helper.name ?: loadJson<StringLanguage>("current-name").also { helper.name = it }

    @JvmStatic
    fun nickNameLanguage(): StringLanguage? = nameInfo()

    /** The first word of the English name. */
    @JvmStatic
    fun getFirstName(): String? = nameInfo()?.en?.trim()?.substringBefore(' ')

    @JvmStatic
    fun firstName(): String? = getFirstName()

    /** The English name after its first word. */
    @JvmStatic
    fun getLastName(): String? = nameInfo()?.en?.trim()?.substringAfter(' ', "")?.trim()

    @JvmStatic
    fun lastName(): String? = getLastName()

    @JvmStatic
    fun dobInfo(): StringLanguage? = helper.birth ?: loadJson<StringLanguage>("current-birth").also { helper.birth = it }

    @JvmStatic
    fun birthInfo(): StringLanguage? = dobInfo()

    /** The age as stored ("30"). */
    @JvmStatic
    fun age(): String? = helper.age ?: load("current-age").also { helper.age = it }

    @JvmStatic
    fun getPhotoUrl(): String? = helper.photo ?: load("current-photo").also { helper.photo = it }

    @JvmStatic
    fun photoUrl(): String? = getPhotoUrl()

    @JvmStatic
    fun getPhoto(): String? = getPhotoUrl()

    @JvmStatic
    fun avatarToken(): String? = getPhotoUrl()

    @JvmStatic
    fun defaultAvatarKey(): String? = getPhotoUrl()

    /** Verified patients were saved with "1". */
    @JvmStatic
    fun isVerified(): Boolean =
        "1" == (helper.patientVerify ?: load("current-patient-verify").also { helper.patientVerify = it })

    @JvmStatic
    fun isIdentityVerified(): Boolean = isVerified()

    /** The app's language code (en, ar or hi). */
    @JvmStatic
    fun getLanguage(): String = LocaleHelper.language

    // profile

    @JvmStatic
    fun getUserProfile(): UserProfileBean? =
        helper.userProfile ?: loadJson<UserProfileBean>("current-userprofile").also { helper.userProfile = it }

    @JvmStatic
    fun userProfile(): UserProfileBean? = getUserProfile()

    @JvmStatic
    fun saveUserProfile(userProfile: UserProfileBean) {
        helper.userProfile = userProfile
        saveProfile(userProfile)
    }

    /** Stores the profile as changed in place. */
    @JvmStatic
    fun refreshUserProfile() {
        getUserProfile()
        refreshLocalProfile()
    }

    @JvmStatic
    fun save() = refreshUserProfile()

    // settings

    /** A fresh copy of the saved issue lists each time. */
    @JvmStatic
    fun getIssues(): IssuesBean? = loadJson<IssuesBean>("current-settingdata")

    @JvmStatic
    fun loadIssues(): IssuesBean? = getIssues()

    @JvmStatic
    fun saveIssues(issues: IssuesBean) = saveSettingData(issues)

    @JvmStatic
    fun saveAvatarList(avatarList: DefaultAvatarList?) {
        if (avatarList == null) AppCache.FeatureFlags.putString("current-avatar-list", "") else doh.health.baselib.storage.saveAvatarList(avatarList)
    }

    /** Stores when messages were last pulled, under the user's key or else the device's. */
    @JvmStatic
    fun saveNotifyTime(time: Long) = msgPullTime(if (userKey.isNullOrEmpty()) deviceKey else userKey, time)
}
