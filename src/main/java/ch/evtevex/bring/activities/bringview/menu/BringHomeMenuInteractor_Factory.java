/*
 * Builds BringHomeMenuInteractor instances on request. The factory keeps thirteen Provider
 * references, one per constructor dependency. get() resolves them in the order the interactor's
 * constructor declares its parameters and passes the values in. The lifetimes of the resolved
 * objects belong to the bindings that back each Provider, and the factory keeps no instance
 * between calls. create offers the same construction through a static method.
 */
package ch.evtevex.bring.activities.bringview.menu;

import ch.evtevex.bring.activities.bringview.BringHomeViewNavigator;
import ch.evtevex.bring.connect.BringConnectActivationManager;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.helpers.BringShareListAsTextHelper;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for the home menu interactor; callers depend only on get() and never handle the
 * thirteen dependencies individually.
 */
public final class BringHomeMenuInteractor_Factory implements Factory<BringHomeMenuInteractor> {
  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  private final Provider<BringLocalListStore> localListStoreProvider;

  /**
   * Supplies the activation manager, passed as the interactor's sixth argument next to the connect
   * manager and connect settings.
   */
  private final Provider<BringConnectActivationManager> connectActivationManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * Supplies the BringHomeViewNavigator, passed as the interactor's eighth argument under the name
   * bringViewNavigator.
   */
  private final Provider<BringHomeViewNavigator> bringViewNavigatorProvider;

  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  private final Provider<BringInvitationManager> invitationManagerProvider;

  private final Provider<BringShareListAsTextHelper> shareListAsTextHelperProvider;

  /**
   * Passed as the last constructor argument; only this position decides which FeatureToggle
   * parameter of the interactor receives it.
   */
  private final Provider<FeatureToggle> loyaltyCardsToggleProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public BringHomeMenuInteractor_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringConnectActivationManager> connectActivationManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringHomeViewNavigator> bringViewNavigatorProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      Provider<BringShareListAsTextHelper> shareListAsTextHelperProvider,
      Provider<FeatureToggle> loyaltyCardsToggleProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.connectActivationManagerProvider = connectActivationManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.bringViewNavigatorProvider = bringViewNavigatorProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.shareListAsTextHelperProvider = shareListAsTextHelperProvider;
    this.loyaltyCardsToggleProvider = loyaltyCardsToggleProvider;
  }

  @Override
  public BringHomeMenuInteractor get() {
    // Creates a fresh interactor on each call. The provider sequence mirrors the constructor's
    // parameter list, so reordering the parameters there requires the same change here. Otherwise
    // the code no longer compiles, because neighbouring parameters have different types.
    return new BringHomeMenuInteractor(
        userSettingsProvider.get(),
        listContentManagerProvider.get(),
        connectManagerProvider.get(),
        connectSettingsProvider.get(),
        localListStoreProvider.get(),
        connectActivationManagerProvider.get(),
        googleAnalyticsTrackerProvider.get(),
        bringViewNavigatorProvider.get(),
        firebaseAnalyticsTrackerProvider.get(),
        userBehaviourTrackerProvider.get(),
        invitationManagerProvider.get(),
        shareListAsTextHelperProvider.get(),
        loyaltyCardsToggleProvider.get());
  }

  /**
   * Static counterpart of the constructor with the identical parameter order; it does no caching,
   * so each call returns a separate factory.
   */
  public static BringHomeMenuInteractor_Factory create(
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringConnectActivationManager> connectActivationManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringHomeViewNavigator> bringViewNavigatorProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      Provider<BringShareListAsTextHelper> shareListAsTextHelperProvider,
      Provider<FeatureToggle> loyaltyCardsToggleProvider) {
    return new BringHomeMenuInteractor_Factory(userSettingsProvider, listContentManagerProvider, connectManagerProvider, connectSettingsProvider, localListStoreProvider, connectActivationManagerProvider, googleAnalyticsTrackerProvider, bringViewNavigatorProvider, firebaseAnalyticsTrackerProvider, userBehaviourTrackerProvider, invitationManagerProvider, shareListAsTextHelperProvider, loyaltyCardsToggleProvider);
  }
}
