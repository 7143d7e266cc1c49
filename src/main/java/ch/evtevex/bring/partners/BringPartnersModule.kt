package ch.evtevex.bring.partners

import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.partners.rest.retrofit.RetrofitBringPartnerService

import okhttp3.OkHttpClient

import retrofit2.Retrofit

public object BringPartnersModule {
    /**
     * Rebuilds the shared base Retrofit for the partner API, using the secure client with the
     * logging interceptor added. The other endpoint modules follow the same pattern.
     */
    @JvmStatic
    public fun providesRetrofitBringPartnerService(bringEndpoints: BringEndpoints, okHttpBringSecureAPI: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor, retrofitBase: Retrofit): RetrofitBringPartnerService = RetrofitModule.reconfigureRetrofit(
      retrofitBase,
      bringEndpoints.partnerApi,
      BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    ).create(RetrofitBringPartnerService::class.java)
}
