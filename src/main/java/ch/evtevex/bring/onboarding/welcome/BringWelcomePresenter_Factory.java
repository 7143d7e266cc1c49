/*
 * Builds welcome-screen presenters for dependency injection. Sixteen dependency sources are
 * captured once at construction, covering navigation, the application, settings, login, several
 * trackers, list and theme managers, the onboarding-required local push helper and crash
 * reporting. Each get call resolves every source in field order and passes the results
 * positionally to a new BringWelcomePresenter. Unlike the registration and sign-in factories, the
 * navigator field is already typed as a provider of BringOnBoardingNavigator, so get needs no
 * cast.
 */
package ch.evtevex.bring.onboarding.welcome;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.onboarding.auth.BringLoginManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator;
import ch.evtevex.bring.onboarding.onboardingpending.BringOnboardingRequiredLocalPushHelper;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.lib.BringBaseApplication;
import ch.evtevex.common.tracking.tracker.ScreenTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringWelcomePresenter_Factory implements Factory<BringWelcomePresenter> {
   /**
    * Filled from the welcome fragment module's navigator factory. Assigning it here compiles only
    * because that factory provides BringOnBoardingNavigator.
    */
   public final Provider<BringOnBoardingNavigator> navigatorProvider;

   public final Provider<BringBaseApplication> bringBaseApplicationProvider;

   public final Provider<BringUserSettings> userSettingsProvider;

   public final Provider<BringLoginManager> loginManagerProvider;

   /**
    * Filled from the tracking module's analytics factory rather than a plain provider, so the
    * tracker instance is whatever that module factory returns.
    */
   public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

   public final Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider;

   public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

   public final Provider<BringListsManager> createListManagerProvider;

   public final Provider<BringInvitationManager> invitationManagerProvider;

   public final Provider<BringListThemeManager> themeManagerProvider;

   public final Provider<BringOnboardingRequiredLocalPushHelper> onboardingRequiredLocalPushHelperProvider;

   public final Provider<BringListCompilationManager> listCompilationManagerProvider;

   public final Provider<ScreenTracker> screenTrackerProvider;

   public final Provider<BringOnboardingTracker> onboardingTrackerProvider;

   public final Provider<BringMainSyncManager> syncManagerProvider;

   /**
    * Stored from the Firebase module's crash-reporting factory, the same source the registration
    * factory takes.
    */
   public final Provider<BringCrashReporting> crashReportingProvider;

   /**
    * Four parameters are concrete factory classes (navigator, analytics tracker, theme manager and
    * crash reporting), while the rest are plain providers. The provider-typed fields hide that
    * difference, so get treats all sixteen alike.
    */
   public BringWelcomePresenter_Factory(BringWelcomeFragment_WelcomeFragmentModule_ProvidesLoginNavigatorFactory navigatorProvider,
       Provider<BringBaseApplication> bringBaseApplicationProvider,
       Provider<BringUserSettings> userSettingsProvider,
       Provider<BringLoginManager> loginManagerProvider,
       BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
       Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider,
       Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
       Provider<BringListsManager> createListManagerProvider,
       Provider<BringInvitationManager> invitationManagerProvider,
       BringListThemeManager_Factory themeManagerProvider,
       Provider<BringOnboardingRequiredLocalPushHelper> onboardingRequiredLocalPushHelperProvider,
       Provider<BringListCompilationManager> listCompilationManagerProvider,
       Provider<ScreenTracker> screenTrackerProvider,
       Provider<BringOnboardingTracker> onboardingTrackerProvider,
       Provider<BringMainSyncManager> syncManagerProvider,
       BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
      this.navigatorProvider = navigatorProvider;
      this.bringBaseApplicationProvider = bringBaseApplicationProvider;
      this.userSettingsProvider = userSettingsProvider;
      this.loginManagerProvider = loginManagerProvider;
      this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
      this.userLifecycleTrackerProvider = userLifecycleTrackerProvider;
      this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
      this.createListManagerProvider = createListManagerProvider;
      this.invitationManagerProvider = invitationManagerProvider;
      this.themeManagerProvider = themeManagerProvider;
      this.onboardingRequiredLocalPushHelperProvider = onboardingRequiredLocalPushHelperProvider;
      this.listCompilationManagerProvider = listCompilationManagerProvider;
      this.screenTrackerProvider = screenTrackerProvider;
      this.onboardingTrackerProvider = onboardingTrackerProvider;
      this.syncManagerProvider = syncManagerProvider;
      this.crashReportingProvider = crashReportingProvider;
   }

   @Override
   public BringWelcomePresenter get() {
      // Nothing is cached in this class: each call yields a new presenter and fetches every
      // dependency again, so whether presenters share a manager or tracker depends on the
      // providers. The sixteen arguments must stay in the presenter constructor's order. If any
      // provider throws, the exception escapes get and no presenter is built.
      return new BringWelcomePresenter(navigatorProvider.get(), bringBaseApplicationProvider.get(), userSettingsProvider.get(), loginManagerProvider.get(), firebaseAnalyticsTrackerProvider.get(), userLifecycleTrackerProvider.get(), userBehaviourTrackerProvider.get(), createListManagerProvider.get(), invitationManagerProvider.get(), themeManagerProvider.get(), onboardingRequiredLocalPushHelperProvider.get(), listCompilationManagerProvider.get(), screenTrackerProvider.get(), onboardingTrackerProvider.get(), syncManagerProvider.get(), crashReportingProvider.get());
   }
}
