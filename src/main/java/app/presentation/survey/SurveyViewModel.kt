/*
 * Loads a survey's questions and sends its yes/no answers through the generic api.call. Every
 * request goes through one run helper that sets loading, switches threads and sends failures to
 * errorLiveData. Questions arrive as a JSON array of objects with id and text fields. The reply to
 * a submit decides which of result or submitted is set.
 */
package app.presentation.survey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import core.domain.model.SurveyType
import core.domain.model.UserId
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A yes/no survey about one person. After a first survey the server names the next one to take;
 * a person its answers flag goes back to their details; the last one ends on main.
 */
class SurveyViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    /**
     * success false with a null type means the answers flagged the person; success true carries
     * the next survey to take.
     */
    class Result(val success: Boolean, val surveyType: SurveyType?)

    val errorLiveData = MutableLiveData<Throwable?>()
    val loading = MutableLiveData<Boolean>()
    val questions = MutableLiveData<List<SurveyQuestion>>()
    val result = MutableLiveData<Result>()
    val submitted = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * The survey type is sent by its enum name; each array element must be an object with id and
     * text strings.
     */
    fun loadQuestions(type: SurveyType) = run(api.call("survey/questions", userManager.token, "type" to type.name)) { data ->
        questions.value = data.asJsonArray.map { it.asJsonObject }.map { SurveyQuestion(it.get("id").asString, it.get("text").asString) }
    }

    fun submitSurvey(userId: UserId, type: SurveyType, answers: List<Boolean>) = submit("survey/submit", userId, type, answers)

    fun submitReSurvey(userId: UserId, type: SurveyType, answers: List<Boolean>) = submit("survey/resubmit", userId, type, answers)

    /**
     * Both submit paths send the same body (user, type name, answers in question order) and read
     * the reply the same way.
     */
    private fun submit(path: String, userId: UserId, type: SurveyType, answers: List<Boolean>) =
        run(api.call(path, userManager.token, "user" to userId, "type" to type.name, "answers" to answers)) { data ->
            val reply = data.asJsonObject
            // A missing next and a JSON-null next both become null, so either one means no further
            // survey.
            val next = reply.get("next")?.takeUnless { it.isJsonNull }?.asString
            when {
                // flagged is checked first, so a flagged reply wins even when it also names a next
                // survey. A reply without a flagged field throws here.
                reply.get("flagged").asBoolean -> result.value = Result(false, null)
                // valueOf needs the exact SurveyType constant name; any other text throws
                // IllegalArgumentException.
                next != null -> result.value = Result(true, SurveyType.valueOf(next))
                else -> submitted.value = true
            }
        }

    /**
     * Shared by every request here: loading is cleared in doFinally, and onSuccess runs on the
     * main thread, so it can set LiveData values directly.
     */
    private fun <T : Any> run(source: Single<T>, onSuccess: (T) -> Unit) {
        loading.value = true
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe(onSuccess, { errorLiveData.value = it })
        )
    }

    override fun onCleared() = disposables.clear()
}
