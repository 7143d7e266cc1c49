package ch.evtevex.bring.lib.rest.retrofit

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserProfileService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import com.google.gson.Gson
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
public class RetrofitServicesModule_ProvidesRetrofitBringUserProfileServiceFactory(
  public val bringApiEndpointsProvider: Provider<BringEndpoints>,
  public val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
  public val bringApiGsonProvider: Provider<Gson>,
  public val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
) : Factory<Any> {
  public override fun `get`(): Any {
    val bringApiEndpoints = bringApiEndpointsProvider.`get`()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.`get`()
    val bringApiGson = bringApiGsonProvider.`get`()
    val loggingInterceptor = loggingInterceptorProvider.`get`()

    val syncronousRetrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .baseUrl("https://api-testing.vendor.example/rest/")
        .build()

    val gsonConverterFactory = GsonConverterFactory.create(bringApiGson)
    val coreApi = bringApiEndpoints.coreApi

    // client with the logging interceptor added on top of the secure API client
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    for (interceptor in arrayOf<Interceptor>(loggingInterceptor)) {
      clientBuilder.addInterceptor(interceptor)
    }
    val client = clientBuilder.build()

    val builder = syncronousRetrofit.newBuilder()
    if (coreApi != null) {
      builder.baseUrl(coreApi)
    }
    builder.client(client)
    builder.addConverterFactory(gsonConverterFactory)
    return builder.build().create(RetrofitBringUserProfileService::class.java)
  }
}
