/*
 * Holds section leads grouped by section id in memory, along with the service, image loader, JSON
 * storage and tracking store that the sync handler reaches through its public fields. The sync
 * handler fills sectionLeadCache and then signals on sectionLeadCacheUpdated. reset empties both
 * the in-memory map and the stored files under the section-leads folder.
 */
package ch.evtevex.bring.ad.sectionlead.store

import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadService
import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse
import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse.SectionLead
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalSectionLeadStore @Inject constructor(
    val sectionLeadService: BringSectionLeadService,
    val picasso: Picasso,
    val cachedJsonStorage: CachedJsonStorage,
    val bringTrackingConfigurationStore: BringTrackingConfigurationStore,
) : FactoryResetWorker{

    /**
     * Null until the first sync or reset, and reset sets it to an empty map, so "never loaded" and
     * "cleared" stay distinct.
     */
    var sectionLeadCache : Map<String, List<SectionLead>>? = null

    /**
     * The sync handler emits true on each update, and a PublishRelay does not replay, so only
     * subscribers present at that moment see it.
     */
    val sectionLeadCacheUpdated = PublishRelay.create<Boolean>()


    override fun reset() {
        sectionLeadCache = emptyMap()
        cachedJsonStorage.clearCache("models/section-leads/")
    }

    companion object {

        // Groups the leads by section id, skipping leads without one.
        @JvmStatic
        fun buildValidSectionLeadCache(sectionLeadsResponse: BringSectionLeadsResponse): Map<String, List<SectionLead>> {
            // Example: leads with ids A, A, B and null give {A=[first, second], B=[third]}; the !!
            // cannot throw because the filter already removed null ids.
            return sectionLeadsResponse.sectionLeads.filter { it.sectionId != null }.groupBy({ it.sectionId!! }, { it })
        }

    }

}
