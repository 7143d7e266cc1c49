/*
 * Sets the one tracking field of the share activator activity. Each injectMembers call queries the
 * stored tracking-manager provider and passes the result to the static setter, which assigns it
 * without a null check, so a null from the provider lands in the field.
 */
package ch.evtevex.bring.onboarding.misc;

import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringOnboardingShareActivatorActivity_MembersInjector implements MembersInjector<BringOnboardingShareActivatorActivity> {
  private final Provider<BringTrackingManager> bringTrackingProvider;

  public BringOnboardingShareActivatorActivity_MembersInjector(
      Provider<BringTrackingManager> bringTrackingProvider) {
    this.bringTrackingProvider = bringTrackingProvider;
  }

  @Override
  public void injectMembers(BringOnboardingShareActivatorActivity instance) {
    injectBringTracking(instance, bringTrackingProvider.get());
  }
  public static void injectBringTracking(BringOnboardingShareActivatorActivity instance,
      BringTrackingManager bringTracking) {
    instance.bringTracking = bringTracking;
  }
}
