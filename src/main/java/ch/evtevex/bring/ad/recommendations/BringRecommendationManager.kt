/*
 * Keeps the list content in step with the stored recommended section of the active list. After a
 * sync it pushes that section's name and item keys into the list content manager, and as a catalog
 * data source it reports the same section as a catalog change. A full sync reports failure as a
 * result value rather than an error, while a single-list sync lets errors reach the subscriber.
 */
package ch.evtevex.bring.ad.recommendations

import ch.evtevex.bring.ad.recommendations.model.BringRecommendedSection
import ch.evtevex.bring.ad.recommendations.rest.service.BringLocalRecommendationStore
import ch.evtevex.bring.core.listcontent.BringCatalogDataSource
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.CatalogContentChange
import ch.evtevex.bring.core.listcontent.RecommendedSectionCatalogContent
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.networking.BringSyncable
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.Optional
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringRecommendationManager @Inject
constructor(
        private val localRecommendationStore: BringLocalRecommendationStore,
        private val listContentManager: BringListContentManager) : BringCatalogDataSource, BringSyncable {

    override fun getSyncedEntityName() = "ListRecommendations"

    // onErrorReturn comes before doOnSuccess, so a failure also arrives as a success value and the
    // type check is what limits enrichment to real successes. Enrichment reads the active list's
    // section from the store, not the sync's own output.
    override fun sync(): Single<out BringSyncResult> = localRecommendationStore.syncAllLists()
            .map { BringSyncResult.SyncSuccessful as BringSyncResult }
            .onErrorReturn { e -> BringSyncResult.SyncFailed(e) }
            .doOnSuccess { bringSyncResult ->
                if (bringSyncResult is BringSyncResult.SyncSuccessful) {
                    enrichModelWithRecommendations(localRecommendationStore.recommendedSectionForActiveList)
                }
            }

    // Errors are not mapped to SyncFailed here. Enrichment uses the Optional that the store emits
    // for this list.
    override fun syncList(listUuid: String): Single<out BringSyncResult> =
            localRecommendationStore.syncList(listUuid)
                    .doOnSuccess { this.enrichModelWithRecommendations(it) }
                    .map { BringSyncResult.SyncSuccessful as BringSyncResult }

    private fun enrichModelWithRecommendations(recommendedSectionForActiveList: Optional<BringRecommendedSection>) {
        Timber.i("enrichModelWithRecommendations with " + recommendedSectionForActiveList)

        if (recommendedSectionForActiveList.isPresent) {
            val itemKeys = recommendedSectionForActiveList.get().items.map { it.key }
            listContentManager.enrichWithRecommendedItems(recommendedSectionForActiveList.get().name, itemKeys)
        } else {
            // Both branches call the manager, so every enrichment pushes some state, even when the
            // store holds no section.
            listContentManager.enrichWithRecommendedItems("", emptyList())
        }
    }

    override fun getCatalogContent(articleCatalogLanguage: String): CatalogContentChange {
        val tic = BringTicToc.tic(this, "getCatalogContent")
        val recommendedSectionForActiveList = localRecommendationStore.recommendedSectionForActiveList

        val ret = if (recommendedSectionForActiveList.isPresent) {
            val keys = recommendedSectionForActiveList.get().items.map { it.key }
            // toc is reached only when a section is present, so the absent case records no timing.
            tic.toc()
            val recommendation = RecommendedSectionCatalogContent(recommendedSectionForActiveList.get().name, keys)
            CatalogContentChange.forRecommendedSection(recommendation)
        } else {
            CatalogContentChange.forRecommendedSection(null)
        }

        return ret
    }
}
