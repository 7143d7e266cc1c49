/*
 * Fetches the Crashlytics component from the default FirebaseApp once, at construction, and keeps
 * it for callers.
 */
package ch.evtevex.bring.firebase.crash

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

class BringFirebaseCrash @Inject constructor() {

    val crashlytics: FirebaseCrashlytics

    init {
        // Construction fails when the component is absent.
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        this.crashlytics = crashlytics
    }
}
