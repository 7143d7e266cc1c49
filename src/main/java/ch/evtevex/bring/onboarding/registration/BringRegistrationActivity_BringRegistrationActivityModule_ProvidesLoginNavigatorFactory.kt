package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.extensions.requireEnum
import ch.evtevex.bring.onboarding.login.BringLoginNavigator
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class BringRegistrationActivity_BringRegistrationActivityModule_ProvidesLoginNavigatorFactory(
  private val activityProvider: Provider<BringRegistrationActivity>
) : Factory<BringLoginNavigator> {
  override fun get(): BringLoginNavigator {
    val activity = activityProvider.get()
    val intent = activity.intent
    // Falls back to the deeplink source when the intent carries no view source
    val source: BringOnboardingFlowTracker.ViewSource =
        if (intent.hasExtra("extra_onboarding_flow_view_source")) intent.requireEnum("extra_onboarding_flow_view_source")
        else BringOnboardingFlowTracker.ViewSource.DEEPLINK
    return BringLoginNavigator(activity, source)
  }
}
