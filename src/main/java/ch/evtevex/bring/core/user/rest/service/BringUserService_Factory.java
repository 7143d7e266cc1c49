/*
 * Builds a BringUserService from user settings and two Retrofit-backed services, fetching them in
 * constructor order on every get call and keeping no built instance.
 */
package ch.evtevex.bring.core.user.rest.service;

import ch.evtevex.bring.core.dagger.BringCoreModule_ProvidesRetrofitBringUserService$Bring_Core_bringProductionUploadFactory;
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage_Factory;
import ch.evtevex.bring.core.user.rest.retrofit.service.RetrofitBringUserService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.security.account.rest.RetrofitBringAuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserService_Factory implements Factory {
  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final BringCoreModule_ProvidesRetrofitBringUserService$Bring_Core_bringProductionUploadFactory retrofitBringUserServiceProvider;

  public final Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider;

  /**
   * The auth service comes from a ProfilePictureStorage_Factory, which returns different objects
   * depending on its classId. That factory must be built with a classId other than 0 and 1:
   * classId 0 returns a ProfilePictureStorage and classId 1 a feature service.
   */
  public BringUserService_Factory(Provider bringUserSettingsProvider,
      BringCoreModule_ProvidesRetrofitBringUserService$Bring_Core_bringProductionUploadFactory retrofitBringUserServiceProvider,
      ProfilePictureStorage_Factory retrofitBringAuthServiceProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.retrofitBringUserServiceProvider = retrofitBringUserServiceProvider;
    this.retrofitBringAuthServiceProvider = retrofitBringAuthServiceProvider;
  }

  @Override
  public Object get() {
    BringUserSettings bringUserSettings = bringUserSettingsProvider.get();
    RetrofitBringUserService retrofitBringUserService =
        (RetrofitBringUserService) retrofitBringUserServiceProvider.get();
    // The typed field hides a cast Java inserts here, so a provider of the wrong kind fails at
    // this line with ClassCastException.
    RetrofitBringAuthService retrofitBringAuthService = retrofitBringAuthServiceProvider.get();
    return new BringUserService(bringUserSettings, retrofitBringUserService, retrofitBringAuthService);
  }
}
