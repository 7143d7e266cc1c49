/*
 * Fills the collaborators of a BringUserProfileFragment out of one provider per field, from its
 * presenter and navigator to trackers, feature toggles and an image loader. The constructor stores
 * the providers in the order given, and injectMembers asks them for values from top to bottom.
 * Each value passes through a static setter that writes one field on the fragment. Calling a
 * static setter by itself puts a single field in place without any provider, so a caller can swap
 * just one collaborator.
 */
package ch.evtevex.bring.settings.userprofile;

import ch.evtevex.bring.bundles.common.BringBundleManager;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.premium.BringPremiumManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets thirteen fields on BringUserProfileFragment. Three providers have the same type,
 * FeatureToggle, and one has the plain type String, so only their constructor position tells them
 * apart.
 */
public final class BringUserProfileFragment_MembersInjector implements MembersInjector<BringUserProfileFragment> {
   /**
    * Each field keeps the provider, not the value, so nothing is fetched until injectMembers runs.
    */
   private final Provider<BringUserProfilePresenter> presenterProvider;
   private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
   private final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;
   private final Provider<BringConnectManager> connectManagerProvider;
   private final Provider<BringBundleManager> bundleManagerProvider;
   /**
    * Swapping two constructor arguments among these compiles without complaint and would, for
    * example, set the statistics toggle from the kiosk toggle's provider.
    */
   private final Provider<FeatureToggle> bundlesKioskToggleProvider;
   private final Provider<FeatureToggle> statisticsToggleProvider;
   private final Provider<FeatureToggle> developmentModeToggleProvider;
   /**
    * No check is made on the String this provider returns, so the fragment receives whatever it
    * yields.
    */
   private final Provider<String> requestIdTokenProvider;
   private final Provider<BringBrazeBannerManager> brazeBannerManagerProvider;
   private final Provider<BringPremiumManager> premiumManagerProvider;
   private final Provider<Picasso> picassoProvider;
   private final Provider<BringUserProfileNavigator> navigatorProvider;

   /**
    * Each argument is stored in the field of the same name. No argument is checked for null, so a
    * null provider fails only later, when injectMembers calls get on it.
    */
   public BringUserProfileFragment_MembersInjector(Provider<BringUserProfilePresenter> presenterProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider, Provider<BringConnectManager> connectManagerProvider, Provider<BringBundleManager> bundleManagerProvider, Provider<FeatureToggle> bundlesKioskToggleProvider, Provider<FeatureToggle> statisticsToggleProvider, Provider<FeatureToggle> developmentModeToggleProvider, Provider<String> requestIdTokenProvider, Provider<BringBrazeBannerManager> brazeBannerManagerProvider, Provider<BringPremiumManager> premiumManagerProvider, Provider<Picasso> picassoProvider, Provider<BringUserProfileNavigator> navigatorProvider) {
      this.presenterProvider = presenterProvider;
      this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
      this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
      this.connectManagerProvider = connectManagerProvider;
      this.bundleManagerProvider = bundleManagerProvider;
      this.bundlesKioskToggleProvider = bundlesKioskToggleProvider;
      this.statisticsToggleProvider = statisticsToggleProvider;
      this.developmentModeToggleProvider = developmentModeToggleProvider;
      this.requestIdTokenProvider = requestIdTokenProvider;
      this.brazeBannerManagerProvider = brazeBannerManagerProvider;
      this.premiumManagerProvider = premiumManagerProvider;
      this.picassoProvider = picassoProvider;
      this.navigatorProvider = navigatorProvider;
   }

   /**
    * The steps run in the order of the fields above, with the presenter set first and the
    * navigator last. If one provider throws, the fields set before it keep their new values and
    * the rest keep whatever they held, which leaves the fragment half injected. Calling this again
    * fetches fresh values from every provider and overwrites every field.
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
      // This is the only step whose value is a plain String rather than a collaborator object.
      injectRequestIdToken(instance, requestIdTokenProvider.get());
      injectBrazeBannerManager(instance, brazeBannerManagerProvider.get());
      injectPremiumManager(instance, premiumManagerProvider.get());
      injectPicasso(instance, picassoProvider.get());
      injectNavigator(instance, navigatorProvider.get());
   }

   /**
    * Each static setter below is a single assignment with no checks, so it accepts null and
    * overwrites any earlier value.
    */
   public static void injectPresenter(BringUserProfileFragment instance,
         BringUserProfilePresenter presenter) {
      instance.presenter = presenter;
   }

   public static void injectGoogleAnalyticsTracker(BringUserProfileFragment instance,
         BringGoogleAnalyticsTracker googleAnalyticsTracker) {
      instance.googleAnalyticsTracker = googleAnalyticsTracker;
   }

   public static void injectUserBehaviourTracker(BringUserProfileFragment instance,
         BringUserBehaviourTracking userBehaviourTracker) {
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
    * The three toggle setters differ only in the field they write. Each takes a FeatureToggle, so
    * the compiler does not catch a wrong toggle passed to one of them.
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

   public static void injectRequestIdToken(BringUserProfileFragment instance, String requestIdToken) {
      instance.requestIdToken = requestIdToken;
   }

   public static void injectBrazeBannerManager(BringUserProfileFragment instance,
         BringBrazeBannerManager brazeBannerManager) {
      instance.brazeBannerManager = brazeBannerManager;
   }

   public static void injectPremiumManager(BringUserProfileFragment instance,
         BringPremiumManager premiumManager) {
      instance.premiumManager = premiumManager;
   }

   /**
    * The fragment gets the Picasso instance the provider returns; no new one is built here.
    */
   public static void injectPicasso(BringUserProfileFragment instance, Picasso picasso) {
      instance.picasso = picasso;
   }

   public static void injectNavigator(BringUserProfileFragment instance,
         BringUserProfileNavigator navigator) {
      instance.navigator = navigator;
   }
}
