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

/**
 * Injects the dev activity's dependencies by direct field assignment; the fields must stay visible
 * to this package.
 */
public final class BringDevActivity_MembersInjector implements MembersInjector<BringDevActivity> {
  public static void injectBringAppSettings(BringDevActivity instance,
      BringAppSettings bringAppSettings) {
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

  /**
   * Setters are independent and may run in any order; none of them reads another field.
   */
  public static void injectFactoryResetManager(BringDevActivity instance,
      FactoryResetManager factoryResetManager) {
    instance.factoryResetManager = factoryResetManager;
  }

  public static void injectLocalUserSettingsStore(BringDevActivity instance,
      BringLocalUserSettingsStore localUserSettingsStore) {
    instance.localUserSettingsStore = localUserSettingsStore;
  }

  /**
   * Stores the map reference itself, so later changes to the caller's map show through the field.
   */
  public static void injectDevelopmentEndpoints(BringDevActivity instance,
      Map<String, BringEndpoints> developmentEndpoints) {
    instance.developmentEndpoints = developmentEndpoints;
  }

  public static void injectCatalogLanguageProvider(BringDevActivity instance,
      BringCatalogLanguageProvider catalogLanguageProvider) {
    instance.catalogLanguageProvider = catalogLanguageProvider;
  }

  /**
   * Takes a bare FeatureToggle; which toggle arrives here is chosen by the binding, not by this
   * type.
   */
  public static void injectDevelopementModeToggle(BringDevActivity instance,
      FeatureToggle developementModeToggle) {
    instance.developementModeToggle = developementModeToggle;
  }
}
