package ch.evtevex.bring.ad.productspotlights

import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringSpotlightManager @Inject constructor(val productSpotlightsStore: BringLocalProductSpotlightsStore) : Syncable {
	override fun getSyncedEntityName(): String {
		return "Spotlight"
	}

	/**
	 * Network failures are stored and then reported as SyncResult.Failure, not as errors of the
	 * Single. The store sees every NetworkResult before it is mapped.
	 */
	override fun sync(): Single<SyncResult> {
		val productSpotlightsService = productSpotlightsStore.productSpotlightsService
		// fetch the spotlights, store the result locally and report it as sync result
		return productSpotlightsService.restService.getProductSpotlights()
				.mapNetworkResponse { response -> productSpotlightsService.mapSpotlights(response) }
				.doOnSuccess { result -> productSpotlightsStore.storeSpotlights(result) }
				.map(SyncResultMapper)
	}
}
