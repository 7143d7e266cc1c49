package ch.evtevex.bring.tracking;

import ch.evtevex.bring.R;
import ch.evtevex.bring.lib.BringBaseApplication;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.appsflyer.BringProdAppsFlyerWrapper;
import com.appsflyer.AppsFlyerLib;
import com.squareup.otto.Bus;
import dagger.internal.Factory;
import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes"
})
public final class BringTrackingFlavorModule_ProvidesProdAppsFlyerWrapperFactory implements Factory<BringProdAppsFlyerWrapper> {
  private final Provider<BringBaseApplication> applicationProvider;

  private final Provider<String> gcmSenderIdProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<Bus> busProvider;

  public BringTrackingFlavorModule_ProvidesProdAppsFlyerWrapperFactory(
      Provider<BringBaseApplication> applicationProvider,
      Provider<String> gcmSenderIdProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<Bus> busProvider) {
    this.applicationProvider = applicationProvider;
    this.gcmSenderIdProvider = gcmSenderIdProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.busProvider = busProvider;
  }

  @Override
  public BringProdAppsFlyerWrapper get() {
    BringBaseApplication application = applicationProvider.get();
    String gcmSenderId = gcmSenderIdProvider.get();
    BringUserSettings userSettings = userSettingsProvider.get();
    Bus bus = busProvider.get();
    AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
    String appsFlyerSdkKey = application.getContext().getString(R.string.APPS_FLYER_SDK_KEY);
    return new BringProdAppsFlyerWrapper(application, appsFlyerLib, appsFlyerSdkKey, gcmSenderId, userSettings, bus);
  }
}
