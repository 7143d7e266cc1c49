package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
  value = ["dagger.internal.codegen.ComponentProcessor"],
  comments = "https://dagger.dev"
)
class BringTrackingModule_ProvidesBringFirebaseAnalyticsTrackerFactory(
  val firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
) : Factory<BringFirebaseAnalyticsTracker> {
  override fun get(): BringFirebaseAnalyticsTracker =
      BringFirebaseAnalyticsTracker(firebaseAnalyticsProvider.get())
}
