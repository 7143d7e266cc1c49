package ch.evtevex.bring.tracking.dagger

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
  value = ["dagger.internal.codegen.ComponentProcessor"],
  comments = "https://dagger.dev"
)
class BringTrackingModule_ProvidesFirebaseAnalyticsFactory(
  val contextProvider: Provider<Context>
) : Factory<FirebaseAnalytics> {
  override fun get(): FirebaseAnalytics = FirebaseAnalytics.getInstance(contextProvider.get())
}
