/*
 * Creates one of two objects on demand, depending on classId: a ZipCodeCurrentAddressProvider, or
 * a Retrofit service for user events. The same four provider fields supply different types in each
 * branch, so each value from get() is cast to what that branch expects, and wrong wiring fails
 * with ClassCastException. The service branch first builds a base Retrofit with an RxJava3 call
 * adapter, a scalars converter and a fixed base URL. It then copies that Retrofit with the core
 * API URL, a logging OkHttp client and a Gson converter.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import android.content.Context

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserEventService

import com.google.gson.Gson

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

// classId 0 builds the address provider, any other value builds the user event service
class ZipCodeCurrentAddressProvider_Factory(
  @JvmField val contextProvider: Provider<*>,
  @JvmField val changeZipCodePreferencesProvider: Provider<*>,
  @JvmField val locationManagerProvider: Factory<*>,
  @JvmField val userSettingsProvider: Provider<*>,
  @JvmField val classId: Int
) : Factory<Any> {
  /**
   * Every call asks the providers again and builds a new object, so nothing is cached here.
   */
  override fun `get`(): Any = when (classId) {
    0 -> ZipCodeCurrentAddressProvider(contextProvider.get() as Context,
        changeZipCodePreferencesProvider.get() as ChangeZipCodePreferences,
        locationManagerProvider.get() as BringLocationManager, userSettingsProvider.get() as UserSettings)
    else -> {
      // In this branch the four fields carry endpoints, an OkHttp client, Gson and a logging
      // interceptor, not the types their names suggest.
      val bringApiEndpoints = contextProvider.get() as BringEndpoints
      val okHttpBringSecureAPI = changeZipCodePreferencesProvider.get() as OkHttpClient
      val bringApiGson = locationManagerProvider.get() as Gson
      val loggingInterceptor = userSettingsProvider.get() as BringHttpLoggingInterceptor
      val retrofit = Retrofit.Builder()
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .addConverterFactory(ScalarsConverterFactory.create())
          .baseUrl("https://api-testing.shopping.example/rest/")
          .build()
      // This converter is added after the scalars converter, so Retrofit tries scalars first for
      // String and primitive bodies and uses Gson for all other types.
      val gsonConverterFactory = GsonConverterFactory.create(bringApiGson)
      val coreApi = bringApiEndpoints.coreApi
      // newBuilder copies the injected client, so the logging interceptor is added to this copy
      // only and the shared client stays unchanged.
      val client = okHttpBringSecureAPI.newBuilder().addInterceptor(loggingInterceptor).build()
      val builder = retrofit.newBuilder()
      // If coreApi is null, the fixed base URL from the first builder stays in effect.
      if (coreApi != null) {
        builder.baseUrl(coreApi)
      }
      val service = builder.client(client)
          .addConverterFactory(gsonConverterFactory)
          .build()
          .create(RetrofitBringUserEventService::class.java)
      // Throws if create returned null, and otherwise returns the service as the result of get().
      Preconditions.checkNotNullFromProvides(service)
    }
  }
}
