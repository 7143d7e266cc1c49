/*
 * Assembles a BringLoginManager from thirteen collaborators covering invitations, lists, sync,
 * features, user settings and storage, list switching and several trackers. Each one is kept as a
 * provider and resolved only inside get(), so creating the factory resolves none of them. Every
 * get() builds a new manager. Whether the collaborators are shared between managers depends on how
 * their own providers are scoped.
 */
package ch.evtevex.bring.onboarding.auth;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.BringBackendUserSettingsManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLoginManager_Factory implements Factory {
  /**
   * Each field holds a provider, not an instance, so every get() asks it again.
   */
  public final Provider<BringInvitationManager> invitationManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringMainSyncManager> mainSyncManagerProvider;

  public final Provider<BringFeatureManager> featureManagerProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  /**
   * This provider and the next two fill constructor slots seven, eight and nine, in that order.
   */
  public final Provider<BringAppsFlyerTracker> bringAppsFlyerTrackerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> googleAnalyticsTrackerProvider;

  public final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  /**
   * This local settings store and the backend settings manager on the next line are different
   * types; they fill slots ten and eleven.
   */
  public final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;

  public final Provider<BringBackendUserSettingsManager> userSettingsManagerProvider;

  public final Provider<BringListSwitcher> listSwitcherProvider;

  /**
   * The onboarding tracker is the last constructor argument, separate from the three trackers
   * above.
   */
  public final Provider<BringOnboardingTracker> onboardingTrackerProvider;

  /**
   * Only stores the thirteen providers and calls none of them. Building the factory therefore
   * creates no login dependency and cannot fail on one.
   */
  public BringLoginManager_Factory(Provider<BringInvitationManager> invitationManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider,
      Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringAppsFlyerTracker> bringAppsFlyerTrackerProvider,
      Provider<BringFirebaseAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserLifecycleTracker> lifecycleTrackerProvider,
      Provider<BringLocalUserSettingsStore> userSettingsStoreProvider,
      Provider<BringBackendUserSettingsManager> userSettingsManagerProvider,
      Provider<BringListSwitcher> listSwitcherProvider,
      Provider<BringOnboardingTracker> onboardingTrackerProvider) {
    this.invitationManagerProvider = invitationManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.mainSyncManagerProvider = mainSyncManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.bringAppsFlyerTrackerProvider = bringAppsFlyerTrackerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.userSettingsManagerProvider = userSettingsManagerProvider;
    this.listSwitcherProvider = listSwitcherProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  /**
   * Resolves the providers left to right, as Java evaluates arguments, then calls the constructor.
   * If one provider throws, those before it have already run, and no manager is created.
   */
  @Override
  public final Object get() {
    return new BringLoginManager(invitationManagerProvider.get(), listsManagerProvider.get(), mainSyncManagerProvider.get(), featureManagerProvider.get(), bringUserSettingsProvider.get(), bringLocalUserStoreProvider.get(), bringAppsFlyerTrackerProvider.get(), googleAnalyticsTrackerProvider.get(), lifecycleTrackerProvider.get(), userSettingsStoreProvider.get(), userSettingsManagerProvider.get(), listSwitcherProvider.get(), onboardingTrackerProvider.get());
  }
}
