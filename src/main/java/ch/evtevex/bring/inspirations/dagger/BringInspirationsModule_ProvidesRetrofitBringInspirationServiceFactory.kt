/*
 * Provides the inspiration REST service to Dagger. Each get call takes the base Retrofit and the
 * offline secure OkHttp client from their providers and creates the service interface from a
 * Retrofit copy built with that client.
 */
package ch.evtevex.bring.inspirations.dagger

import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

public class BringInspirationsModule_ProvidesRetrofitBringInspirationServiceFactory(
  @JvmField public val retrofitBaseProvider: Provider<Retrofit>,
  @JvmField public val okHttpBringSecureAPIOfflineProvider: Provider<OkHttpClient>,
) : Factory<Any> {
  override fun get(): RetrofitBringInspirationService {
    val retrofitBase = retrofitBaseProvider.get()
    val okHttpBringSecureAPIOffline = okHttpBringSecureAPIOfflineProvider.get()
    // Reuse the base Retrofit setup but route calls through the given client.
    val service = retrofitBase.newBuilder()
        .client(okHttpBringSecureAPIOffline)
        .build()
        .create(RetrofitBringInspirationService::class.java)
    // Dagger throws NullPointerException here if the created service is null, since a provides
    // method may not return null.
    Preconditions.checkNotNullFromProvides(service)
    return service
  }
}
