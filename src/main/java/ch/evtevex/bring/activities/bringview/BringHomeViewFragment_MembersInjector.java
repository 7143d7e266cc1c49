/*
 * Fills the dependency fields of a BringHomeViewFragment from thirty-five providers. The
 * constructor only stores the providers, and nothing is resolved until injectMembers runs. That
 * method calls each provider in turn and hands the result to a static setter, which assigns one
 * field on the fragment. The main sync manager is the one exception: it is wrapped in a Dagger
 * Lazy, so the fragment resolves it on first use rather than at injection time. The static setters
 * can also be called on their own to set a single field on an existing fragment.
 */
package ch.evtevex.bring.activities.bringview;

import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrater;
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager;
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.base.coach.BringCoach;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.core.services.BringNotificationsMananger;
import ch.evtevex.bring.deeplinks.BringAddItemFromDeeplinkHandler;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringListActivator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.BringSponsoredListsManager;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.partners.BringPartnersManager;
import ch.evtevex.bring.services.BringItemRestrictionManager;
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.wallet.common.BringWalletManager;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Works on an instance built elsewhere. It sets the fragment's fields after construction instead
 * of passing them to a constructor, so the fragment's fields stay unset until injectMembers has
 * run on it.
 */
public final class BringHomeViewFragment_MembersInjector implements MembersInjector<BringHomeViewFragment> {
   /**
    * Each field below holds one provider, kept unresolved so that every injectMembers call asks it
    * afresh. Whether get() returns a new object or a shared one depends on how the provider was
    * bound, not on this class.
    */
   private final Provider<BringAddItemFromDeeplinkHandler> addItemFromDeeplinkHandlerProvider;

   private final Provider<BringIconLoader> bringIconLoaderProvider;

   private final Provider<BringMessageManager> messageCenterManagerProvider;

   private final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

   private final Provider<BringSponsoredListsManager> sponsoredListsManagerProvider;

   private final Provider<BringSectionLeadManager> sectionLeadManagerProvider;

   private final Provider<BringUserSettings> bringUserSettingsProvider;

   private final Provider<BringCoach> coachProvider;

   private final Provider<BringViewCoachmarkProvider> bringViewCoachmarkProviderProvider;

   private final Provider<Bus> busProvider;

   private final Provider<BringCrashReporting> crashReportingProvider;

   private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

   private final Provider<Picasso> picassoProvider;

   /**
    * Held like the others, but injectMembers wraps it in DoubleCheck.lazy instead of calling
    * get(). The fragment therefore receives a Lazy, and the sync manager is only created when the
    * fragment first asks for it.
    */
   private final Provider<BringMainSyncManager> mainSyncManagerProvider;

   private final Provider<BringListContentManager> listContentManagerProvider;

   private final Provider<BringHomePresenter> presenterProvider;

   private final Provider<BringListSwitcher> listSwitcherProvider;

   private final Provider<BringLocalListStore> bringLocalListStoreProvider;

   private final Provider<BringThemeManager> bringThemeManagerProvider;

   private final Provider<BringListsManager> listsManagerProvider;

   private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

   private final Provider<BringListActivator> bringListActivatorProvider;

   private final Provider<BringActivatorScreenManager> activatorScreenManagerProvider;

   private final Provider<BringArticleCatalogMigrater> articleCatalogMigraterProvider;

   private final Provider<BringOffersManager> offersManagerProvider;

   private final Provider<BringHomeViewNavigator> bringViewNavigatorProvider;

   private final Provider<BringExperimentManager> experimentManagerProvider;

   private final Provider<BringLocalizationSystem> localizationSystemProvider;

   private final Provider<BringSuggestionLocalStore> suggestionLocalStoreProvider;

   private final Provider<BringItemRestrictionManager> restrictionManagerProvider;

   private final Provider<BringNotificationsMananger> notificationManagerProvider;

   private final Provider<BringInvitationManager> invitationManagerProvider;

