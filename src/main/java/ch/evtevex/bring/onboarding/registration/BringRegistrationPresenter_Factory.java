/*
 * Builds registration presenters for dependency injection. The constructor stores thirteen
 * dependency sources. Each get call reads every one of them in field order and passes the results
 * positionally to a new BringRegistrationPresenter, so the argument order in get must track the
 * presenter's constructor. Three sources arrive as concrete factory classes rather than plain
 * providers. Two of them are stored under provider-typed fields, while the navigator source keeps
 * its concrete type and its result is cast in get.
 */
package ch.evtevex.bring.onboarding.registration;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.onboarding.auth.BringLoginManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.common.offers.dagger.contentloader.SlideOffersFrontModuleContentLoader_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringRegistrationPresenter_Factory implements Factory<BringRegistrationPresenter> {
   public final Provider<BringUserSettings> bringUserSettingsProvider;

   public final Provider<BringListThemeManager> themeManagerProvider;

   public final Provider<BringListsManager> createListManagerProvider;

   public final Provider<BringUserService> bringUserServiceProvider;

   public final Provider<BringLoginManager> loginManagerProvider;

   /**
    * This field holds a content-loader factory. get casts its result to BringOnBoardingNavigator,
    * so a presenter can only be built when that factory yields an object of that type; otherwise
    * the cast throws ClassCastException.
    */
   public final SlideOffersFrontModuleContentLoader_Factory loginNavigatorProvider;

   public final Provider<BringInvitationManager> invitationManagerProvider;

   public final Provider<BringListCompilationManager> listCompilationManagerProvider;

   public final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

   public final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

   public final Provider<BringMainSyncManager> syncManagerProvider;

   public final Provider<BringOnboardingTracker> onboardingTrackerProvider;

   public final Provider<BringCrashReporting> crashReportingProvider;

   /**
    * BringListThemeManager_Factory and the crash-reporting module factory are accepted as concrete
    * classes but assigned to provider-typed fields. This compiles only because both act as
    * providers of the field's element type.
    */
   public BringRegistrationPresenter_Factory(Provider<BringUserSettings> bringUserSettingsProvider,
       BringListThemeManager_Factory themeManagerProvider,
       Provider<BringListsManager> createListManagerProvider,
       Provider<BringUserService> bringUserServiceProvider,
       Provider<BringLoginManager> loginManagerProvider,
       SlideOffersFrontModuleContentLoader_Factory loginNavigatorProvider,
       Provider<BringInvitationManager> invitationManagerProvider,
       Provider<BringListCompilationManager> listCompilationManagerProvider,
       Provider<BringLocalUserStore> bringLocalUserStoreProvider,
       Provider<BringUserLifecycleTracker> lifecycleTrackerProvider,
       Provider<BringMainSyncManager> syncManagerProvider,
       Provider<BringOnboardingTracker> onboardingTrackerProvider,
       BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
      this.bringUserSettingsProvider = bringUserSettingsProvider;
      this.themeManagerProvider = themeManagerProvider;
      this.createListManagerProvider = createListManagerProvider;
      this.bringUserServiceProvider = bringUserServiceProvider;
      this.loginManagerProvider = loginManagerProvider;
      this.loginNavigatorProvider = loginNavigatorProvider;
      this.invitationManagerProvider = invitationManagerProvider;
      this.listCompilationManagerProvider = listCompilationManagerProvider;
      this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
      this.lifecycleTrackerProvider = lifecycleTrackerProvider;
      this.syncManagerProvider = syncManagerProvider;
      this.onboardingTrackerProvider = onboardingTrackerProvider;
      this.crashReportingProvider = crashReportingProvider;
   }

   @Override
   public BringRegistrationPresenter get() {
      // No instance is reused by this class: each call creates a new presenter and asks every
      // provider again, so any sharing of managers between presenters depends on the providers
      // themselves. If any provider's get throws, the exception propagates before the presenter is
      // constructed.
      return new BringRegistrationPresenter(bringUserSettingsProvider.get(), themeManagerProvider.get(), createListManagerProvider.get(), bringUserServiceProvider.get(), loginManagerProvider.get(), (BringOnBoardingNavigator) loginNavigatorProvider.get(), invitationManagerProvider.get(), listCompilationManagerProvider.get(), bringLocalUserStoreProvider.get(), lifecycleTrackerProvider.get(), syncManagerProvider.get(), onboardingTrackerProvider.get(), crashReportingProvider.get());
   }
}
