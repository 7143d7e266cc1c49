package ch.evtevex.bring.location;

import android.content.Context;

import ch.evtevex.bring.location.persistence.BringLocationPreferences;
import ch.evtevex.bring.location.rest.service.BringDeviceService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringUserLocationManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringDeviceService> deviceServiceProvider;

  public final Provider<BringLocationPreferences> locationPreferencesProvider;

  public final Provider<BringLocationManager> locationManagerProvider;

  public BringUserLocationManager_Factory(Provider<Context> contextProvider,
      Provider<BringDeviceService> deviceServiceProvider,
      Provider<BringLocationPreferences> locationPreferencesProvider,
      Provider<BringLocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.locationPreferencesProvider = locationPreferencesProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public Object get() {
    return new BringUserLocationManager(contextProvider.get(), deviceServiceProvider.get(), locationPreferencesProvider.get(), locationManagerProvider.get());
  }
}
