/*
 * Fills nine dependency fields of the user setup activity: smart lock, user service, settings,
 * local user store, file provider, profile picture storage, list compilation, crash reporting and
 * analytics. The providers are passed in through the constructor or the static create method and
 * kept without being queried. Each injectMembers call then asks every provider for one value and
 * passes it to the matching public static setter, which assigns the activity field directly.
 * Nothing else is stored, so the injector can be reused.
 */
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
import javax.inject.Provider;

public final class BringUserSetupActivity_MembersInjector implements MembersInjector<BringUserSetupActivity> {
  private final Provider<BringSmartLockManager> smartLockManagerProvider;

  private final Provider<BringUserService> bringUserServiceProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  /**
   * Unlike the fields around it, this one has no Provider suffix, but it still holds a provider of
   * BringFileProvider, not the value itself. Its get is called only in injectMembers.
   */
  private final Provider<BringFileProvider> bringFileProvider;

  /**
   * The userSetup prefix appears only in the field and setter names. The type is the same
   * ProfilePictureStorage that the invitation send injector uses.
   */
  private final Provider<ProfilePictureStorage> userSetupProfilePictureStorageProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * All nine parameter types are distinct, so swapping two arguments fails to compile rather than
   * filling the wrong field. Null providers are not checked here.
   */
  public BringUserSetupActivity_MembersInjector(
      Provider<BringSmartLockManager> smartLockManagerProvider,
      Provider<BringUserService> bringUserServiceProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringFileProvider> bringFileProvider,
      Provider<ProfilePictureStorage> userSetupProfilePictureStorageProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.smartLockManagerProvider = smartLockManagerProvider;
    this.bringUserServiceProvider = bringUserServiceProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.bringFileProvider = bringFileProvider;
    this.userSetupProfilePictureStorageProvider = userSetupProfilePictureStorageProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  /**
   * Forwards all nine providers unchanged to the constructor. A null provider is accepted here and
   * only fails with a NullPointerException when injectMembers calls get on it.
   */
  public static MembersInjector<BringUserSetupActivity> create(
      Provider<BringSmartLockManager> smartLockManagerProvider,
      Provider<BringUserService> bringUserServiceProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringFileProvider> bringFileProvider,
      Provider<ProfilePictureStorage> userSetupProfilePictureStorageProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    return new BringUserSetupActivity_MembersInjector(smartLockManagerProvider,
        bringUserServiceProvider, bringUserSettingsProvider, bringLocalUserStoreProvider,
        bringFileProvider, userSetupProfilePictureStorageProvider, listCompilationManagerProvider,
        crashReportingProvider, googleAnalyticsTrackerProvider);
  }

  /**
   * Fields are written in the listed order, each right after its provider's get. For example, if
   * the crash reporting provider throws, the first seven fields are already set, while the crash
   * reporting and analytics tracker fields stay as they were.
   */
  @Override
  public void injectMembers(BringUserSetupActivity instance) {
    injectSmartLockManager(instance, smartLockManagerProvider.get());
    injectBringUserService(instance, bringUserServiceProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    // Calling get on the stored provider turns it into the BringFileProvider value that the setter
    // expects.
    injectBringFileProvider(instance, bringFileProvider.get());
    injectUserSetupProfilePictureStorage(instance, userSetupProfilePictureStorageProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  /**
   * The public static setters let one field be set without a provider or the other eight fields.
   * Each is a plain assignment, so a repeated call simply replaces the previous value.
   */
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
