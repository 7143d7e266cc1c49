/*
 * Builds the discounts REST service by taking the endpoints, logging interceptor, secure HTTP
 * client and base Retrofit instance from their providers. It derives a new client from the secure
 * one with the logging interceptor added, then points a copy of the base Retrofit at the discounts
 * URL with that client. Each get() call makes new builders and a new service, so calls share only
 * what the providers hand back.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.rest.RetrofitBringDiscountsService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

public class `BringDiscountsModule_ProvidesRetrofitBringDiscountsService$Bring_Discounts_bringProductionUploadFactory`(
    @JvmField public val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    @JvmField public val endpointsProvider: Provider<BringEndpoints>,
    @JvmField public val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    @JvmField public val retrofitBaseProvider: Provider<Retrofit>
) : Factory<Any> {
  public override fun `get`(): Any {
    val endpoints = endpointsProvider.`get`()
    val interceptor = loggingInterceptorProvider.`get`()
    val client = okHttpBringSecureAPIProvider.`get`()
    val retrofit = retrofitBaseProvider.`get`()
    val discountsApi = endpoints.discountsApi
    val interceptors = arrayOf<Interceptor>(interceptor)
    // Copy of the secure client with the logging interceptor added
    val builder = client.newBuilder()
    builder.addInterceptor(interceptors[0])
    val discountsClient = builder.build()
    val retrofitBuilder = retrofit.newBuilder()
    // When discountsApi is null, the base URL already set on the base Retrofit instance stays in
    // effect.
    if (discountsApi != null) {
      retrofitBuilder.baseUrl(discountsApi)
    }
    retrofitBuilder.client(discountsClient)
    val service = retrofitBuilder.build().create(RetrofitBringDiscountsService::class.java)
    // Fails here if create returned null, so callers never receive a null service.
    Preconditions.checkNotNullFromProvides(service)
    return service
  }
}
