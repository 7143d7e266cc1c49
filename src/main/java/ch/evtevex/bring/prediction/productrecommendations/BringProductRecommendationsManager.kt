/*
 * Provides the product recommendations entry for syncing. loadLocalState reads the stored
 * recommendations on the IO scheduler and maps them into the model. sync asks the store's cached
 * JSON storage for the cached copy plus a backend fetch, maps each emission, collects them and
 * reduces them with FirstProductRecommendations. Both report only Success or Failure, never the
 * model itself, and any error along the way becomes Failure instead of being propagated.
 */
package ch.evtevex.bring.prediction.productrecommendations

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse
import ch.evtevex.bring.prediction.productrecommendations.store.BringLocalProductRecommendationsStore
import ch.evtevex.bring.prediction.productrecommendations.store.CachedProductRecommendationsLoader
import ch.evtevex.bring.prediction.productrecommendations.store.FirstProductRecommendations
import ch.evtevex.bring.prediction.productrecommendations.store.MapToModelFunction
import ch.evtevex.bring.prediction.productrecommendations.store.ProductRecommendationsRefresh
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BringProductRecommendationsManager @Inject constructor(
    val localProductRecommendationsStore: BringLocalProductRecommendationsStore,
    val userSettings : BringUserSettings
) : Syncable {

    /**
     * Fixed name under which this entity is reported during syncing.
     */
    override val syncedEntityName: String get() = "ProductRecommendations"

    // Reads the locally cached recommendations on the IO scheduler
    override fun loadLocalState(): Single<out SyncResult> = Single
        .fromCallable(CachedProductRecommendationsLoader(localProductRecommendationsStore))
        .subscribeOn(Schedulers.io())
        .map(MapToModelFunction(localProductRecommendationsStore))
        .map<SyncResult> {
            // The mapped value is ignored; reaching this point means the load and the mapping both
            // finished without error.
            return@map SyncResult.Success
        }
        .onErrorReturn { error ->
            SyncResult.Failure(error)
        }

    // Returns the cached model and fetches a fresh one from the backend
    override fun sync(): Single<SyncResult> = localProductRecommendationsStore.cachedJsonStorage
        .getCachedAndFetchFromBackend(
            "models/product-recommendations/",
            "product_recommendations.json",
            BringProductRecommendationsModelResponse(),
            10L,
            ProductRecommendationsRefresh(localProductRecommendationsStore, userSettings.userIdentifier)
        )
        .map(MapToModelFunction(localProductRecommendationsStore))
        .toList()
        .map(FirstProductRecommendations)
        .map<SyncResult> {
            // toList waits for every emission, cached and fetched, before
            // FirstProductRecommendations runs, so Success comes only after the whole chain
            // completes.
            return@map SyncResult.Success
        }
        .onErrorReturn { error ->
            SyncResult.Failure(error)
        }
}
