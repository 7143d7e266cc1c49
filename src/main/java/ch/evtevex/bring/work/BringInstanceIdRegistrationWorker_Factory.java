/*
 * Holds the four providers a BringInstanceIdRegistrationWorker needs but never builds the worker
 * itself, since it does not implement Factory and has no get().
 * BringInstanceIdRegistrationWorker_Factory_Impl reads these public fields when WorkManager
 * supplies the context and parameters.
 */
package ch.evtevex.bring.work;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesThirdPartySettingsFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService;
import ch.evtevex.common.lib.preferences.ThirdPartySettings;
import ch.evtevex.common.lib.preferences.UserSettings;

import dagger.internal.Provider;

public final class BringInstanceIdRegistrationWorker_Factory {
  /**
   * Public and final so the companion _Impl class can read it each time a worker is created.
   */
  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<ThirdPartySettings> thirdPartySettingsProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<BringDeviceRegistrationService> bringDeviceRegistrationServiceProvider;

  /**
   * Three parameters are typed as concrete module factory classes but are stored widened to
   * Provider, so readers of the fields only rely on Provider.get(). The fourth is a raw Provider
   * assigned to a typed field, which is an unchecked conversion.
   */
  public BringInstanceIdRegistrationWorker_Factory(BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      BringLibModule_ProvidesThirdPartySettingsFactory thirdPartySettingsProvider,
      BringLibModule_ProvidesUserSettingsFactory userSettingsProvider,
      Provider bringDeviceRegistrationServiceProvider) {
    this.crashReportingProvider = crashReportingProvider;
    this.thirdPartySettingsProvider = thirdPartySettingsProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.bringDeviceRegistrationServiceProvider = bringDeviceRegistrationServiceProvider;
  }
}
