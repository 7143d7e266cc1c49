package ch.evtevex.bring.wallet.common.dagger

import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.rest.retrofit.RetrofitBringWalletService
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Dagger provider functions for the wallet feature; each one only wires already provided
 * dependencies together.
 */
object BringWalletModule {

	@JvmStatic
	fun providesBringWalletManager(
		walletToggle: FeatureToggle,
		localWalletStore: BringLocalWalletStore,
		userProfileService: BringUserProfileService,
		locationManager: BringLocationManager,
		networkUtil: BringNetworkUtil,
		userSettings: BringUserSettings,
		userBehaviourTracker: BringUserBehaviourTracker,
	): BringWalletManager {

		return BringWalletManager(
			walletToggle,
			localWalletStore,
			userProfileService,
			locationManager,
			networkUtil,
			userSettings,
			userBehaviourTracker,
		)
	}

	@JvmStatic
	fun providesRetrofitBringWalletService(
		bringEndpoints: BringEndpoints,
		okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		retrofitBase: Retrofit,
	): RetrofitBringWalletService {

		// The wallet service reuses the shared Retrofit setup but is pointed at the core API and
		// at a copy of the secure client with the logging interceptor added.
		return RetrofitModule.reconfigureRetrofit(
			retrofitBase,
			bringEndpoints.coreApi,
			BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor),
		)
			.create(RetrofitBringWalletService::class.java)
	}
}
