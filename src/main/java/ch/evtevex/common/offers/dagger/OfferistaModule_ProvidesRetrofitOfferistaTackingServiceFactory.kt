/*
 * Builds the Retrofit service for Offerista tracking from a copy of the partner-API Retrofit
 * setup, with its own base URL, OkHttp client and Moshi converter; every get call resolves the
 * providers again and builds a new Retrofit.
 */
package ch.evtevex.common.offers.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.dagger.BringOfferistaModule_ProvidesOfferistaOkHttpClientFactory
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.offers.tracking.offerista.RetrofitOfferistaTrackingService
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Class used by the Dagger dependency injector in order to provide the service used for Offerista tracking.
 */
class OfferistaModule_ProvidesRetrofitOfferistaTackingServiceFactory(
  private val retrofitForPartnerAPIsProvider: Provider<Retrofit>,
  private val contextProvider: Provider<Context>,
  private val offeristaOkhttpClientProvider: BringOfferistaModule_ProvidesOfferistaOkHttpClientFactory) : Factory<RetrofitOfferistaTrackingService> {

  override fun get(): RetrofitOfferistaTrackingService {
    val retrofit = retrofitForPartnerAPIsProvider.get()
    val context = contextProvider.get()
    val client = offeristaOkhttpClientProvider.get()
    // The Moshi converter is added after any converter factories the copied builder already holds,
    // so Retrofit tries those first.
    val converterFactory = MoshiConverterFactory.create(Moshi.Builder().buildWithBaseAdapters())
    val baseUrl: String? = context.getString(R.string.OFFERISTA_TRACKING_API_BASE_URL)
    val builder = retrofit.newBuilder()
    // When the resource gives null, the base URL copied from the partner-API Retrofit stays in
    // place.
    if (baseUrl != null) {
      builder.baseUrl(baseUrl)
    }
    // callFactory replaces the copied call factory, so every tracking request goes through the
    // Offerista client.
    val service = builder
      .callFactory(client)
      .addConverterFactory(converterFactory)
      .build()
      .create(RetrofitOfferistaTrackingService::class.java)
    return Preconditions.checkNotNullFromProvides(service)
  }
}