   private final Provider<BringPartnersManager> partnersManagerProvider;

   private final Provider<BringWalletManager> walletManagerProvider;

   private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

   /**
    * Takes the providers in the same order as the fields and stores them as given. None is called
    * and none is checked for null here, so a null provider fails with a NullPointerException only
    * when injectMembers reaches it. Arguments are matched by position, but every parameter has a
    * distinct Provider type, so a swapped pair would not compile.
    */
   public BringHomeViewFragment_MembersInjector(
         Provider<BringAddItemFromDeeplinkHandler> addItemFromDeeplinkHandlerProvider,
         Provider<BringIconLoader> bringIconLoaderProvider,
         Provider<BringMessageManager> messageCenterManagerProvider,
         Provider<BringSponsoredProductManager> sponsoredProductManagerProvider,
         Provider<BringSponsoredListsManager> sponsoredListsManagerProvider,
         Provider<BringSectionLeadManager> sectionLeadManagerProvider,
         Provider<BringUserSettings> bringUserSettingsProvider,
         Provider<BringCoach> coachProvider,
         Provider<BringViewCoachmarkProvider> bringViewCoachmarkProviderProvider,
         Provider<Bus> busProvider,
         Provider<BringCrashReporting> crashReportingProvider,
         Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
         Provider<Picasso> picassoProvider,
         Provider<BringMainSyncManager> mainSyncManagerProvider,
         Provider<BringListContentManager> listContentManagerProvider,
         Provider<BringHomePresenter> presenterProvider,
         Provider<BringListSwitcher> listSwitcherProvider,
         Provider<BringLocalListStore> bringLocalListStoreProvider,
         Provider<BringThemeManager> bringThemeManagerProvider,
         Provider<BringListsManager> listsManagerProvider,
         Provider<BringLocalUserStore> bringLocalUserStoreProvider,
         Provider<BringListActivator> bringListActivatorProvider,
         Provider<BringActivatorScreenManager> activatorScreenManagerProvider,
         Provider<BringArticleCatalogMigrater> articleCatalogMigraterProvider,
         Provider<BringOffersManager> offersManagerProvider,
         Provider<BringHomeViewNavigator> bringViewNavigatorProvider,
         Provider<BringExperimentManager> experimentManagerProvider,
         Provider<BringLocalizationSystem> localizationSystemProvider,
         Provider<BringSuggestionLocalStore> suggestionLocalStoreProvider,
         Provider<BringItemRestrictionManager> restrictionManagerProvider,
         Provider<BringNotificationsMananger> notificationManagerProvider,
         Provider<BringInvitationManager> invitationManagerProvider,
         Provider<BringPartnersManager> partnersManagerProvider,
         Provider<BringWalletManager> walletManagerProvider,
         Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
      // Plain assignments in field order. Every field is final, so the set of providers cannot
      // change after construction.
      this.addItemFromDeeplinkHandlerProvider = addItemFromDeeplinkHandlerProvider;
      this.bringIconLoaderProvider = bringIconLoaderProvider;
      this.messageCenterManagerProvider = messageCenterManagerProvider;
      this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
      this.sponsoredListsManagerProvider = sponsoredListsManagerProvider;
      this.sectionLeadManagerProvider = sectionLeadManagerProvider;
      this.bringUserSettingsProvider = bringUserSettingsProvider;
      this.coachProvider = coachProvider;
      this.bringViewCoachmarkProviderProvider = bringViewCoachmarkProviderProvider;
      this.busProvider = busProvider;
      this.crashReportingProvider = crashReportingProvider;
      this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
      this.picassoProvider = picassoProvider;
      this.mainSyncManagerProvider = mainSyncManagerProvider;
      this.listContentManagerProvider = listContentManagerProvider;
      this.presenterProvider = presenterProvider;
      this.listSwitcherProvider = listSwitcherProvider;
      this.bringLocalListStoreProvider = bringLocalListStoreProvider;
      this.bringThemeManagerProvider = bringThemeManagerProvider;
      this.listsManagerProvider = listsManagerProvider;
      this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
      this.bringListActivatorProvider = bringListActivatorProvider;
      this.activatorScreenManagerProvider = activatorScreenManagerProvider;
      this.articleCatalogMigraterProvider = articleCatalogMigraterProvider;
      this.offersManagerProvider = offersManagerProvider;
      this.bringViewNavigatorProvider = bringViewNavigatorProvider;
      this.experimentManagerProvider = experimentManagerProvider;
      this.localizationSystemProvider = localizationSystemProvider;
      this.suggestionLocalStoreProvider = suggestionLocalStoreProvider;
      this.restrictionManagerProvider = restrictionManagerProvider;
      this.notificationManagerProvider = notificationManagerProvider;
      this.invitationManagerProvider = invitationManagerProvider;
      this.partnersManagerProvider = partnersManagerProvider;
      this.walletManagerProvider = walletManagerProvider;
      this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
   }

