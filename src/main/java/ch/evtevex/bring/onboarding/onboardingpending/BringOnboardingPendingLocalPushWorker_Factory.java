/*
 * Holds the two dependency providers that a pending-onboarding local push worker needs: a system
 * notification manager and a Picasso image loader. A separate worker factory reads them when it
 * builds the worker.
 */
package ch.evtevex.bring.onboarding.onboardingpending;

import ch.evtevex.bring.core.notifications.SystemNotificationManager;

import com.squareup.picasso.Picasso;

import dagger.internal.Provider;

public final class BringOnboardingPendingLocalPushWorker_Factory {
   public final Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider;

   public final Provider<Picasso> picassoProvider;

   public BringOnboardingPendingLocalPushWorker_Factory(Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider, Provider<Picasso> picassoProvider) {
      this.mainAppSystemNotificationManagerProvider = mainAppSystemNotificationManagerProvider;
      this.picassoProvider = picassoProvider;
   }
}
