package ch.evtevex.common.offers.dagger

import android.content.Context
import android.os.Build
import ch.evtevex.bring.R
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import ch.evtevex.common.offers.tracking.offerista.RetrofitOfferistaTrackingService
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Bindings of the Offerista tracking: its Retrofit service and the client description sent with
 * every tracking request. Written from the checked-in OfferistaModule_Provide*Factory classes.
 */
@Module
object OfferistaModule {

	/**
	 * E.g. "Android 14 (API 34); GOOGLE Pixel 8; 3.2.1 (30201)".
	 */
	@JvmStatic
	@Provides
	@Named("offeristaClient")
	fun provideOfferistaClient(context: Context): String = String.format(
		Locale.ENGLISH,
		"Android %s (API %d); %s %s; %s (%d)",
		Build.VERSION.RELEASE,
		Build.VERSION.SDK_INT,
		Build.MANUFACTURER.uppercase(Locale.ENGLISH),
		Build.MODEL,
		context.getVersionName(),
		context.getVersionCode(),
	)

	/**
	 * The Offerista client (with its headers and cache) on the tracking API, with moshi.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitOfferistaTackingService(
		@Named("base") retrofitForPartnerAPIs: Retrofit,
		context: Context,
		@Named("offistaOkhttpClient") offeristaOkhttpClient: OkHttpClient,
	): RetrofitOfferistaTrackingService =
		retrofitForPartnerAPIs.newBuilder()
			.baseUrl(context.getString(R.string.OFFERISTA_TRACKING_API_BASE_URL))
			.callFactory(offeristaOkhttpClient)
			.addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().buildWithBaseAdapters()))
			.build()
			.create(RetrofitOfferistaTrackingService::class.java)
}