   /**
    * Resolves the providers strictly in the order written, with one get() per field, and assigns
    * each result before resolving the next. If a provider throws, the fields set before it keep
    * their new values and the rest keep whatever they held, leaving the fragment half injected.
    * Calling this twice replaces every field again with fresh provider results, including a new
    * Lazy for the sync manager. A null instance throws a NullPointerException in the first setter,
    * after the first provider has already been called.
    */
   @Override
   public void injectMembers(BringHomeViewFragment instance) {
      // Each get() result is passed straight to its setter, so only the fragment field holds the
      // value; this injector keeps no reference to anything it resolves.
      injectAddItemFromDeeplinkHandler(instance, addItemFromDeeplinkHandlerProvider.get());
      injectBringIconLoader(instance, bringIconLoaderProvider.get());
      injectMessageCenterManager(instance, messageCenterManagerProvider.get());
      injectSponsoredProductManager(instance, sponsoredProductManagerProvider.get());
      injectSponsoredListsManager(instance, sponsoredListsManagerProvider.get());
      injectSectionLeadManager(instance, sectionLeadManagerProvider.get());
      injectBringUserSettings(instance, bringUserSettingsProvider.get());
      injectCoach(instance, coachProvider.get());
      injectBringViewCoachmarkProvider(instance, bringViewCoachmarkProviderProvider.get());
      injectBus(instance, busProvider.get());
      injectCrashReporting(instance, crashReportingProvider.get());
      injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
      injectPicasso(instance, picassoProvider.get());
      // DoubleCheck.lazy wraps the provider, so nothing is resolved here. The first get() on the
      // returned Lazy calls the provider once and caches the result. Later calls return that same
      // object, even if the provider would hand out a new one each time.
      injectMainSyncManager(instance, DoubleCheck.lazy(mainSyncManagerProvider));
      injectListContentManager(instance, listContentManagerProvider.get());
      injectPresenter(instance, presenterProvider.get());
      injectListSwitcher(instance, listSwitcherProvider.get());
      injectBringLocalListStore(instance, bringLocalListStoreProvider.get());
      injectBringThemeManager(instance, bringThemeManagerProvider.get());
      injectListsManager(instance, listsManagerProvider.get());
      injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
      injectBringListActivator(instance, bringListActivatorProvider.get());
      injectActivatorScreenManager(instance, activatorScreenManagerProvider.get());
      injectArticleCatalogMigrater(instance, articleCatalogMigraterProvider.get());
      injectOffersManager(instance, offersManagerProvider.get());
      injectBringViewNavigator(instance, bringViewNavigatorProvider.get());
      injectExperimentManager(instance, experimentManagerProvider.get());
      injectLocalizationSystem(instance, localizationSystemProvider.get());
      injectSuggestionLocalStore(instance, suggestionLocalStoreProvider.get());
      injectRestrictionManager(instance, restrictionManagerProvider.get());
      injectNotificationManager(instance, notificationManagerProvider.get());
      injectInvitationManager(instance, invitationManagerProvider.get());
      injectPartnersManager(instance, partnersManagerProvider.get());
      injectWalletManager(instance, walletManagerProvider.get());
      // Last in the injection order, so this field is set only if every earlier provider returned
      // without throwing.
      injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
   }

