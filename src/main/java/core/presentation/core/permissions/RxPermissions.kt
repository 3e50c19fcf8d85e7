/*
 * request answers at once when the permission is already granted. Otherwise it adds a
 * RequestFragment and returns that fragment's subject, which emits one Boolean, completes and
 * removes the fragment. Subscribe right away: a PublishSubject keeps nothing, so a result that
 * arrives before subscription is lost.
 */
package core.presentation.core.permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Checks and asks for runtime permissions from a fragment. A request goes through a headless
 * fragment whose result answers the returned Observable.
 */
class RxPermissions(private val fragment: Fragment) {

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun request(permission: String): Observable<Boolean> {
        if (isGranted(permission)) return Observable.just(true)
        val request = RequestFragment()
        // commitNow attaches the fragment synchronously, so it can call requestPermissions on the
        // next line.
        fragment.childFragmentManager.beginTransaction().add(request, TAG).commitNow()
        request.ask(permission)
        return request.result
    }

    class RequestFragment : Fragment() {
        val result: PublishSubject<Boolean> = PublishSubject.create()

        @Suppress("DEPRECATION")
        fun ask(permission: String) = requestPermissions(arrayOf(permission), CODE)

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty grantResults, as when the request is cancelled, counts as denied.
            result.onNext(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            result.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val CODE = 42
    }
}
