/*
 * Wires the Connect feature into a Dagger 1 graph: two Connect managers, a tracking helper, one
 * authorization interceptor and three Retrofit services. Each service takes a base Retrofit and an
 * OkHttp client supplied by other modules, derives a client with its own interceptors or settings,
 * and rebuilds the Retrofit through RetrofitModule.reconfigureRetrofit. The singleton interceptor
 * handed to both managers is the same instance added to the client of RetrofitBringConnectService.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService
import ch.evtevex.bring.connect.rest.service.BringConnectService
import ch.evtevex.bring.connect.ui.checkoutinfo.BringConnectCheckoutInfoActivity
import ch.evtevex.bring.connect.ui.settings.BringConnectSettingsActivity
import ch.evtevex.bring.core.BringModelManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringLocationManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.gson.BringBaseGson
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * complete = false allows dependencies that other modules supply, such as BringEndpoints and the
 * qualified clients; library = true stops unused bindings from being reported.
 */
@Module(injects = [BringConnectCheckoutInfoActivity::class, BringConnectSettingsActivity::class], includes = [BringConnectFlavorModule::class], complete = false, library = true)
class BringConnectModule {

	/**
	 * Parameters take the token store before the interceptor, but the constructor gets the
	 * interceptor first; keep both orders in step when either signature changes.
	 */
	@Provides
	@Singleton
	fun providesBringConnectManager(connectService: BringConnectService, connectSettings: BringConnectSettings,
	                                bringModelManager: BringModelManager, bringModel: BringModel, userSettings: BringUserSettings,
	                                locationManager: BringLocationManager, localApiTokenStore: BringLocalApiTokenStore,
	                                connectAuthorizationInterceptor: BringConnectAuthorizationInterceptor) =
			BringConnectManager(connectService, connectSettings, bringModelManager, bringModel, userSettings, locationManager, connectAuthorizationInterceptor, localApiTokenStore)

	/**
	 * Shares the previous provider's name with a different parameter list; it is bound under its
	 * return type, BringConnectResetManager, and receives the same interceptor and token store as
	 * the other manager.
	 */
	@Provides
	@Singleton
	fun providesBringConnectManager(connectBrackService: BringConnectBrackService, connectSettings: BringConnectSettings,
	                                connectAuthorizationInterceptor: BringConnectAuthorizationInterceptor,
	                                localApiTokenStore: BringLocalApiTokenStore, crashReporting: BringCrashReporting) =
			BringConnectResetManager(connectBrackService, connectSettings, connectAuthorizationInterceptor, localApiTokenStore, crashReporting)

	/**
	 * Scoped so the managers and the Connect client share one instance; left unscoped, each would
	 * get its own.
	 */
	@Provides
	@Singleton
	fun providesConnectAuthorizationInterceptor() =
			BringConnectAuthorizationInterceptor("")

	@Provides
	@Singleton
	fun providesRetrofitBringConnectService(bringEndpoints: BringEndpoints,
	                                        @OkHttpBringSecureAPI okHttpBringSecureAPI: OkHttpClient,
	                                        loggingInterceptor: BringHttpLoggingInterceptor,
	                                        @RetrofitBringCoreAPISecure retrofitBase: Retrofit,
	                                        connectAuthorizationInterceptor: BringConnectAuthorizationInterceptor): RetrofitBringConnectService {
		// newBuilder copies the secure client's interceptors and shares its connection pool, so
		// the added interceptor does not reach the secure client itself.
		val okHttpBringConnect = okHttpBringSecureAPI.newBuilder().addInterceptor(connectAuthorizationInterceptor).build()
		return RetrofitModule
				.reconfigureRetrofit(retrofitBase, bringEndpoints.connectApi, BringOkHttpModule.addLoggingInterceptor(okHttpBringConnect, loggingInterceptor))
				.create(RetrofitBringConnectService::class.java)
	}

	/**
	 * Starts from the basic client, so its requests carry no Connect authorization interceptor,
	 * yet it reuses the secure core Retrofit base.
	 */
	@Provides
	@Singleton
	fun providesRetrofitBringConnectBrackService(bringEndpoints: BringEndpoints,
	                                             @OkHttpBasic okHttpBasic: OkHttpClient,
	                                             loggingInterceptor: BringHttpLoggingInterceptor,
	                                             @RetrofitBringCoreAPISecure retrofitBase: Retrofit): RetrofitBringConnectBrackService =
			RetrofitModule
					.reconfigureRetrofit(retrofitBase, bringEndpoints.connectBrackApi, BringOkHttpModule.addLoggingInterceptor(okHttpBasic, loggingInterceptor))
					.create(RetrofitBringConnectBrackService::class.java)

	@Provides
	@Singleton
	fun providesBringConnectTracking(googleAnalyticsTracker: BringGoogleAnalyticsTracker,
	                                 bringTrackingManager: BringTrackingManager) =
			BringConnectTracking(googleAnalyticsTracker, bringTrackingManager)

	/**
	 * Internal, so its JVM name carries a module suffix that the adapter names. The Retrofit base
	 * has no Gson, so Gson is passed in explicitly.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringConnectReweService(@RetrofitBaseNoGson retrofitBase: Retrofit,
	                                                     @OkHttpBasic okHttpBasic: OkHttpClient,
	                                                     @BringBaseGson gson: Gson,
	                                                     loggingInterceptor: BringHttpLoggingInterceptor): RetrofitBringConnectReweService {
		// Redirects are off: a 3xx response comes back to the service call rather than being
		// followed.
		val okHttpBuilder = okHttpBasic.newBuilder().followRedirects(false).build()
		// The base URL is a literal here, not an entry of BringEndpoints.
		return RetrofitModule.reconfigureRetrofit(retrofitBase, gson, "https://shop.rewe.de", BringOkHttpModule.addLoggingInterceptor(okHttpBuilder, loggingInterceptor))
				.create(RetrofitBringConnectReweService::class.java)
	}
}
