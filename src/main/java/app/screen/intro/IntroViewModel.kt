package app.screen.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The intro cards. Skipping finishes the intro: true when a signed-in user opened it again from
 * the menu, false on first start.
 */
class IntroViewModel(private val userManager: UserManager) : ViewModel() {

    val introFinished = MutableLiveData<Boolean>()

    val contextSource = Dispatchers.Main

    val skipAction: suspend CoroutineScope.() -> Unit = {
        introFinished.value = userManager.isLoggedIn
    }
}
