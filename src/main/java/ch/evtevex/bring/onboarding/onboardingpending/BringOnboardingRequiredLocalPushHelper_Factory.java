/*
 * Dependency-injection factory for the onboarding-required local push helper. Each get call builds
 * a new helper from a work manager and a system notification manager, both fetched from their
 * providers at that moment.
 */
package ch.evtevex.bring.onboarding.onboardingpending;

import ch.evtevex.bring.core.notifications.SystemNotificationManager;
import ch.evtevex.bring.work.BringWorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringOnboardingRequiredLocalPushHelper_Factory implements Factory<BringOnboardingRequiredLocalPushHelper> {
   public final Provider<BringWorkManager> workManagerProvider;

   public final Provider<SystemNotificationManager> systemNotificationManagerProvider;

   public BringOnboardingRequiredLocalPushHelper_Factory(Provider<BringWorkManager> workManagerProvider,
       Provider<SystemNotificationManager> systemNotificationManagerProvider) {
      this.workManagerProvider = workManagerProvider;
      this.systemNotificationManagerProvider = systemNotificationManagerProvider;
   }

   @Override
   public BringOnboardingRequiredLocalPushHelper get() {
      // The argument order must match the helper's constructor: work manager first, notification
      // manager second.
      return new BringOnboardingRequiredLocalPushHelper(workManagerProvider.get(), systemNotificationManagerProvider.get());
   }
}
