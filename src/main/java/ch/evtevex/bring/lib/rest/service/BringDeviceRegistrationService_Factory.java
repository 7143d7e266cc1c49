/*
 * Creates a BringDeviceRegistrationService on each get() from five inputs: a device service, a
 * version code, third-party settings, user settings and an AppsFlyerWrapper. Four of them are
 * injected through the constructor. The version-code provider is always the shared
 * BringApplicationModule_ProvidesBringVersionCodeFactory instance, so it yields that factory's
 * fixed integer.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.dagger.BringApplicationModule_ProvidesBringVersionCodeFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesThirdPartySettingsFactory;
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService;
import ch.evtevex.common.lib.preferences.ThirdPartySettings;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.tracking.model.AppsFlyerWrapper;

import javax.inject.Provider;

public final class BringDeviceRegistrationService_Factory implements Provider {
   public final Provider<RetrofitBringDeviceService> retrofitBringDeviceServiceProvider;
   public final Provider<Integer> bringVersionCodeProvider;
   public final Provider<ThirdPartySettings> thirdPartySettingsProvider;
   public final Provider<UserSettings> userSettingsProvider;
   public final Provider<AppsFlyerWrapper> appsFlyerWrapperProvider;

   /**
    * The third-party settings parameter is typed as the concrete
    * BringLibModule_ProvidesThirdPartySettingsFactory rather than a generic Provider, so only an
    * instance of that factory type can be passed. It is then stored in the
    * Provider<ThirdPartySettings> field.
    */
   public BringDeviceRegistrationService_Factory(Provider<RetrofitBringDeviceService> retrofitBringDeviceServiceProvider, BringLibModule_ProvidesThirdPartySettingsFactory thirdPartySettingsProvider, Provider<UserSettings> userSettingsProvider, Provider<AppsFlyerWrapper> appsFlyerWrapperProvider) {
      this.retrofitBringDeviceServiceProvider = retrofitBringDeviceServiceProvider;
      this.bringVersionCodeProvider = BringApplicationModule_ProvidesBringVersionCodeFactory.InstanceHolder.INSTANCE;
      this.thirdPartySettingsProvider = thirdPartySettingsProvider;
      this.userSettingsProvider = userSettingsProvider;
      this.appsFlyerWrapperProvider = appsFlyerWrapperProvider;
   }

   @Override
   public final Object get() {
      // Dependencies are fetched in constructor-argument order. The version code is unboxed with
      // intValue(), so the service receives a plain int.
      return new BringDeviceRegistrationService(this.retrofitBringDeviceServiceProvider.get(), this.bringVersionCodeProvider.get().intValue(), this.thirdPartySettingsProvider.get(), this.userSettingsProvider.get(), this.appsFlyerWrapperProvider.get());
   }
}
