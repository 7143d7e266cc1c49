/*
 * Fills eleven fields of BringDevActivity from the dependency graph: app and user settings, local
 * message and user-settings stores, crash reporting, system notifications, two reset managers, a
 * map of named endpoints, a catalog-language provider and a feature toggle. Construction only
 * stores the providers, and nothing is resolved until injectMembers runs. injectMembers calls
 * get() on each provider once, in declaration order, and assigns each result through a static
 * setter. The setters write the activity's fields by name, so renaming or retyping a field there
 * means changing the matching setter here.
 */
package ch.evtevex.bring.settings.ui.activities.dev;

import ch.evtevex.bring.connect.BringConnectResetManager;
import ch.evtevex.bring.core.FactoryResetManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringAppSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.lib.services.SystemNotificationManager;
import ch.evtevex.bring.location.BringCatalogLanguageProvider;
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.MembersInjector;

import java.util.Map;
import javax.inject.Provider;

public final class BringDevActivity_MembersInjector implements MembersInjector<BringDevActivity> {
  private final Provider<BringAppSettings> bringAppSettingsProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalMessageStore> localMessageStoreProvider;

  /**
   * Crash-reporting dependency, injected by type like the rest. Its provider is not called until
   * injection.
   */
  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  /**
   * BringConnectResetManager and FactoryResetManager are distinct types with separate providers,
   * and neither is derived from the other here.
   */
  private final Provider<BringConnectResetManager> connectResetManagerProvider;

  private final Provider<FactoryResetManager> factoryResetManagerProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  /**
   * Provider of a whole map from string keys to BringEndpoints. The map is fetched once per
   * injection and only its reference is stored, so the activity sees whatever entries that map
   * instance holds.
   */
  private final Provider<Map<String, BringEndpoints>> developmentEndpointsProvider;

  private final Provider<BringCatalogLanguageProvider> catalogLanguageProviderProvider;

  /**
   * Provider for the feature toggle stored in developementModeToggle, resolved at injection time
   * like the others.
   */
  private final Provider<FeatureToggle> developementModeToggleProvider;

  public BringDevActivity_MembersInjector(
      Provider<BringAppSettings> bringAppSettingsProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalMessageStore> localMessageStoreProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<SystemNotificationManager> systemNotificationManagerProvider,
      Provider<BringConnectResetManager> connectResetManagerProvider,
      Provider<FactoryResetManager> factoryResetManagerProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      Provider<Map<String, BringEndpoints>> developmentEndpointsProvider,
      Provider<BringCatalogLanguageProvider> catalogLanguageProviderProvider,
      Provider<FeatureToggle> developementModeToggleProvider) {
    this.bringAppSettingsProvider = bringAppSettingsProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.localMessageStoreProvider = localMessageStoreProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
    this.connectResetManagerProvider = connectResetManagerProvider;
    this.factoryResetManagerProvider = factoryResetManagerProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.developmentEndpointsProvider = developmentEndpointsProvider;
    this.catalogLanguageProviderProvider = catalogLanguageProviderProvider;
    this.developementModeToggleProvider = developementModeToggleProvider;
  }

  @Override
  public void injectMembers(BringDevActivity instance) {
    // Each line asks its provider for a value. With an unscoped binding, a second injectMembers
    // call could hand the activity different instances than the first.
    injectBringAppSettings(instance, bringAppSettingsProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectLocalMessageStore(instance, localMessageStoreProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectSystemNotificationManager(instance, systemNotificationManagerProvider.get());
    injectConnectResetManager(instance, connectResetManagerProvider.get());
    injectFactoryResetManager(instance, factoryResetManagerProvider.get());
    injectLocalUserSettingsStore(instance, localUserSettingsStoreProvider.get());
    // The map arrives whole from its provider, and this class neither copies it nor reads its
    // keys.
    injectDevelopmentEndpoints(instance, developmentEndpointsProvider.get());
    injectCatalogLanguageProvider(instance, catalogLanguageProviderProvider.get());
    // This is the last assignment. If any earlier get() throws, this toggle and every field after
    // the failing one are left unset.
    injectDevelopementModeToggle(instance, developementModeToggleProvider.get());
  }

  public static void injectBringAppSettings(BringDevActivity instance,
      BringAppSettings bringAppSettings) {
    // Direct field write on the activity with no null check, so a null from a provider is stored
    // as null.
    instance.bringAppSettings = bringAppSettings;
  }

  public static void injectBringUserSettings(BringDevActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectLocalMessageStore(BringDevActivity instance,
      BringLocalMessageStore localMessageStore) {
    instance.localMessageStore = localMessageStore;
  }

  public static void injectCrashReporting(BringDevActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectSystemNotificationManager(BringDevActivity instance,
      SystemNotificationManager systemNotificationManager) {
    instance.systemNotificationManager = systemNotificationManager;
  }

  public static void injectConnectResetManager(BringDevActivity instance,
      BringConnectResetManager connectResetManager) {
    instance.connectResetManager = connectResetManager;
  }

  public static void injectFactoryResetManager(BringDevActivity instance,
      FactoryResetManager factoryResetManager) {
    instance.factoryResetManager = factoryResetManager;
  }

  public static void injectLocalUserSettingsStore(BringDevActivity instance,
      BringLocalUserSettingsStore localUserSettingsStore) {
    instance.localUserSettingsStore = localUserSettingsStore;
  }

  public static void injectDevelopmentEndpoints(BringDevActivity instance,
      Map<String, BringEndpoints> developmentEndpoints) {
    // Assigns the map reference itself, so changes made to that map elsewhere are visible through
    // the activity's field.
    instance.developmentEndpoints = developmentEndpoints;
  }

  public static void injectCatalogLanguageProvider(BringDevActivity instance,
      BringCatalogLanguageProvider catalogLanguageProvider) {
    instance.catalogLanguageProvider = catalogLanguageProvider;
  }

  public static void injectDevelopementModeToggle(BringDevActivity instance,
      FeatureToggle developementModeToggle) {
    instance.developementModeToggle = developementModeToggle;
  }
}
