/*
 * Serves promoted-section data kept in a local store: per-section open states, a stream of
 * recommendation reducers, a network sync and a cache reset. Sync fetches promoted sections from
 * the ad service, maps them through the store's service and hands the result to a consumer bound
 * to the store. It then reports success, and any error becomes a failure result instead of an
 * error signal. The recommendation stream reads the list UUID, feeds it into a database watch of
 * active recommendations and maps each emission into a reducer.
 */
package ch.evtevex.bring.ad.promotedsections

import ch.evtevex.bring.ad.promotedsections.rest.service.SyncResultConsumer
import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.ad.promotedsections.rest.service.BringLocalPromotedSectionStore
import ch.evtevex.bring.ad.promotedsections.rest.service.BringPromotedSectionService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import ch.evtevex.bring.ad.promotedsections.reducer.RecommendedItemsReducer
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import timber.log.Timber
import javax.inject.Inject

class BringPromotedSectionManager @Inject constructor(
    val localPromotedSectionStore: BringLocalPromotedSectionStore,
    val userSettings: BringUserSettings,
) : Syncable, LocalCacheResetWorker {

    /**
     * Keys each section's open state by its section id. If two sections share an id, associate
     * keeps the later one.
     */
    fun getPromotedSectionOpenState(): Map<String, BringPromotedSectionConfiguration.OpenState> {
        return localPromotedSectionStore.promotedSectionConfig
            .promotedSections
            .associate { it.sectionId to it.openState }
    }

    /**
     * Emits the recommended items reducer for the current list whenever the stored
     * recommendations change.
     */
    fun getRecommendationChangeProcessor(): Observable<RecommendedItemsReducer> {
        // fromCallable waits until subscription to read the UUID. flatMap then keeps emitting a
        // reducer for each emission of the database query.
        return Observable
            .fromCallable(BringListUuidCallable(this))
            .flatMap(RecommendationChangeProcessorWatchActiveRecommendations(this))
            .map(RecommendationChangeProcessorToItemsReducer)
    }

    override val syncedEntityName: String get() {
        return "ListRecommendations"
    }

    /**
     * Any network result that reaches the map counts as Success. onErrorReturn also catches
     * exceptions thrown by the store consumer, so the returned Single never ends with an error.
     */
    override fun sync(): Single<SyncResult> {
        val promotedSectionService: BringPromotedSectionService = localPromotedSectionStore.promotedSectionService
        return promotedSectionService.retrofitBringAdService.getPromotedSections()
            .mapNetworkResponse { promotedSectionService.mapPromotedSections(this) }
            .doOnSuccess(SyncResultConsumer(localPromotedSectionStore))
            .map(NetworkResultToSuccess)
            .onErrorReturn { error: Throwable -> SyncResult.Failure(error) }
    }

    /**
     * Delegates all clearing to the store; the log line is the only extra effect.
     */
    override fun clearCache() {
        Timber.d("Clearing local cache for ListRecommendations")
        localPromotedSectionStore.reset()
    }
}
