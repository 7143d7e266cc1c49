/*
 * Produces a BringLoginNavigator for the welcome screen. get() takes a BringWelcomeActivity from
 * its Provider and passes it to the static providesNavigator. That method delegates to
 * WelcomeBindingModule and throws with the given message when the module returns null.
 */
package ch.evtevex.bring.onboarding.welcome;

import ch.evtevex.bring.onboarding.login.BringLoginNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringWelcomeActivity_WelcomeBindingModule_ProvidesNavigatorFactory implements Factory<BringLoginNavigator> {
  private final Provider<BringWelcomeActivity> activityProvider;

  public BringWelcomeActivity_WelcomeBindingModule_ProvidesNavigatorFactory(Provider<BringWelcomeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BringLoginNavigator get() {
    // The activity is fetched on every get(), so each call builds the navigator from whatever
    // activity the Provider supplies at that moment.
    return providesNavigator(activityProvider.get());
  }

  public static BringWelcomeActivity_WelcomeBindingModule_ProvidesNavigatorFactory create(Provider<BringWelcomeActivity> activityProvider) {
    return new BringWelcomeActivity_WelcomeBindingModule_ProvidesNavigatorFactory(activityProvider);
  }

  /** Calls {@link BringWelcomeActivity.WelcomeBindingModule#providesNavigator(BringWelcomeActivity)} and rejects a null result. */
  public static BringLoginNavigator providesNavigator(BringWelcomeActivity instance) {
    return Preconditions.checkNotNull(
        BringWelcomeActivity.WelcomeBindingModule.providesNavigator(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
