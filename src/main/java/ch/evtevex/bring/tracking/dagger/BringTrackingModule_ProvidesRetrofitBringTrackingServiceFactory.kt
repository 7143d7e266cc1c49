package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.RetrofitBringTrackingService

import com.google.gson.Gson

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Generated(
  value = ["dagger.internal.codegen.ComponentProcessor"],
  comments = "https://dagger.dev"
)
class BringTrackingModule_ProvidesRetrofitBringTrackingServiceFactory(
  val bringEndpointsProvider: Provider<BringEndpoints>,
  val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
  val bringApiGsonProvider: Provider<Gson>,
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<RetrofitBringTrackingService> {
  override fun get(): RetrofitBringTrackingService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val bringApiGson = bringApiGsonProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()

    val syncronousRetrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .baseUrl("https://api-testing.shoplist.example/rest/")
        .build()

    val gsonConverterFactory = GsonConverterFactory.create(bringApiGson)
    val trackingApi = bringEndpoints.trackingApi

    // Shared client extended with the logging interceptor
    val client = okHttpBringSecureAPI.newBuilder()
        .addInterceptor(loggingInterceptor)
        .build()

    // Derived Retrofit instance: tracking base URL (if any), client and Gson conversion
    val builder = syncronousRetrofit.newBuilder()
    if (trackingApi != null) {
      builder.baseUrl(trackingApi)
    }
    builder.client(client)
    builder.addConverterFactory(gsonConverterFactory)

    return builder.build().create(RetrofitBringTrackingService::class.java)
  }
}
