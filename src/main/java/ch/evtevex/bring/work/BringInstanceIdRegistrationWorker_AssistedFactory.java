/*
 * Builds BringInstanceIdRegistrationWorker instances as WorkManager's ListenableWorker. It
 * combines the Context and WorkerParameters given at creation time with crash reporting, user
 * settings and the device registration service, which come from injected providers. Because only
 * the providers are stored, each create call fetches these three dependencies anew.
 */
package ch.evtevex.bring.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BringInstanceIdRegistrationWorker_AssistedFactory implements BringInstanceIdRegistrationWorker.Factory {
  /**
   * These are providers, not instances. They are resolved inside create, not when this factory is
   * constructed.
   */
  private final Provider<BringCrashReporting> crashReporting;

  private final Provider<BringUserSettings> bringUserSettings;

  private final Provider<BringDeviceRegistrationService> bringDeviceRegistrationService;

  @Inject
  public BringInstanceIdRegistrationWorker_AssistedFactory(
      Provider<BringCrashReporting> crashReporting,
      Provider<BringUserSettings> bringUserSettings,
      Provider<BringDeviceRegistrationService> bringDeviceRegistrationService) {
    this.crashReporting = crashReporting;
    this.bringUserSettings = bringUserSettings;
    this.bringDeviceRegistrationService = bringDeviceRegistrationService;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // Each call returns a new worker. The dependencies are passed in this order: crash reporting,
    // user settings, registration service.
    return new BringInstanceIdRegistrationWorker(context, parameters, crashReporting.get(), bringUserSettings.get(), bringDeviceRegistrationService.get());
  }
}
