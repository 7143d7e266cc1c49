/*
 * Creates a BringListActivitystreamViewModel by combining per-screen arguments from the caller
 * with dependencies taken from a BringListActivitystreamViewModel_Factory. It reads that factory's
 * public provider fields directly, so each create call gets a newly built interactor plus whatever
 * the crash-reporting and tracking providers return.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel;

import ch.evtevex.bring.base.model.ScreenOrigin;
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor;
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState;
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager;

public final class BringListActivitystreamViewModel_BringListActivityStreamViewModelFactory_Impl implements BringListActivitystreamViewModel.BringListActivityStreamViewModelFactory {
  public final BringListActivitystreamViewModel_Factory delegateFactory;

  public BringListActivitystreamViewModel_BringListActivityStreamViewModelFactory_Impl(
      BringListActivitystreamViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringListActivitystreamViewModel create(String listUuid, ScreenOrigin origin,
      boolean bypassNotificationIdentity, BringUserNotificationType notificationType,
      BringListActivitystreamScreenState.Init initialState) {
    // The interactor factory's get() builds a new interactor on every call, so no two view models
    // share one. The cast is needed because that get() returns Object.
    BringListActivitystreamInteractor interactor = (BringListActivitystreamInteractor) delegateFactory.interactorProvider.get();
    BringCrashReporting crashReporting = delegateFactory.crashReportingProvider.get();
    ListActivitystreamTrackingManager listActivityTrackingManager = delegateFactory.listActivityTrackingManagerProvider.get();
    // Injected dependencies come first and the caller's arguments follow, in the order the
    // view-model constructor takes them.
    return new BringListActivitystreamViewModel(interactor, crashReporting, listActivityTrackingManager, listUuid, origin, bypassNotificationIdentity, notificationType, initialState);
  }
}
