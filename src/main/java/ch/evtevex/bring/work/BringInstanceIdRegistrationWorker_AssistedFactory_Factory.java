/*
 * Lets the dependency graph obtain a BringInstanceIdRegistrationWorker_AssistedFactory. It stores
 * three providers, and each get builds a new assisted factory that receives those same provider
 * objects, not values from them. As a result, nothing is resolved until a worker is actually
 * created.
 */
package ch.evtevex.bring.work;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringInstanceIdRegistrationWorker_AssistedFactory_Factory implements Factory<BringInstanceIdRegistrationWorker_AssistedFactory> {
  /**
   * These providers are handed on unchanged to every assisted factory that get builds.
   */
  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringDeviceRegistrationService> bringDeviceRegistrationServiceProvider;

  public BringInstanceIdRegistrationWorker_AssistedFactory_Factory(
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringDeviceRegistrationService> bringDeviceRegistrationServiceProvider) {
    this.crashReportingProvider = crashReportingProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringDeviceRegistrationServiceProvider = bringDeviceRegistrationServiceProvider;
  }

  @Override
  public BringInstanceIdRegistrationWorker_AssistedFactory get() {
    // Nothing is cached here. Every get returns a distinct factory object, although all of them
    // share the same three providers.
    return new BringInstanceIdRegistrationWorker_AssistedFactory(crashReportingProvider, bringUserSettingsProvider, bringDeviceRegistrationServiceProvider);
  }

  public static BringInstanceIdRegistrationWorker_AssistedFactory_Factory create(
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringDeviceRegistrationService> bringDeviceRegistrationServiceProvider) {
    // This static method does the same as the public constructor. Both take the providers in this
    // order: crash reporting, user settings, device registration service.
    return new BringInstanceIdRegistrationWorker_AssistedFactory_Factory(crashReportingProvider, bringUserSettingsProvider, bringDeviceRegistrationServiceProvider);
  }
}
