package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringUserSettingsService_Factory implements Factory {
  public final Provider<RetrofitBringUserSettingsService> retrofitBringUserSettingsServiceProvider;

  public BringUserSettingsService_Factory(
      Provider<RetrofitBringUserSettingsService> retrofitBringUserSettingsServiceProvider) {
    this.retrofitBringUserSettingsServiceProvider = retrofitBringUserSettingsServiceProvider;
  }

  @Override
  public Object get() {
    return new BringUserSettingsService(retrofitBringUserSettingsServiceProvider.get());
  }
}
