/*
 * Reports a screen to Firebase analytics only once it has stayed visible for one second.
 * trackScreen starts a one-second delayed Single and returns its Disposable. Disposing that handle
 * before the delay ends drops the event and logs a debug line instead.
 */
package ch.evtevex.bring.tracking

import android.app.Activity
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers

class BringScreenTracker @Inject constructor(val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker) {

    fun trackScreen(activity: Activity, screenTrackingName: String?): Disposable {
        return Single.just(true)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Null or blank names are never reported, and a leading slash is removed, so
                // "/home" is sent as "home".
                if (!screenTrackingName.isNullOrBlank()) {
                    firebaseAnalyticsTracker.trackScreen(activity, screenTrackingName.removePrefix("/"))
                }
            }
            .doOnDispose { Timber.d("skipped screentracking of \"$screenTrackingName\": view was visible less than 1s") }
            .subscribe { _, _ -> }
    }
}
