/*
 * Dagger factory for BringHomePresenter with twenty-three providers. Construction via create or
 * the public constructor only stores them; each get queries all providers in declared order and
 * passes the results positionally, so every call yields a new presenter. One dependency is the
 * list content interactor, the type built by BringHomeListContentInteractor_Factory in this
 * package. Several types are requested by both factories, such as the list content manager, local
 * list store, theme manager and user settings. Whether presenter and interactor then see the same
 * instances depends on provider scoping, not on this code.
 */
package ch.evtevex.bring.activities.bringview;

import ch.evtevex.bring.activities.bringview.connect.BringHomeConnectInteractor;
import ch.evtevex.bring.activities.bringview.menu.BringHomeMenuInteractor;
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.homeview.common.BringHomeViewManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.utils.BringAppLocalization;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringHomePresenter_Factory implements Factory<BringHomePresenter>{
  @Override
  public BringHomePresenter get() {
    // Order must match BringHomePresenter's constructor. All twenty-three argument types differ,
    // so swapping two arguments here fails to compile unless one type is assignable to the other.
    // A failure in any provider's get propagates, and no presenter is returned.
    return new BringHomePresenter(bringViewNavigatorProvider.get(), listContentInteractorProvider.get(), listContentManagerProvider.get(), localListStoreProvider.get(), viewStateHolderProvider.get(), homeViewManagerProvider.get(), themeManagerProvider.get(), messageManagerProvider.get(), sectionLeadManagerProvider.get(), bringViewCoachmarkProvider.get(), bringUserSettingsProvider.get(), googleAnalyticsTrackerProvider.get(), offersManagerProvider.get(), remoteConfigProvider.get(), firebaseAnalyticsTrackerProvider.get(), suggestionsLocalStoreProvider.get(), localWalletStoreProvider.get(), lifecycleTrackerProvider.get(), appLocalizationProvider.get(), homeMenuInteractorProvider.get(), connectInteractorProvider.get(), suggestionsOnMainToggleProvider.get(), crashReportingProvider.get());
  }

  /**
   * Static wrapper around the constructor with the same parameter order. No arguments are checked,
   * so a null provider surfaces only when get is called.
   */
  public static BringHomePresenter_Factory create(
      Provider<BringHomeViewNavigator> bringViewNavigatorProvider,
      Provider<BringHomeListContentInteractor> listContentInteractorProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringViewStateHolder> viewStateHolderProvider,
      Provider<BringHomeViewManager> homeViewManagerProvider,
      Provider<BringThemeManager> themeManagerProvider,
      Provider<BringMessageManager> messageManagerProvider,
      Provider<BringSectionLeadManager> sectionLeadManagerProvider,
      Provider<BringViewCoachmarkProvider> bringViewCoachmarkProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringRemoteConfiguration> remoteConfigProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringSuggestionLocalStore> suggestionsLocalStoreProvider,
      Provider<BringLocalWalletStore> localWalletStoreProvider,
      Provider<BringUserLifecycleTracker> lifecycleTrackerProvider,
      Provider<BringAppLocalization> appLocalizationProvider,
      Provider<BringHomeMenuInteractor> homeMenuInteractorProvider,
      Provider<BringHomeConnectInteractor> connectInteractorProvider,
      Provider<FeatureToggle> suggestionsOnMainToggleProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringHomePresenter_Factory(bringViewNavigatorProvider, listContentInteractorProvider, listContentManagerProvider, localListStoreProvider, viewStateHolderProvider, homeViewManagerProvider, themeManagerProvider, messageManagerProvider, sectionLeadManagerProvider, bringViewCoachmarkProvider, bringUserSettingsProvider, googleAnalyticsTrackerProvider, offersManagerProvider, remoteConfigProvider, firebaseAnalyticsTrackerProvider, suggestionsLocalStoreProvider, localWalletStoreProvider, lifecycleTrackerProvider, appLocalizationProvider, homeMenuInteractorProvider, connectInteractorProvider, suggestionsOnMainToggleProvider, crashReportingProvider);
  }

  /**
   * Each field is final, assigned once in the constructor and read only in get; the factory never
   * caches the values it obtains.
   */
  private final Provider<BringHomeViewNavigator> bringViewNavigatorProvider;

  /**
   * Yields the interactor handed to the presenter; each presenter built here asks it once.
   */
  private final Provider<BringHomeListContentInteractor> listContentInteractorProvider;

  /**
   * The list content manager reaches the presenter directly through this provider, and possibly
   * also inside the interactor, which requests the same type.
   */
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringLocalListStore> localListStoreProvider;

  private final Provider<BringViewStateHolder> viewStateHolderProvider;

  private final Provider<BringHomeViewManager> homeViewManagerProvider;

  private final Provider<BringThemeManager> themeManagerProvider;

  private final Provider<BringMessageManager> messageManagerProvider;

  private final Provider<BringSectionLeadManager> sectionLeadManagerProvider;

  /**
   * Supplies a BringViewCoachmarkProvider object, which is passed to the presenter as an ordinary
   * dependency despite its name.
   */
  private final Provider<BringViewCoachmarkProvider> bringViewCoachmarkProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  /**
   * Three tracker providers feed the presenter: Google Analytics here, and Firebase analytics and
   * the user lifecycle tracker further down. Each is queried once per get.
   */
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringOffersManager> offersManagerProvider;

  /**
   * Remote configuration is obtained when get runs, not when the factory is created.
   */
  private final Provider<BringRemoteConfiguration> remoteConfigProvider;

  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<BringSuggestionLocalStore> suggestionsLocalStoreProvider;

  /**
   * The wallet store is one of the dependencies that the interactor factory does not request.
   */
  private final Provider<BringLocalWalletStore> localWalletStoreProvider;

  private final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  private final Provider<BringAppLocalization> appLocalizationProvider;

  /**
   * The menu and connect interactors come right before the toggle and crash reporting in the
   * argument list.
   */
  private final Provider<BringHomeMenuInteractor> homeMenuInteractorProvider;

  private final Provider<BringHomeConnectInteractor> connectInteractorProvider;

  /**
   * This is the only toggle here. The interactor factory has a provider field with the same name,
   * but nothing in these factories shows that the two yield the same object.
   */
  private final Provider<FeatureToggle> suggestionsOnMainToggleProvider;

  /**
   * Crash reporting is the last constructor argument and the last provider queried in get.
   */
  private final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Public constructor that only copies references. No provider is called here, so creating the
   * factory does nothing beyond storing twenty-three fields.
   */
  public BringHomePresenter_Factory(Provider<BringHomeViewNavigator> bringViewNavigatorProvider, Provider<BringHomeListContentInteractor> listContentInteractorProvider, Provider<BringListContentManager> listContentManagerProvider, Provider<BringLocalListStore> localListStoreProvider, Provider<BringViewStateHolder> viewStateHolderProvider, Provider<BringHomeViewManager> homeViewManagerProvider, Provider<BringThemeManager> themeManagerProvider, Provider<BringMessageManager> messageManagerProvider, Provider<BringSectionLeadManager> sectionLeadManagerProvider, Provider<BringViewCoachmarkProvider> bringViewCoachmarkProvider, Provider<BringUserSettings> bringUserSettingsProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringOffersManager> offersManagerProvider, Provider<BringRemoteConfiguration> remoteConfigProvider, Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider, Provider<BringSuggestionLocalStore> suggestionsLocalStoreProvider, Provider<BringLocalWalletStore> localWalletStoreProvider, Provider<BringUserLifecycleTracker> lifecycleTrackerProvider, Provider<BringAppLocalization> appLocalizationProvider, Provider<BringHomeMenuInteractor> homeMenuInteractorProvider, Provider<BringHomeConnectInteractor> connectInteractorProvider, Provider<FeatureToggle> suggestionsOnMainToggleProvider, Provider<BringCrashReporting> crashReportingProvider) {
    this.bringViewNavigatorProvider = bringViewNavigatorProvider;
    this.listContentInteractorProvider = listContentInteractorProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.viewStateHolderProvider = viewStateHolderProvider;
    this.homeViewManagerProvider = homeViewManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.sectionLeadManagerProvider = sectionLeadManagerProvider;
    this.bringViewCoachmarkProvider = bringViewCoachmarkProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.offersManagerProvider = offersManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.suggestionsLocalStoreProvider = suggestionsLocalStoreProvider;
    this.localWalletStoreProvider = localWalletStoreProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.appLocalizationProvider = appLocalizationProvider;
    this.homeMenuInteractorProvider = homeMenuInteractorProvider;
    this.connectInteractorProvider = connectInteractorProvider;
    this.suggestionsOnMainToggleProvider = suggestionsOnMainToggleProvider;
    // Final assignment; every field is now set and the factory is ready for get.
    this.crashReportingProvider = crashReportingProvider;
  }
}
