package ch.evtevex.bring.onboarding.invitations;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.BringBackendUserSettingsManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.onboarding.invitations.rest.service.BringInvitationService;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringInvitationManager_Factory implements Factory {
  public final Provider<BringInvitationService> bringInvitationServiceProvider;

  public final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringBackendUserSettingsManager> backendUserSettingsManagerProvider;

  public final Provider<BringListSwitcher> listSwitcherProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringEndpoints> bringEndpointsProvider;

  public final Provider<BringFirebaseAnalyticsTracker> bringFirebaseAnalyticsTrackerProvider;

  public final Provider<BringMainSyncManager> mainSyncManagerProvider;

  public BringInvitationManager_Factory(
      Provider<BringInvitationService> bringInvitationServiceProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringBackendUserSettingsManager> backendUserSettingsManagerProvider,
      Provider<BringListSwitcher> listSwitcherProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<BringFirebaseAnalyticsTracker> bringFirebaseAnalyticsTrackerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider) {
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
  public Object get() {
    return new BringInvitationManager(bringInvitationServiceProvider.get(), bringLocalUserStoreProvider.get(), listsManagerProvider.get(), backendUserSettingsManagerProvider.get(), listSwitcherProvider.get(), bringUserSettingsProvider.get(), bringEndpointsProvider.get(), bringFirebaseAnalyticsTrackerProvider.get(), mainSyncManagerProvider.get());
  }

  public static BringInvitationManager_Factory create(
      Provider<BringInvitationService> bringInvitationServiceProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringBackendUserSettingsManager> backendUserSettingsManagerProvider,
      Provider<BringListSwitcher> listSwitcherProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<BringFirebaseAnalyticsTracker> bringFirebaseAnalyticsTrackerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider) {
    return new BringInvitationManager_Factory(bringInvitationServiceProvider, bringLocalUserStoreProvider, listsManagerProvider, backendUserSettingsManagerProvider, listSwitcherProvider, bringUserSettingsProvider, bringEndpointsProvider, bringFirebaseAnalyticsTrackerProvider, mainSyncManagerProvider);
  }
}
