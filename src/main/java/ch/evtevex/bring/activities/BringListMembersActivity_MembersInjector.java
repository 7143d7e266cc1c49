/*
 * Injects eight dependencies into BringListMembersActivity: the local list store, user settings,
 * theme manager, local user store, invitation manager, list service, work manager and Google
 * Analytics tracker. The constructor only stores the providers. injectMembers calls get() on each
 * once, in declaration order, and passes the result to a static setter that writes the matching
 * activity field. The local user store here is the BringLocalUserStore type from the
 * core.rest.service package, so the provider must supply that type.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.lists.rest.service.BringListService;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.work.BringWorkManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListMembersActivity_MembersInjector implements MembersInjector<BringListMembersActivity> {
  private final Provider<BringLocalListStore> bringLocalListStoreProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringThemeManager> bringThemeManagerProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  private final Provider<BringInvitationManager> invitationManagerProvider;

  private final Provider<BringListService> listServiceProvider;

  private final Provider<BringWorkManager> workManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * Storing providers rather than values defers creating the dependencies until injectMembers
   * runs.
   */
  public BringListMembersActivity_MembersInjector(
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      Provider<BringListService> listServiceProvider,
      Provider<BringWorkManager> workManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.listServiceProvider = listServiceProvider;
    this.workManagerProvider = workManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  /**
   * Values are fetched one at a time, so if a provider throws, the fields before it are already
   * set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(BringListMembersActivity instance) {
    injectBringLocalListStore(instance, bringLocalListStoreProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringThemeManager(instance, bringThemeManagerProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    injectInvitationManager(instance, invitationManagerProvider.get());
    injectListService(instance, listServiceProvider.get());
    // The call order follows the constructor parameters and matters only if creating a dependency
    // has side effects on another.
    injectWorkManager(instance, workManagerProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  /**
   * Each static setter writes one activity field with no checks, so a null argument leaves that
   * field null. The setters can set a single field without running the others.
   */
  public static void injectBringLocalListStore(BringListMembersActivity instance,
      BringLocalListStore bringLocalListStore) {
    instance.bringLocalListStore = bringLocalListStore;
  }

  public static void injectBringUserSettings(BringListMembersActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringThemeManager(BringListMembersActivity instance,
      BringThemeManager bringThemeManager) {
    instance.bringThemeManager = bringThemeManager;
  }

  /**
   * The parameter type must match the activity's bringLocalUserStore field, and this same-package
   * write needs that field to be non-private.
   */
  public static void injectBringLocalUserStore(BringListMembersActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectInvitationManager(BringListMembersActivity instance,
      BringInvitationManager invitationManager) {
    instance.invitationManager = invitationManager;
  }

  public static void injectListService(BringListMembersActivity instance,
      BringListService listService) {
    instance.listService = listService;
  }

  public static void injectWorkManager(BringListMembersActivity instance,
      BringWorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectGoogleAnalyticsTracker(BringListMembersActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
