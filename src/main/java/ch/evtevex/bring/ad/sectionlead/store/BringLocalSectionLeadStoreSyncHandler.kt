/*
 * Applies a fetched section-leads response to the store. It forwards any tracking configuration,
 * replaces the grouped cache, and starts prefetching every lead image at the XHIGH density
 * transform. Only then does it emit on the update relay, so listeners read the new cache.
 */
package ch.evtevex.bring.ad.sectionlead.store

import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse
import ch.evtevex.bring.base.extensions.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore

import io.reactivex.rxjava3.functions.Consumer

internal class BringLocalSectionLeadStoreSyncHandler(
    private val store: BringLocalSectionLeadStore,
) : Consumer<BringSectionLeadsResponse> {

    override fun accept(sectionLeadsResponse: BringSectionLeadsResponse) {
        // A response without tracking leaves the existing tracking configuration untouched.
        sectionLeadsResponse.tracking?.let {
            store.bringTrackingConfigurationStore.updateTrackingConfiguration(
                BringTrackingConfigurationStore.Companion.Domain.SECTION_LEAD,
                it
            )
        }
        val sectionLeadCache = BringLocalSectionLeadStore.buildValidSectionLeadCache(sectionLeadsResponse)
        store.sectionLeadCache = sectionLeadCache

        // Prefetch the lead images so they are cached before they are shown.
        sectionLeadCache.values.flatMap { leads -> leads.map { it.imageUrl } }.forEach {
            store.picasso.load(it).transform(BringChangeDensityTransformXHIGH).fetch()
        }
        store.sectionLeadCacheUpdated.accept(true)
    }
}
