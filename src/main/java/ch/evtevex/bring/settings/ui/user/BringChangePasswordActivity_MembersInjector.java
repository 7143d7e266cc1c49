/*
 * Supplies a BringChangePasswordActivity with four collaborators, each taken from its own
 * provider: a user service, a tracker, a smart lock manager and the user settings. The constructor
 * keeps the providers, and injectMembers calls get on each in turn. Each value then goes through a
 * static setter that assigns the matching field on the activity.
 */
package ch.evtevex.bring.settings.ui.user;

import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringChangePasswordActivity_MembersInjector implements MembersInjector<BringChangePasswordActivity> {
   private final Provider<BringUserService> bringUserServiceProvider;
   private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
   private final Provider<BringSmartLockManager> smartLockManagerProvider;
   private final Provider<BringUserSettings> userSettingsProvider;

   public BringChangePasswordActivity_MembersInjector(Provider<BringUserService> bringUserServiceProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringSmartLockManager> smartLockManagerProvider, Provider<BringUserSettings> userSettingsProvider) {
      this.bringUserServiceProvider = bringUserServiceProvider;
      this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
      this.smartLockManagerProvider = smartLockManagerProvider;
      this.userSettingsProvider = userSettingsProvider;
   }

   /**
    * Each call asks every provider again, so injecting the same activity twice assigns all four
    * fields a second time with whatever the providers return then.
    */
   public void injectMembers(BringChangePasswordActivity instance) {
      injectBringUserService(instance, bringUserServiceProvider.get());
      injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
      injectSmartLockManager(instance, smartLockManagerProvider.get());
      injectUserSettings(instance, userSettingsProvider.get());
   }

   /**
    * The assignment reaches the field directly, so the activity must keep that field visible to
    * this package; making it private would stop this class from compiling.
    */
   public static void injectBringUserService(BringChangePasswordActivity instance, BringUserService bringUserService) {
      instance.bringUserService = bringUserService;
   }

   public static void injectGoogleAnalyticsTracker(BringChangePasswordActivity instance, BringGoogleAnalyticsTracker googleAnalyticsTracker) {
      instance.googleAnalyticsTracker = googleAnalyticsTracker;
   }

   public static void injectSmartLockManager(BringChangePasswordActivity instance, BringSmartLockManager smartLockManager) {
      instance.smartLockManager = smartLockManager;
   }

   public static void injectUserSettings(BringChangePasswordActivity instance, BringUserSettings userSettings) {
      instance.userSettings = userSettings;
   }
}
