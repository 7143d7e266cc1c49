package ch.evtevex.bring.partners

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.partners.rest.retrofit.RetrofitBringPartnerService
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringPartnersModule_ProvidesRetrofitBringPartnerServiceFactory(
  private val bringEndpointsProvider: Provider<BringEndpoints>,
  private val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
  private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  private val retrofitBaseProvider: Provider<Retrofit>
) : Factory<RetrofitBringPartnerService> {
  override fun get(): RetrofitBringPartnerService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val partnerApi = bringEndpoints.partnerApi
    // secure client extended with the logging interceptor
    val interceptors = arrayOf<Interceptor>(loggingInterceptor)
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    for (interceptor in interceptors) {
      clientBuilder.addInterceptor(interceptor)
    }
    val okHttpClient = clientBuilder.build()
    // base Retrofit reconfigured for the partner API endpoint
    val retrofitBuilder = retrofitBase.newBuilder()
    if (partnerApi != null) {
      retrofitBuilder.baseUrl(partnerApi)
    }
    retrofitBuilder.client(okHttpClient)
    return retrofitBuilder.build().create(RetrofitBringPartnerService::class.java)
  }
}
