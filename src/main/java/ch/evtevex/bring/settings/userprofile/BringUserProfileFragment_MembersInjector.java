package ch.evtevex.bring.settings.userprofile;

import ch.evtevex.bring.bundles.common.BringBundleManager;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets nine fields on BringUserProfileFragment. Three providers have the same type, FeatureToggle,
 * and one has the plain type String, so only their constructor position tells them apart.
 */
public final class BringUserProfileFragment_MembersInjector implements MembersInjector<BringUserProfileFragment> {
   private final Provider<BringUserProfilePresenter> presenterProvider;
   private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
   private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;
   private final Provider<BringConnectManager> connectManagerProvider;
   private final Provider<BringBundleManager> bundleManagerProvider;
   private final Provider<FeatureToggle> bundlesKioskToggleProvider;
   private final Provider<FeatureToggle> statisticsToggleProvider;
   private final Provider<FeatureToggle> developmentModeToggleProvider;
   private final Provider<String> requestIdTokenProvider;

   /**
    * Swapping any two of the three Provider<FeatureToggle> arguments still compiles but wires the
    * wrong toggle to the wrong field. The argument order must follow the parameter names.
    */
   public BringUserProfileFragment_MembersInjector(Provider<BringUserProfilePresenter> presenterProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider, Provider<BringConnectManager> connectManagerProvider, Provider<BringBundleManager> bundleManagerProvider, Provider<FeatureToggle> bundlesKioskToggleProvider, Provider<FeatureToggle> statisticsToggleProvider, Provider<FeatureToggle> developmentModeToggleProvider, Provider<String> requestIdTokenProvider) {
      this.presenterProvider = presenterProvider;
      this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
      this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
      this.connectManagerProvider = connectManagerProvider;
      this.bundleManagerProvider = bundleManagerProvider;
      this.bundlesKioskToggleProvider = bundlesKioskToggleProvider;
      this.statisticsToggleProvider = statisticsToggleProvider;
      this.developmentModeToggleProvider = developmentModeToggleProvider;
      this.requestIdTokenProvider = requestIdTokenProvider;
   }

   /**
    * Each provider is read once here, so later changes in a provider's source do not reach the
    * fragment unless it is injected again.
    */
   public void injectMembers(BringUserProfileFragment instance) {
      injectPresenter(instance, presenterProvider.get());
      injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
      injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
      injectConnectManager(instance, connectManagerProvider.get());
      injectBundleManager(instance, bundleManagerProvider.get());
      injectBundlesKioskToggle(instance, bundlesKioskToggleProvider.get());
      injectStatisticsToggle(instance, statisticsToggleProvider.get());
      injectDevelopmentModeToggle(instance, developmentModeToggleProvider.get());
      injectRequestIdToken(instance, requestIdTokenProvider.get());
   }

   public static void injectPresenter(BringUserProfileFragment instance,
         BringUserProfilePresenter presenter) {
      instance.presenter = presenter;
   }

   public static void injectGoogleAnalyticsTracker(BringUserProfileFragment instance,
         BringGoogleAnalyticsTracker googleAnalyticsTracker) {
      instance.googleAnalyticsTracker = googleAnalyticsTracker;
   }

   public static void injectUserBehaviourTracker(BringUserProfileFragment instance,
         BringUserBehaviourTracker userBehaviourTracker) {
      instance.userBehaviourTracker = userBehaviourTracker;
   }

   public static void injectConnectManager(BringUserProfileFragment instance,
         BringConnectManager connectManager) {
      instance.connectManager = connectManager;
   }

   public static void injectBundleManager(BringUserProfileFragment instance,
         BringBundleManager bundleManager) {
      instance.bundleManager = bundleManager;
   }

   /**
    * Accepts any FeatureToggle. Nothing here checks that it is the kiosk toggle, so the caller
    * must pass the right one.
    */
   public static void injectBundlesKioskToggle(BringUserProfileFragment instance,
         FeatureToggle bundlesKioskToggle) {
      instance.bundlesKioskToggle = bundlesKioskToggle;
   }

   public static void injectStatisticsToggle(BringUserProfileFragment instance,
         FeatureToggle statisticsToggle) {
      instance.statisticsToggle = statisticsToggle;
   }

   public static void injectDevelopmentModeToggle(BringUserProfileFragment instance,
         FeatureToggle developmentModeToggle) {
      instance.developmentModeToggle = developmentModeToggle;
   }

   /**
    * The token is stored as a plain String value read at injection time.
    */
   public static void injectRequestIdToken(BringUserProfileFragment instance, String requestIdToken) {
      instance.requestIdToken = requestIdToken;
   }
}