   /**
    * Each static setter below writes one field directly, so the matching fields of
    * BringHomeViewFragment must stay visible from this package. Making one private or renaming it
    * breaks this class. A setter stores exactly the value passed, null included, with no check and
    * no copy.
    */
   public static void injectAddItemFromDeeplinkHandler(BringHomeViewFragment instance, BringAddItemFromDeeplinkHandler addItemFromDeeplinkHandler) {
      instance.addItemFromDeeplinkHandler = addItemFromDeeplinkHandler;
   }

   public static void injectBringIconLoader(BringHomeViewFragment instance, BringIconLoader bringIconLoader) {
      instance.bringIconLoader = bringIconLoader;
   }

   public static void injectMessageCenterManager(BringHomeViewFragment instance, BringMessageManager messageCenterManager) {
      instance.messageCenterManager = messageCenterManager;
   }

   public static void injectSponsoredProductManager(BringHomeViewFragment instance, BringSponsoredProductManager sponsoredProductManager) {
      instance.sponsoredProductManager = sponsoredProductManager;
   }

   public static void injectSponsoredListsManager(BringHomeViewFragment instance, BringSponsoredListsManager sponsoredListsManager) {
      instance.sponsoredListsManager = sponsoredListsManager;
   }

   public static void injectSectionLeadManager(BringHomeViewFragment instance,
         BringSectionLeadManager sectionLeadManager) {
      instance.sectionLeadManager = sectionLeadManager;
   }

   public static void injectBringUserSettings(BringHomeViewFragment instance, BringUserSettings bringUserSettings) {
      instance.bringUserSettings = bringUserSettings;
   }

   public static void injectCoach(BringHomeViewFragment instance, BringCoach coach) {
      instance.coach = coach;
   }

   /**
    * Called with whatever the coachmark provider binding yields. That binding may construct a new
    * BringViewCoachmarkProvider, with its own eight dependencies, each time injectMembers runs.
    */
   public static void injectBringViewCoachmarkProvider(BringHomeViewFragment instance,
         BringViewCoachmarkProvider bringViewCoachmarkProvider) {
      instance.bringViewCoachmarkProvider = bringViewCoachmarkProvider;
   }

   public static void injectBus(BringHomeViewFragment instance, Bus bus) {
      instance.bus = bus;
   }

   public static void injectCrashReporting(BringHomeViewFragment instance, BringCrashReporting crashReporting) {
      instance.crashReporting = crashReporting;
   }

   public static void injectGoogleAnalyticsTracker(BringHomeViewFragment instance, BringGoogleAnalyticsTracker googleAnalyticsTracker) {
      instance.googleAnalyticsTracker = googleAnalyticsTracker;
   }

   public static void injectPicasso(BringHomeViewFragment instance, Picasso picasso) {
      instance.picasso = picasso;
   }

   /**
    * Unlike the other setters this takes a Lazy, so the fragment field has the Lazy type and the
    * fragment must call get() on it to reach the sync manager. A caller setting it by hand can
    * pass any Lazy, for example one that wraps an instance it already built.
    */
   public static void injectMainSyncManager(BringHomeViewFragment instance,
         Lazy<BringMainSyncManager> mainSyncManager) {
      instance.mainSyncManager = mainSyncManager;
   }

   public static void injectListContentManager(BringHomeViewFragment instance,
         BringListContentManager listContentManager) {
      instance.listContentManager = listContentManager;
   }

