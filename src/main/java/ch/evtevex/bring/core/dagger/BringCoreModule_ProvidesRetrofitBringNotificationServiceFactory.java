/*
 * Builds the notification REST service from the provided Retrofit instance, so its base URL,
 * converters and HTTP client come from however that Retrofit was configured.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.notifications.rest.retrofit.service.RetrofitBringNotificationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringCoreModule_ProvidesRetrofitBringNotificationServiceFactory implements Provider<RetrofitBringNotificationService> {
  public final Provider<Retrofit> retrofitProvider;

  public BringCoreModule_ProvidesRetrofitBringNotificationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringNotificationService get() {
    // Each get call runs create again, and this provider keeps no service instance between calls.
    RetrofitBringNotificationService service = retrofitProvider.get().create(RetrofitBringNotificationService.class);
    // A null from create becomes a NullPointerException here rather than a null injected value.
    return Preconditions.checkNotNullFromProvides(service);
  }
}
