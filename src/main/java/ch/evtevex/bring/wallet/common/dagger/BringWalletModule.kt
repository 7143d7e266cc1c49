/*
 * Dagger module that provides two app-wide singletons for the wallet feature. The first is the
 * wallet manager, built from the loyalty-card toggle, the local store, profile, location, network,
 * settings and tracking services. The second is the Retrofit wallet service, derived from the
 * shared secure-API Retrofit setup. Because both are @Singleton, Dagger calls each provider once
 * per component and hands the same instance to every consumer.
 */
package ch.evtevex.bring.wallet.common.dagger

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.common.rest.retrofit.RetrofitBringWalletService
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.rest.service.BringUserProfileService
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object BringWalletModule {

	@JvmStatic
	@Provides
	@Singleton
	fun providesBringWalletManager(
		@Named("isLoyaltyCardsEnabled") walletToggle: BinaryFeatureToggle,
		localWalletStore: BringLocalWalletStore,
		userProfileService: BringUserProfileService,
		locationProvider: BringLocationProvider,
		networkUtil: BringNetworkUtil,
		userSettings: BringUserSettings,
		walletTrackingManager: BringWalletTrackingManager,
	): BringWalletManager {

		// The wallet manager works on its own single-threaded scheduler
		return BringWalletManager(
			walletToggle,
			localWalletStore,
			userProfileService,
			locationProvider,
			networkUtil,
			userSettings,
			walletTrackingManager,
			Schedulers.from(Executors.newSingleThreadExecutor()),
		)
	}

	/**
	 * Rather than building a new Retrofit stack, this reuses the named Moshi-backed secure-API
	 * Retrofit and its OkHttp client.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitBringWalletService(
		bringEndpoints: BringEndpoints,
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		@Named("bringSecureApiMoshi") retrofitBase: Retrofit,
	): RetrofitBringWalletService {

		// The base is reconfigured to target the core API endpoint with a client that also logs
		// traffic. create then builds the implementation of the wallet service interface.
		return RetrofitModule.reconfigureRetrofit(
			retrofitBase,
			bringEndpoints.coreApi,
			BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor),
		)
			.create(RetrofitBringWalletService::class.java)
	}
}
