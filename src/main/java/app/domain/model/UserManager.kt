package app.domain.model

import android.content.Context

/** The signed-in account of this device: its session token and where it is in sign-up. */
class UserManager(context: Context) {

    enum class UserState { AWAIT_NAME, ACTIVE }

    data class User(val phone: String, val state: UserState)

    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    val token: String?
        get() = preferences.getString("token", null)

    val isLoggedIn: Boolean
        get() = token != null

    val user: User?
        get() = token?.let {
            User(preferences.getString("phone", "")!!, UserState.valueOf(preferences.getString("state", null)!!))
        }

    fun save(token: String, phone: String, state: UserState) {
        preferences.edit().putString("token", token).putString("phone", phone).putString("state", state.name).apply()
    }

    fun updateState(state: UserState) {
        preferences.edit().putString("state", state.name).apply()
    }

    /** The phone a code was sent to, and the seconds before another can be asked for. */
    val pendingPhone: String
        get() = preferences.getString("pending_phone", "")!!

    val pendingResendDelay: Long
        get() = preferences.getLong("pending_resend_delay", 0)

    fun startLogin(phone: String, resendDelay: Long) {
        preferences.edit().putString("pending_phone", phone).putLong("pending_resend_delay", resendDelay).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
