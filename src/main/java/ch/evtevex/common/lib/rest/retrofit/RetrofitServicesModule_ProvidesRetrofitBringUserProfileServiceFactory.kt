/*
 * Builds a new RetrofitBringUserEventService from four injected providers on each call to get. A
 * base Retrofit with an RxJava3 call adapter, a scalars converter and a fixed base URL is copied
 * through newBuilder. The copy then gets the core API URL when one is known, a copy of the secure
 * OkHttp client with the logging interceptor added, and a Gson converter.
 */
package ch.evtevex.common.lib.rest.retrofit

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserEventService
import com.google.gson.Gson
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitServicesModule_ProvidesRetrofitBringUserProfileServiceFactory(
   private val bringApiEndpointsProvider: Provider<BringEndpoints>,
   private val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
   private val bringApiGsonProvider: Provider<Gson>,
   private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
) : Provider<Any> {
   override fun get(): Any {
      val bringApiEndpoints = bringApiEndpointsProvider.get()
      val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
      val bringApiGson = bringApiGsonProvider.get()
      val loggingInterceptor = loggingInterceptorProvider.get()
      // Retrofit tries converters in the order they were added, so scalars handles String and
      // primitive bodies before Gson sees them.
      val retrofit = Retrofit.Builder()
         .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
         .addConverterFactory(ScalarsConverterFactory.create())
         .baseUrl("https://api-testing.backend.example/rest/")
         .build()
      // The interceptor goes on a client derived from the injected one, so the injected client
      // itself stays unchanged; checkNotNullFromProvides throws if the service is null.
      return Preconditions.checkNotNullFromProvides(
         retrofit
            .newBuilder()
            // Only override the base URL when the core API endpoint is known
            .apply { bringApiEndpoints.coreApi?.let { baseUrl(it) } }
            .client(okHttpBringSecureAPI
               .newBuilder()
               .addInterceptor(loggingInterceptor)
               .build())
            .addConverterFactory(GsonConverterFactory.create(bringApiGson))
            .build()
            .create(RetrofitBringUserEventService::class.java))
   }
}
