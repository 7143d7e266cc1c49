package ch.evtevex.common.tracking.dagger

import android.content.Context
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService
import com.google.firebase.analytics.FirebaseAnalytics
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
 * Bindings of the tracking: Firebase Analytics and the Retrofit service of the Bring tracking
 * API. Written from the checked-in TrackingModule_Provides*Factory classes.
 */
@Module
object TrackingModule {

	@JvmStatic
	@Provides
	@Singleton
	fun providesFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

	/**
	 * The secure client with logging on the tracking API; bodies go through the API's Gson.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitTrackingService(
		bringEndpoints: BringEndpoints,
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		@Named("bringApiGson") bringApiGson: Gson,
		loggingInterceptor: BringHttpLoggingInterceptor,
	): RetrofitTrackingService {
		val trackingClient = okHttpBringSecureAPI.newBuilder()
			.addInterceptor(loggingInterceptor)
			.build()
		return Retrofit.Builder()
			.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
			.addConverterFactory(ScalarsConverterFactory.create())
			.baseUrl(bringEndpoints.trackingApi)
			.client(trackingClient)
			.addConverterFactory(GsonConverterFactory.create(bringApiGson))
			.build()
			.create(RetrofitTrackingService::class.java)
	}
}
