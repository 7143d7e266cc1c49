/*
 * Joins the per-run arguments WorkManager passes with the injected services. create() pulls one
 * value from each provider held by the delegate factory, then passes the context, params and those
 * four services to the BringInstanceIdRegistrationWorker constructor.
 */
package ch.evtevex.bring.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService;
import ch.evtevex.common.lib.preferences.ThirdPartySettings;
import ch.evtevex.common.lib.preferences.UserSettings;

public final class BringInstanceIdRegistrationWorker_Factory_Impl implements BringWorkerFactory {
  public final BringInstanceIdRegistrationWorker_Factory delegateFactory;

  public BringInstanceIdRegistrationWorker_Factory_Impl(BringInstanceIdRegistrationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The providers are queried on every call rather than cached here. The return type is widened to
   * BringBaseRxWorker to satisfy the BringWorkerFactory contract.
   */
  @Override
  public final BringBaseRxWorker create(Context context, WorkerParameters params) {
    BringCrashReporting crashReporting = delegateFactory.crashReportingProvider.get();
    ThirdPartySettings thirdPartySettings = delegateFactory.thirdPartySettingsProvider.get();
    UserSettings userSettings = delegateFactory.userSettingsProvider.get();
    BringDeviceRegistrationService bringDeviceRegistrationService = delegateFactory.bringDeviceRegistrationServiceProvider.get();
    return new BringInstanceIdRegistrationWorker(context, params, crashReporting, thirdPartySettings, userSettings, bringDeviceRegistrationService);
  }
}
