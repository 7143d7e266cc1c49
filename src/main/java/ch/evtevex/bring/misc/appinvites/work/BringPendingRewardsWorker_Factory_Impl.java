/*
 * Adapts the worker factory to BringWorkerFactory, so that a worker can be built from the Context
 * and WorkerParameters supplied at run time plus the injected dependencies held by the delegate.
 */
package ch.evtevex.bring.misc.appinvites.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.appinvites.BringAppInvitationLinkManager;
import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

public final class BringPendingRewardsWorker_Factory_Impl implements BringWorkerFactory {
  public final BringPendingRewardsWorker_Factory delegateFactory;

  public BringPendingRewardsWorker_Factory_Impl(BringPendingRewardsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringBaseRxWorker create(Context context, WorkerParameters workerParameters) {
    BringUserSettings userSettings = delegateFactory.userSettingsProvider.get();
    BringAppInvitationLinkManager appInvitationLinkManager =
        (BringAppInvitationLinkManager) delegateFactory.appInvitationLinkManagerProvider.get();
    return new BringPendingRewardsWorker(context, workerParameters, userSettings, appInvitationLinkManager);
  }
}
