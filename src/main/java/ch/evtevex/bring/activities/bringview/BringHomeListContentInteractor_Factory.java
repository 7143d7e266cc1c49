/*
 * Dagger factory that builds a BringHomeListContentInteractor from nineteen providers. create or
 * the public constructor stores the providers once. Every get call then asks each provider in turn
 * and passes the nineteen results positionally to the interactor constructor. Each get therefore
 * yields a new interactor, while sharing of its dependencies is decided by how the providers
 * themselves are scoped. The factory keeps no other state and may be called repeatedly.
 */
package ch.evtevex.bring.activities.bringview;

import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager;
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.homeview.common.BringHomeViewManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager;
import ch.evtevex.bring.prediction.specification.BringSpecificationManager;
import ch.evtevex.bring.search.itemsearch.BringItemSearchManager;
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringHomeListContentInteractor_Factory implements Factory<BringHomeListContentInteractor>{
  @Override
  public BringHomeListContentInteractor get() {
    // Argument order here must match the interactor constructor exactly. The three FeatureToggle
    // values are told apart only by position: betterRecently, then suggestionsOnMain, then
    // suggestedSpecifications. Reordering them would still compile but hand each toggle to the
    // wrong parameter. A provider that throws aborts construction, and the providers earlier in
    // the list have already been queried by then.
    return new BringHomeListContentInteractor(homeNavigatorProvider.get(), listContentManagerProvider.get(), itemSearchManagerProvider.get(), itemDecorationsProvider.get(), homeViewManagerProvider.get(), adManagerProvider.get(), itemPredictionManagerProvider.get(), specificationManagerProvider.get(), themeManagerProvider.get(), sectionLeadManagerProvider.get(), userSettingsProvider.get(), suggestionsLocalStoreProvider.get(), localListStoreProvider.get(), localizationSystemProvider.get(), userBehaviourTrackerProvider.get(), googleAnalyticsTrackerProvider.get(), betterRecentlyToggleProvider.get(), suggestionsOnMainToggleProvider.get(), suggestedSpecificationsProvider.get());
  }

  /**
   * Static entry point equivalent to calling the public constructor. It performs no checks, so a
   * null provider is only noticed when get dereferences it.
   */
  public static BringHomeListContentInteractor_Factory create(
      Provider<BringHomeViewNavigator> homeNavigatorProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringItemSearchManager> itemSearchManagerProvider,
      Provider<BringItemDecorationsProvider> itemDecorationsProvider,
      Provider<BringHomeViewManager> homeViewManagerProvider,
      Provider<BringSponsoredProductManager> adManagerProvider,
      Provider<BringItemPredictionManager> itemPredictionManagerProvider,
      Provider<BringSpecificationManager> specificationManagerProvider,
      Provider<BringThemeManager> themeManagerProvider,
      Provider<BringSectionLeadManager> sectionLeadManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringSuggestionLocalStore> suggestionsLocalStoreProvider,
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<FeatureToggle> betterRecentlyToggleProvider,
      Provider<FeatureToggle> suggestionsOnMainToggleProvider,
      Provider<FeatureToggle> suggestedSpecificationsProvider) {
    return new BringHomeListContentInteractor_Factory(homeNavigatorProvider, listContentManagerProvider, itemSearchManagerProvider, itemDecorationsProvider, homeViewManagerProvider, adManagerProvider, itemPredictionManagerProvider, specificationManagerProvider, themeManagerProvider, sectionLeadManagerProvider, userSettingsProvider, suggestionsLocalStoreProvider, localListStoreProvider, localizationSystemProvider, userBehaviourTrackerProvider, googleAnalyticsTrackerProvider, betterRecentlyToggleProvider, suggestionsOnMainToggleProvider, suggestedSpecificationsProvider);
  }

  /**
   * One final field per dependency, set once in the constructor and read only in get; the
   * declaration order mirrors the parameter order.
   */
  private final Provider<BringHomeViewNavigator> homeNavigatorProvider;

  /**
   * BringHomePresenter_Factory also requests this manager type; whether both receive one instance
   * depends on the provider's scope.
   */
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringItemSearchManager> itemSearchManagerProvider;

  /**
   * Supplies the BringItemDecorationsProvider instance passed fourth to the interactor.
   */
  private final Provider<BringItemDecorationsProvider> itemDecorationsProvider;

  private final Provider<BringHomeViewManager> homeViewManagerProvider;

  /**
   * Supplies the BringSponsoredProductManager passed as the sixth constructor argument.
   */
  private final Provider<BringSponsoredProductManager> adManagerProvider;

  private final Provider<BringItemPredictionManager> itemPredictionManagerProvider;

  private final Provider<BringSpecificationManager> specificationManagerProvider;

  private final Provider<BringThemeManager> themeManagerProvider;

  private final Provider<BringSectionLeadManager> sectionLeadManagerProvider;

  /**
   * Like every other dependency, user settings are fetched once per get, and the factory does not
   * keep the result.
   */
  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringSuggestionLocalStore> suggestionsLocalStoreProvider;

  private final Provider<BringLocalListStore> localListStoreProvider;

  private final Provider<BringLocalizationSystem> localizationSystemProvider;

  /**
   * The two tracker providers are queried after the local stores and the localization system and
   * before the toggles, matching the constructor signature.
   */
  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * All three of these fields share the type FeatureToggle; inside this factory, only their
   * position in get decides which interactor parameter each one feeds.
   */
  private final Provider<FeatureToggle> betterRecentlyToggleProvider;

  private final Provider<FeatureToggle> suggestionsOnMainToggleProvider;

  private final Provider<FeatureToggle> suggestedSpecificationsProvider;

  /**
   * Public here, unlike the members injector's constructor, so a component can construct the
   * factory directly. It only copies the references and never calls get, so no dependency is
   * created until get runs.
   */
  public BringHomeListContentInteractor_Factory(Provider<BringHomeViewNavigator> homeNavigatorProvider, Provider<BringListContentManager> listContentManagerProvider, Provider<BringItemSearchManager> itemSearchManagerProvider, Provider<BringItemDecorationsProvider> itemDecorationsProvider, Provider<BringHomeViewManager> homeViewManagerProvider, Provider<BringSponsoredProductManager> adManagerProvider, Provider<BringItemPredictionManager> itemPredictionManagerProvider, Provider<BringSpecificationManager> specificationManagerProvider, Provider<BringThemeManager> themeManagerProvider, Provider<BringSectionLeadManager> sectionLeadManagerProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringSuggestionLocalStore> suggestionsLocalStoreProvider, Provider<BringLocalListStore> localListStoreProvider, Provider<BringLocalizationSystem> localizationSystemProvider, Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<FeatureToggle> betterRecentlyToggleProvider, Provider<FeatureToggle> suggestionsOnMainToggleProvider, Provider<FeatureToggle> suggestedSpecificationsProvider) {
    this.homeNavigatorProvider = homeNavigatorProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.itemSearchManagerProvider = itemSearchManagerProvider;
    this.itemDecorationsProvider = itemDecorationsProvider;
    this.homeViewManagerProvider = homeViewManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.itemPredictionManagerProvider = itemPredictionManagerProvider;
    this.specificationManagerProvider = specificationManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.sectionLeadManagerProvider = sectionLeadManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.suggestionsLocalStoreProvider = suggestionsLocalStoreProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.betterRecentlyToggleProvider = betterRecentlyToggleProvider;
    this.suggestionsOnMainToggleProvider = suggestionsOnMainToggleProvider;
    // Last assignment. After this the factory is fully set up, since every field is final and none
    // is computed later.
    this.suggestedSpecificationsProvider = suggestedSpecificationsProvider;
  }
}
