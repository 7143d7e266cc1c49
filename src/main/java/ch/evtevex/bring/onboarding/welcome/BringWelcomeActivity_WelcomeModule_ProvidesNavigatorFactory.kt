package ch.evtevex.bring.onboarding.welcome

import ch.evtevex.bring.onboarding.login.BringLoginNavigator
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringWelcomeActivity_WelcomeModule_ProvidesNavigatorFactory(
  private val activityProvider: Provider<BringWelcomeActivity>
) : Factory<Any> {
  override fun get(): Any {
    val activity = activityProvider.get()
    val viewSource =
        if(activity.intent.hasExtra("extra_onboarding_flow_view_source"))
            activity.intent.requireEnum<BringOnboardingFlowTracker.ViewSource>("extra_onboarding_flow_view_source")
        else
            BringOnboardingFlowTracker.ViewSource.DEEPLINK
    return BringLoginNavigator(activity, viewSource)
  }
}
