/*
 * Builds a BringHomeMenuInteractor for Dagger injection from fourteen dependency providers. The
 * constructor stores each provider in a final field without resolving it. Each get() call asks
 * every provider for its value in the interactor constructor's parameter order and returns a new
 * BringHomeMenuInteractor. Two fields keep their concrete factory types, so their results are cast
 * before use. The others hide their concrete factories behind Provider.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesListActivitystreamBadgeFeatureToggleFactory;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleIsLoyaltyCardsEnabledFactory;
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.homeview.helpers.BringShareListAsTextHelper;
import ch.evtevex.bring.homeview.helpers.BringShareListAsTextHelper_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listactivitystream.data.BringListActivitystreamManager;
import ch.evtevex.bring.listactivitystream.data.preferences.BringListActivitystreamSettings;
import ch.evtevex.bring.listactivitystream.data.preferences.BringListActivitystreamSettings_Factory;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeMenuInteractor_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * Resolved second in get(). The list, retailer and wallet interactor factories in this package
   * take the same manager type, so a change to its binding affects all of them.
   */
  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringHomeViewNavigator> bringViewNavigatorProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public final Provider<BringInvitationManager> invitationManagerProvider;

  /**
   * Kept as the concrete BringShareListAsTextHelper_Factory. For that reason get() casts its
   * result to BringShareListAsTextHelper, and any other type would throw a ClassCastException
   * there.
   */
  public final BringShareListAsTextHelper_Factory shareListAsTextHelperProvider;

  public final Provider<BringMainSyncManager> mainSyncManagerProvider;

  public final Provider<BringUsersManager> usersManagerProvider;

  public final Provider<BringListActivitystreamManager> listActivitystreamManagerProvider;

  /**
   * Like the share helper field, this has its concrete factory type. get() therefore casts its
   * value to BringListActivitystreamSettings before passing it on.
   */
  public final BringListActivitystreamSettings_Factory lasSettingsProvider;

  /**
   * Filled from the feature toggle module's factory for the list activity stream badge toggle.
   * Because the field is typed as a Provider, get() reads it without a cast.
   */
  public final Provider<BringListActivitystreamBadgeFeatureToggle> lasBadgeFeatureToggleProvider;

  /**
   * Declared as a plain BinaryFeatureToggle provider, but the constructor fills it from the module
   * factory for the loyalty cards toggle. The interactor therefore receives that toggle in its
   * last parameter.
   */
  public final Provider<BinaryFeatureToggle> walletEnabledProvider;

  /**
   * Only assignments happen here, with no null checks. A null argument is not noticed until get()
   * dereferences the matching field and throws a NullPointerException.
   */
  public BringHomeMenuInteractor_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider<BringHomeViewNavigator> bringViewNavigatorProvider,
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      BringShareListAsTextHelper_Factory shareListAsTextHelperProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider,
      Provider<BringUsersManager> usersManagerProvider,
      Provider<BringListActivitystreamManager> listActivitystreamManagerProvider,
      BringListActivitystreamSettings_Factory lasSettingsProvider,
      BringFeatureToggleModule_ProvidesListActivitystreamBadgeFeatureToggleFactory lasBadgeFeatureToggleProvider,
      BringFeatureToggleModule_ProvidesToggleIsLoyaltyCardsEnabledFactory walletEnabledProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.bringViewNavigatorProvider = bringViewNavigatorProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.shareListAsTextHelperProvider = shareListAsTextHelperProvider;
    this.mainSyncManagerProvider = mainSyncManagerProvider;
    this.usersManagerProvider = usersManagerProvider;
    this.listActivitystreamManagerProvider = listActivitystreamManagerProvider;
    this.lasSettingsProvider = lasSettingsProvider;
    this.lasBadgeFeatureToggleProvider = lasBadgeFeatureToggleProvider;
    this.walletEnabledProvider = walletEnabledProvider;
  }

  @Override
  public final Object get() {
    // Providers are asked left to right, from userSettingsProvider to walletEnabledProvider, and a
    // new interactor is built on every call. Argument positions must keep matching
    // BringHomeMenuInteractor's constructor.
    return new BringHomeMenuInteractor(userSettingsProvider.get(), listContentManagerProvider.get(), listsManagerProvider.get(), firebaseAnalyticsTrackerProvider.get(), bringViewNavigatorProvider.get(), userBehaviourTrackerProvider.get(), invitationManagerProvider.get(), (BringShareListAsTextHelper) shareListAsTextHelperProvider.get(), mainSyncManagerProvider.get(), usersManagerProvider.get(), listActivitystreamManagerProvider.get(), (BringListActivitystreamSettings) lasSettingsProvider.get(), lasBadgeFeatureToggleProvider.get(), walletEnabledProvider.get());
  }
}
