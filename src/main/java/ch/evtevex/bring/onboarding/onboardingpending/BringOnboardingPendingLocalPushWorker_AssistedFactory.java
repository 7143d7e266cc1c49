/*
 * Builds the onboarding-pending local push worker on demand. The context and worker parameters
 * come from the caller of create, while the notification manager, lifecycle tracker and Picasso
 * instance are pulled from providers injected into this factory. The providers are queried on
 * every create call rather than once, so each worker receives whatever the providers return at
 * that moment.
 */
package ch.evtevex.bring.onboarding.onboardingpending;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import ch.evtevex.bring.lib.services.SystemNotificationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BringOnboardingPendingLocalPushWorker_AssistedFactory implements
    BringOnboardingPendingLocalPushWorker.Factory {
  private final Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider;

  private final Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  @Inject
  public BringOnboardingPendingLocalPushWorker_AssistedFactory(
      Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider,
      Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider,
      Provider<Picasso> picassoProvider) {
    this.mainAppSystemNotificationManagerProvider = mainAppSystemNotificationManagerProvider;
    this.userLifecycleTrackerProvider = userLifecycleTrackerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public BringOnboardingPendingLocalPushWorker create(Context context, WorkerParameters parameters) {
    // The arguments reach the worker constructor in this order: context, parameters, notification
    // manager, lifecycle tracker, Picasso. A throwing provider stops the worker from being built.
    return new BringOnboardingPendingLocalPushWorker(context, parameters, mainAppSystemNotificationManagerProvider.get(), userLifecycleTrackerProvider.get(), picassoProvider.get());
  }
}
