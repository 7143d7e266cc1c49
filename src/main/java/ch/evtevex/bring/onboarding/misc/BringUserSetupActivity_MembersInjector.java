package ch.evtevex.bring.onboarding.misc;

import ch.evtevex.bring.base.helpers.BringFileProvider;
import ch.evtevex.bring.core.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Nine independent field writes on the setup activity. None checks for null or relies on another,
 * so they may run in any order. Each target field must remain reachable from this package.
 */
public final class BringUserSetupActivity_MembersInjector implements MembersInjector<BringUserSetupActivity> {
  public static void injectSmartLockManager(BringUserSetupActivity instance,
      BringSmartLockManager smartLockManager) {
    instance.smartLockManager = smartLockManager;
  }

  public static void injectBringUserService(BringUserSetupActivity instance, BringUserService bringUserService) {
    instance.bringUserService = bringUserService;
  }

  public static void injectBringUserSettings(BringUserSetupActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringLocalUserStore(BringUserSetupActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectBringFileProvider(BringUserSetupActivity instance,
      BringFileProvider bringFileProvider) {
    instance.bringFileProvider = bringFileProvider;
  }

  /**
   * The profile picture storage lands in userSetupProfilePictureStorage, so the method follows
   * that field's name rather than its type.
   */
  public static void injectUserSetupProfilePictureStorage(BringUserSetupActivity instance,
      ProfilePictureStorage userSetupProfilePictureStorage) {
    instance.userSetupProfilePictureStorage = userSetupProfilePictureStorage;
  }

  public static void injectListCompilationManager(BringUserSetupActivity instance,
      BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }

  public static void injectCrashReporting(BringUserSetupActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectGoogleAnalyticsTracker(BringUserSetupActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
