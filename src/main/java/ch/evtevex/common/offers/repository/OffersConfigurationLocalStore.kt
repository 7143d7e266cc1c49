/*
 * Keeps the offers configuration in memory and publishes it to subscribers. The configuration is
 * loaded through CachedJsonStorage, which is handed refreshFromBackend as the way to fetch new
 * data. A successful refresh updates the held value, the stream and the sync status. Each value
 * the load emits is then stored and published again, and a load error publishes an empty default
 * configuration. reset clears the cache folder and starts a new sync in the background.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.service.OffersConfigurationService
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class OffersConfigurationLocalStore @Inject constructor(
	val offersService: OffersConfigurationService,
	val cachedJsonStorage: CachedJsonStorage
) : FactoryResetWorker {


	/**
	 * A BehaviorRelay replays the latest configuration to new subscribers. It stays empty until
	 * the first value is accepted.
	 */
	val offersConfigStream: BehaviorRelay<OffersConfiguration> = BehaviorRelay.create()

	/**
	 * Receives Success after a fetched configuration and NotPerformed after any other network
	 * result. An error thrown by the service skips the map step and sets nothing here.
	 */
	val syncStatus: BehaviorRelay<SyncResult> = BehaviorRelay.create()

	/**
	 * Null until the first load, then set together with each value pushed to offersConfigStream.
	 */
	var offersConfiguration: OffersConfiguration? = null
		private set

	fun refreshFromBackend(): Single<CachedJsonStorage.RefreshResult<OffersConfiguration>> {
		return offersService.getOffersConfiguration()
			.map<CachedJsonStorage.RefreshResult<OffersConfiguration>> { networkResponse ->
				if (networkResponse is NetworkResult.Success<OffersConfiguration>) {
					syncStatus.accept(SyncResult.Success)
					return@map CachedJsonStorage.RefreshResult.Success(networkResponse.data)
				} else {
					syncStatus.accept(SyncResult.NotPerformed)
					return@map CachedJsonStorage.RefreshResult.Failure("failed to refresh offers config")
				}
			}
			.doOnSuccess { refreshResult ->
				if (refreshResult is CachedJsonStorage.RefreshResult.Success) {
					val data = refreshResult.data
					offersConfiguration = data
					offersConfigStream.accept(data)
				}
			}
			.doOnError { throwable -> Timber.e(throwable, "Error refreshing offers configuration") }
	}

	/**
	 * It clears the "offers/" folder, which is the same folder that syncConfiguration reads from.
	 */
	override fun reset() {
		cachedJsonStorage.clearCache("offers/")
		// Loads the configuration again right away, so the stream holds a fresh one after a reset.
		syncConfiguration()
			.subscribeOn(Schedulers.io())
			.subscribe({ }, { Timber.e(it, "Error syncing offers configuration after reset") })
	}

	fun syncConfiguration(): Single<OffersConfiguration> {
		val defaultConfig = OffersConfiguration()
		return cachedJsonStorage.getLatestFromBackendOrCached(
			"offers/",
			"offers-config.json",
			defaultConfig,
			this::refreshFromBackend
		)
			.doOnSuccess { config ->
				offersConfiguration = config
				offersConfigStream.accept(config)
			}
			.doOnError { throwable ->
				offersConfiguration = OffersConfiguration()
				offersConfigStream.accept(OffersConfiguration())
				Timber.e("Error syncing offers configuration")
			}
	}
}
