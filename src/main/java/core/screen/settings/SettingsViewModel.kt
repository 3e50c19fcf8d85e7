/*
 * Backs the settings screen. It reads and stores the language through LanguagePreferences, loads
 * the followed people for the survey picker, and logs out. Each outcome is a LiveData that the
 * screen observes. Both network calls go through run, which toggles isLoading and sends any
 * failure to error.
 */
package core.screen.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import core.domain.model.UserId
import core.domain.model.UserShort
import core.settings.language.LanguagePreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Language, a new survey for one of the followed people, logout. */
class SettingsViewModel(
    private val api: TraceApi,
    private val userManager: UserManager,
    private val languagePreferences: LanguagePreferences
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val languageChanged = MutableLiveData<Boolean>()
    val languageDialog = MutableLiveData<String>()
    val currentLanguage = MutableLiveData<String>()
    val users = MutableLiveData<List<UserShort>>()
    val loggedOut = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    private val disposables = CompositeDisposable()

    /**
     * Publishes the stored language code, which is "" until one has been chosen.
     */
    fun _load() {
        currentLanguage.value = languagePreferences.language.get()
    }

    fun onLanguageClicked() {
        languageDialog.value = languagePreferences.language.get()
    }

    /**
     * The code is stored before currentLanguage and languageChanged change, so an observer
     * reacting to them reads the new value from preferences.
     */
    fun changeLanguage(code: String) {
        languagePreferences.language.set(code)
        currentLanguage.value = code
        languageChanged.value = true
    }

    /**
     * Expects a users array whose entries have type, id, name and status strings. The type text is
     * passed to UserId.Type.valueOf as it stands.
     */
    fun onSurveyClicked() = run(api.call("users/list", userManager.token)) { data ->
        users.value = data.asJsonObject.getAsJsonArray("users").map { it.asJsonObject }.map {
            UserShort(UserId(UserId.Type.valueOf(it.get("type").asString), it.get("id").asString), it.get("name").asString, it.get("status").asString)
        }
    }

    /**
     * The local session is cleared only after the server accepts the logout. On failure, error is
     * set and userManager is left untouched.
     */
    fun logout() = run(api.call("auth/logout", userManager.token)) {
        userManager.clear()
        loggedOut.value = true
    }

    /**
     * isLoading turns true at once and back to false on the main thread when the Single succeeds,
     * fails or is disposed. T is bounded by Any because an Rx Single cannot emit null.
     */
    private fun <T : Any> run(source: Single<T>, onSuccess: (T) -> Unit) {
        isLoading.value = true
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.value = false }
                .subscribe(onSuccess, { error.value = it })
        )
    }

    /**
     * Disposes any call still running when the ViewModel goes away.
     */
    override fun onCleared() = disposables.clear()
}
