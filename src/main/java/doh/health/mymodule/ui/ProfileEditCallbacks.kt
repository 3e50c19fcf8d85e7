package doh.health.mymodule.ui

import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.dialog.callback.EditCallback
import network.RequestManager

/** Saves the profile with the edit made and shows it once the server has it. */
private fun saveProfile(fragment: PersonalInformationFragment) {
    RequestManager.updateUserProfile(fragment.profileParam, object : LoadingCallback<Any>(fragment.requireActivity()) {
        override fun success(response: BaseResponse<Any>) {
            fragment.refreshPersonalInfo()
        }
    })
}

/** The nickname typed in the edit dialog of personal information. */
class NicknameEditCallback(private val fragment: PersonalInformationFragment) : EditCallback {
    override fun onResult(result: String) {
        fragment.profileParam.nickName = result
        saveProfile(fragment)
    }
}

/** The slogan typed in the edit dialog of personal information. */
class SloganEditCallback(private val fragment: PersonalInformationFragment) : EditCallback {
    override fun onResult(result: String) {
        fragment.profileParam.slogan = result
        saveProfile(fragment)
    }
}

/** The verify dialog of personal information: "1" as a visitor (type 0), "2" as a UAE resident (type 1). */
class VerifyDialogCallback(private val fragment: PersonalInformationFragment) : EditCallback {
    override fun onResult(result: String) {
        fragment.openIdentityVerification(if (result == "1") 0 else 1)
    }
}
