package ch.evtevex.common.lib.rest.retrofit

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserEventService
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserSettingsService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit services of the Bring core API used by the common library. Written from the checked-in
 * RetrofitServicesModule_Provides*Factory classes.
 */
@Module
object RetrofitServicesModule {

	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitBringUserSettingsService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringUserSettingsService =
		retrofit.create(RetrofitBringUserSettingsService::class.java)

	/**
	 * The user events go to the core API through the secure client with logging; bodies use the
	 * API's Gson.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitBringUserProfileService(
		bringApiEndpoints: BringEndpoints,
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		@Named("bringApiGson") bringApiGson: Gson,
		loggingInterceptor: BringHttpLoggingInterceptor,
	): RetrofitBringUserEventService =
		Retrofit.Builder()
			.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
			.addConverterFactory(ScalarsConverterFactory.create())
			.baseUrl(bringApiEndpoints.coreApi)
			.client(okHttpBringSecureAPI.newBuilder().addInterceptor(loggingInterceptor).build())
			.addConverterFactory(GsonConverterFactory.create(bringApiGson))
			.build()
			.create(RetrofitBringUserEventService::class.java)
}
