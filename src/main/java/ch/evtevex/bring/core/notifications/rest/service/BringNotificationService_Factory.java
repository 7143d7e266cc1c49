/*
 * Creates BringNotificationService objects for Dagger, handing each one the Retrofit notification
 * service returned by the stored provider.
 */
package ch.evtevex.bring.core.notifications.rest.service;

import ch.evtevex.bring.core.notifications.rest.retrofit.service.RetrofitBringNotificationService;
import ch.evtevex.bring.prediction.pantry.BringLocalPantryPredictionsStore_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringNotificationService_Factory implements Factory {
  public final Provider<RetrofitBringNotificationService> retrofitBringNotificationServiceProvider;

  /**
   * Whatever object is passed in here is the only source of the service given to every
   * BringNotificationService this factory makes.
   */
  public BringNotificationService_Factory(
      BringLocalPantryPredictionsStore_Factory retrofitBringNotificationServiceProvider) {
    this.retrofitBringNotificationServiceProvider = retrofitBringNotificationServiceProvider;
  }

  @Override
  public final Object get() {
    // The provider is asked again on each call.
    return new BringNotificationService(retrofitBringNotificationServiceProvider.get());
  }
}
