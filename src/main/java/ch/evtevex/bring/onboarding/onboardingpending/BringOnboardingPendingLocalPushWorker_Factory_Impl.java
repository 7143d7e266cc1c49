/*
 * Adapts the provider holder to the shared worker-factory interface. Each create call pulls a
 * notification manager and a Picasso instance from the delegate's providers, then builds a new
 * pending-onboarding local push worker with the given context and work parameters.
 */
package ch.evtevex.bring.onboarding.onboardingpending;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.core.notifications.SystemNotificationManager;
import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

import com.squareup.picasso.Picasso;

public final class BringOnboardingPendingLocalPushWorker_Factory_Impl implements BringWorkerFactory {
   public final BringOnboardingPendingLocalPushWorker_Factory delegateFactory;

   public BringOnboardingPendingLocalPushWorker_Factory_Impl(
         BringOnboardingPendingLocalPushWorker_Factory

      delegateFactory) {
      this.delegateFactory = delegateFactory;
   }

   @Override
   public BringBaseRxWorker create(Context context,
       WorkerParameters parameters) {
      // The providers are read on every call and not cached here, so each worker gets whatever
      // instance the provider hands out at that moment.
      SystemNotificationManager manager = delegateFactory.mainAppSystemNotificationManagerProvider.get();
      Picasso picasso = delegateFactory.picassoProvider.get();
      return new BringOnboardingPendingLocalPushWorker(context,parameters, manager, picasso
      );
   }
}