   /**
    * The presenter is resolved after the list content manager and before the list switcher. It is
    * assigned like any other field, and this class does not connect it to the fragment in any
    * other way.
    */
   public static void injectPresenter(BringHomeViewFragment instance, BringHomePresenter presenter) {
      instance.presenter = presenter;
   }

   public static void injectListSwitcher(BringHomeViewFragment instance, BringListSwitcher listSwitcher) {
      instance.listSwitcher = listSwitcher;
   }

   public static void injectBringLocalListStore(BringHomeViewFragment instance,
         BringLocalListStore bringLocalListStore) {
      instance.bringLocalListStore = bringLocalListStore;
   }

   public static void injectBringThemeManager(BringHomeViewFragment instance, BringThemeManager bringThemeManager) {
      instance.bringThemeManager = bringThemeManager;
   }

   public static void injectListsManager(BringHomeViewFragment instance, BringListsManager listsManager) {
      instance.listsManager = listsManager;
   }

   public static void injectBringLocalUserStore(BringHomeViewFragment instance,
         BringLocalUserStore bringLocalUserStore) {
      instance.bringLocalUserStore = bringLocalUserStore;
   }

   public static void injectBringListActivator(BringHomeViewFragment instance, BringListActivator bringListActivator) {
      instance.bringListActivator = bringListActivator;
   }

   public static void injectActivatorScreenManager(BringHomeViewFragment instance,
         BringActivatorScreenManager activatorScreenManager) {
      instance.activatorScreenManager = activatorScreenManager;
   }

   public static void injectArticleCatalogMigrater(BringHomeViewFragment instance,
         BringArticleCatalogMigrater articleCatalogMigrater) {
      instance.articleCatalogMigrater = articleCatalogMigrater;
   }

   public static void injectOffersManager(BringHomeViewFragment instance, BringOffersManager offersManager) {
      instance.offersManager = offersManager;
   }

   /**
    * The navigator binding shown alongside builds a new BringHomeViewNavigator on every get(),
    * unless the binding used for this provider adds caching of its own.
    */
   public static void injectBringViewNavigator(BringHomeViewFragment instance,
         BringHomeViewNavigator bringViewNavigator) {
      instance.bringViewNavigator = bringViewNavigator;
   }

   public static void injectExperimentManager(BringHomeViewFragment instance,
         BringExperimentManager experimentManager) {
      instance.experimentManager = experimentManager;
   }

   public static void injectLocalizationSystem(BringHomeViewFragment instance,
         BringLocalizationSystem localizationSystem) {
      instance.localizationSystem = localizationSystem;
   }

   public static void injectSuggestionLocalStore(BringHomeViewFragment instance,
         BringSuggestionLocalStore suggestionLocalStore) {
      instance.suggestionLocalStore = suggestionLocalStore;
   }

   public static void injectRestrictionManager(BringHomeViewFragment instance,
         BringItemRestrictionManager restrictionManager) {
      instance.restrictionManager = restrictionManager;
   }

   public static void injectNotificationManager(BringHomeViewFragment instance,
         BringNotificationsMananger notificationManager) {
      instance.notificationManager = notificationManager;
   }

   public static void injectInvitationManager(BringHomeViewFragment instance,
         BringInvitationManager invitationManager) {
      instance.invitationManager = invitationManager;
   }

   public static void injectPartnersManager(BringHomeViewFragment instance, BringPartnersManager partnersManager) {
      instance.partnersManager = partnersManager;
   }

   public static void injectWalletManager(BringHomeViewFragment instance, BringWalletManager walletManager) {
      instance.walletManager = walletManager;
   }

   /**
    * Last setter, matching the last step of injectMembers. When adding a dependency, a new field,
    * constructor parameter, injectMembers line and setter are all needed, or the new field stays
    * unset.
    */
   public static void injectUserBehaviourTracker(BringHomeViewFragment instance,
         BringUserBehaviourTracker userBehaviourTracker) {
      instance.userBehaviourTracker = userBehaviourTracker;
   }
}
