/*
 * Builds a new BringInvitationManager on each get call from nine dependencies, each pulled from
 * its own provider at that moment, so every call yields a fresh manager and nothing is cached
 * here. The invitation service comes through the concrete BringInvitationService_Factory, which
 * itself builds a new service per call. The other eight come through plain providers.
 */
package ch.evtevex.bring.share.invitations;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.BringBackendUserSettingsManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService;
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService_Factory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see BringInvitationManager
 */
public final class BringInvitationManager_Factory implements Factory {
  /**
   * Kept as the concrete factory type, whose get returns Object, which is why get below casts its
   * value to BringInvitationService.
   */
  public final BringInvitationService_Factory bringInvitationServiceProvider;

  public final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringBackendUserSettingsManager> backendUserSettingsManagerProvider;

  public final Provider<BringListSwitcher> listSwitcherProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringEndpoints> bringEndpointsProvider;

  public final Provider<BringFirebaseAnalyticsTracker> bringFirebaseAnalyticsTrackerProvider;

  public final Provider<BringMainSyncManager> mainSyncManagerProvider;

  /**
   * The raw Provider parameters are assigned to typed fields without a check. A provider that
   * yields the wrong type is not caught here, only later when get passes its value to the manager
   * constructor and a ClassCastException is thrown.
   */
  public BringInvitationManager_Factory(
      BringInvitationService_Factory bringInvitationServiceProvider,
      Provider bringLocalUserStoreProvider,
      Provider listsManagerProvider,
      Provider backendUserSettingsManagerProvider,
      Provider listSwitcherProvider,
      Provider bringUserSettingsProvider,
      Provider bringEndpointsProvider,
      Provider bringFirebaseAnalyticsTrackerProvider,
      Provider mainSyncManagerProvider) {
    this.bringInvitationServiceProvider = bringInvitationServiceProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.backendUserSettingsManagerProvider = backendUserSettingsManagerProvider;
    this.listSwitcherProvider = listSwitcherProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringEndpointsProvider = bringEndpointsProvider;
    this.bringFirebaseAnalyticsTrackerProvider = bringFirebaseAnalyticsTrackerProvider;
    this.mainSyncManagerProvider = mainSyncManagerProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order; if
    // one throws, the later ones are not asked and no manager is built.
    return new BringInvitationManager((BringInvitationService) bringInvitationServiceProvider.get(), bringLocalUserStoreProvider.get(), listsManagerProvider.get(), backendUserSettingsManagerProvider.get(), listSwitcherProvider.get(), bringUserSettingsProvider.get(), bringEndpointsProvider.get(), bringFirebaseAnalyticsTrackerProvider.get(), mainSyncManagerProvider.get());
  }
}
