/*
 * Supplies core objects to a Dagger 1 object graph: the BringCoreManager handed to the
 * constructor, a BringCoreModelResetter built from twelve collaborators, and two Retrofit service
 * proxies. Every provider is a singleton, so the graph builds each object at most once and shares
 * it. Both service providers take the same path: the secure client gets the logging interceptor,
 * the secure base Retrofit is reconfigured with the offersApi endpoint and that client, and the
 * result creates the service.
 */
package ch.evtevex.bring.core.injection

import ch.evtevex.bring.ad.BringAdModule
import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.bundles.dagger.BringBundleModule
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.BringCoreManager
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.core.FactoryResetManager
import ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule
import ch.evtevex.bring.core.itempredictor.rest.retrofit.RetrofitBringItemPredictionService
import ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService
import ch.evtevex.bring.lib.dagger.BringBaseApplicationModule
import ch.evtevex.bring.lib.helpers.BringCatalogProvider
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringModelLoader
import ch.evtevex.bring.lib.model.BringModelResetter
import ch.evtevex.bring.lib.persistence.dao.BringListDao
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore
import ch.evtevex.bring.tracking.BringTrackingModule
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * complete = false lets providers depend on bindings that only other modules supply when the graph
 * is built. library = true keeps providers that nothing requests from being reported as errors.
 * injects names the two classes whose fields this graph can fill.
 */
@Module(library = true, complete = false, injects = [BringCoreManager::class, FactoryResetManager::class], includes = [(BringAdModule::class), (BringTrackingModule::class), (BringBaseApplicationModule::class), (BringPersistenceModule::class), (BringFeatureToggleModule::class), (BringBundleModule::class)])
class BringCoreModule(private val bringCoreManager: BringCoreManager) {

	@Provides
	@Singleton
	fun providesBringCoreManager(): BringCoreManager {
		// Returns the object passed to the constructor, so the graph never builds its own
		// BringCoreManager and every consumer shares that instance.
		return bringCoreManager
	}

	@Provides
	@Singleton
	fun providesBringModelResetter(bringListDao: BringListDao, bringAdManager: BringAdManager,
																 bringLocalizationSystem: BringLocalizationSystem, bringUserSettings: BringUserSettings,
																 bringModel: BringModel, bringModelLoader: BringModelLoader,
																 bringCatalogProvider: BringCatalogProvider, localUserItemStore: BringLocalUserItemStore,
																 recommendationManager: BringRecommendationManager, iconLoader: BringIconLoader, bringBundleManager:
																		BringBundleManager, bus: Bus): BringModelResetter {
		// Arguments go to the constructor in parameter order. The object is exposed only under the
		// BringModelResetter key, so consumers request that type, not BringCoreModelResetter.
		return BringCoreModelResetter(bringListDao, bringAdManager, bringLocalizationSystem, bringUserSettings,
				bringModel, bringModelLoader, bringCatalogProvider, localUserItemStore, recommendationManager, iconLoader, bringBundleManager, bus)
	}

	@Provides
	@Singleton
	fun providesRetrofitBringItemPredictionService(bringEndpoints: BringEndpoints,
			@OkHttpBringSecureAPI okHttpBringSecureAPI: OkHttpClient,
			loggingInterceptor: BringHttpLoggingInterceptor, @RetrofitBringCoreAPISecure retrofitBase: Retrofit): RetrofitBringItemPredictionService {

		// The client passed on is whatever addLoggingInterceptor returns for the secure client.
		// The service is therefore created against offersApi and not the base Retrofit's own
		// endpoint.
		return RetrofitModule.reconfigureRetrofit(retrofitBase, bringEndpoints.offersApi,
				BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))
				.create(RetrofitBringItemPredictionService::class.java)
	}

	@Provides
	@Singleton
	fun providesRetrofitBringItemSearchService(bringEndpoints: BringEndpoints,
			@OkHttpBringSecureAPI okHttpBringSecureAPI: OkHttpClient,
			loggingInterceptor: BringHttpLoggingInterceptor, @RetrofitBringCoreAPISecure retrofitBase: Retrofit): RetrofitBringItemSearchService {

		// Identical wiring to the prediction service: same endpoint, client and base.
		return RetrofitModule.reconfigureRetrofit(retrofitBase, bringEndpoints.offersApi,
				BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))
				.create(RetrofitBringItemSearchService::class.java)
	}
}
