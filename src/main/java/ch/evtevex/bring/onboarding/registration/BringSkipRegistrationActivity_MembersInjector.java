/*
 * Injects a BringSkipRegistrationActivity with an onboarding flow tracker, an anonymous onboarding
 * manager and a list compilation manager. The constructor keeps one Provider for each.
 * injectMembers pulls one instance from every Provider in turn and assigns it to the matching
 * field. The three static methods assign a single field directly from a value the caller already
 * holds.
 */
package ch.evtevex.bring.onboarding.registration;

import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.onboarding.login.BringAnonymousOnboardingManager;
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringSkipRegistrationActivity_MembersInjector implements MembersInjector<BringSkipRegistrationActivity> {
  private final Provider<BringOnboardingFlowTracker> onboardingFlowTrackerProvider;

  private final Provider<BringAnonymousOnboardingManager> onboardingManagerProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  public BringSkipRegistrationActivity_MembersInjector(
      Provider<BringOnboardingFlowTracker> onboardingFlowTrackerProvider,
      Provider<BringAnonymousOnboardingManager> onboardingManagerProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider) {
    this.onboardingFlowTrackerProvider = onboardingFlowTrackerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
  }

  @Override
  public void injectMembers(BringSkipRegistrationActivity instance) {
    // Assignment follows the order of the constructor's parameters. Nothing here checks for null,
    // so a Provider that returns null leaves that field null.
    instance.onboardingFlowTracker = onboardingFlowTrackerProvider.get();
    instance.onboardingManager = onboardingManagerProvider.get();
    instance.listCompilationManager = listCompilationManagerProvider.get();
  }

  /**
   * Sets only the tracker field and leaves the other two as they were.
   */
  public static void injectOnboardingFlowTracker(
      BringSkipRegistrationActivity instance,
      BringOnboardingFlowTracker onboardingFlowTracker) {
    instance.onboardingFlowTracker = onboardingFlowTracker;
  }

  public static void injectOnboardingManager(
      BringSkipRegistrationActivity instance,
      BringAnonymousOnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectListCompilationManager(
      BringSkipRegistrationActivity instance,
      BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }
}
