/*
 * Dagger factory that returns the FirebaseAnalytics instance for the provided context;
 * checkNotNullFromProvides throws if getInstance returned null, so callers never get null.
 */
package ch.evtevex.common.tracking.dagger

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class TrackingModule_ProvidesFirebaseAnalyticsFactory(val contextProvider: Provider<Context>) : Factory<FirebaseAnalytics> {

    override fun get(): FirebaseAnalytics {
        val context = contextProvider.get()
        val instance = FirebaseAnalytics.getInstance(context)
        Preconditions.checkNotNullFromProvides(instance)
        return instance
    }
}
