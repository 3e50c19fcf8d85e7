package doh.health.shield.ui.activity.main

/**
 * The answer to a signed-in user's getStartupInfo; the server answers both alike, so the tabs
 * follow it as for a guest.
 */
class LoginStartupCallback(activity: MainActivity, params: HashMap<String, String>, loadingText: String) :
    GuestStartupCallback(activity, params, loadingText)
