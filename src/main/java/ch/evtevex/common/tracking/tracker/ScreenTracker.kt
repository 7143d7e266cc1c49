/*
 * Reports a screen view to Firebase Analytics only after it has been visible for a while. Each
 * call gives a Disposable that the caller must dispose when the screen goes away, so that a short
 * visit is never recorded.
 */
package ch.evtevex.common.tracking.tracker

import android.app.Activity
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScreenTracker @Inject constructor(
  val firebaseAnalytics: FirebaseAnalytics
) {
  /**
   * The screen is tracked only after it was visible for 1s; disposing earlier skips the tracking.
   */
  fun trackScreen(activity: Activity, screenName: String?): Disposable {
    // The delay runs on the computation scheduler, and the result is then moved to the main thread
    // before the screen is set. The empty subscriber ignores both the value and any error.
    return Single.just(true)
      .delay(1, TimeUnit.SECONDS, Schedulers.computation())
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess(Consumer {
        // A null, empty or blank name skips the Firebase call, but the delay still runs.
        if (screenName != null && screenName.isNotNullOrBlank()) {
          // A name such as "/settings" is reported as "settings". Only one leading slash is
          // removed.
          firebaseAnalytics.setCurrentScreen(activity, screenName.removePrefix("/"), null)
        }
      })
      .doOnDispose(Action { Timber.d("skipped screentracking of \"$screenName\": view was visible less than 1s") })
      .subscribe { _, _ -> }
  }
}
