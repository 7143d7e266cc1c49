package ch.evtevex.bring.onboarding.misc;

import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;

import dagger.MembersInjector;

public final class BringOnboardingShareActivatorActivity_MembersInjector implements MembersInjector<BringOnboardingShareActivatorActivity> {
  /**
   * Stores the tracking manager exactly as given; a null argument is stored unchanged.
   */
  public static void injectBringTracking(BringOnboardingShareActivatorActivity instance,
      BringTrackingManager bringTracking) {
    instance.bringTracking = bringTracking;
  }
}
