/*
 * Serves the section leads that are active now, keyed by section, from a local store, and
 * refreshes that store as a Syncable. Reads go through sectionLeads. On first access it fills the
 * store's in-memory cache from a cached JSON file, then filters it on every read. sync() asks the
 * storage helper for backend or cached data under the same folder and file name. It hands the
 * result to a sync handler built on the same store, so the in-memory cache is the state that both
 * paths share. clearCache delegates to the store's reset.
 */
package ch.evtevex.bring.ad.sectionlead

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStoreSyncResultMapper
import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStoreSyncHandler
import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStoreRefreshResultMapper
import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse
import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSectionLeadManager @Inject constructor(
    val localSectionLeadStore: BringLocalSectionLeadStore,
    val userSettings: BringUserSettings
) : Syncable, LocalCacheResetWorker {

    override fun clearCache() {
        Timber.d("Clearing local cache for BringSectionLeadConfigurations")
        // reset section leads
        localSectionLeadStore.reset()
    }

    /**
     * Computed on each access, not memoized. For example, a section holding one expired lead and
     * one lead without imageUrl disappears from the returned map entirely.
     */
    val sectionLeads: Map<String, List<BringSectionLead>>
        get() {
            val store = localSectionLeadStore
            // lazily load the section leads from the local json cache
            if (store.sectionLeadCache == null) {
                // When no JSON file has been cached, an empty BringSectionLeadsResponse is used as
                // the default and turned into the section-keyed cache.
                store.sectionLeadCache = BringLocalSectionLeadStore.buildValidSectionLeadCache(
                    store.cachedJsonStorage.getCachedObjectOrDefault(
                        "models/section-leads/",
                        "sectionleads.json",
                        BringSectionLeadsResponse()
                    )
                )
            }
            // If the cache is still null after the lazy load, the getter throws instead of
            // returning an empty map.
            val data = store.sectionLeadCache
                ?: throw UninitializedPropertyAccessException("lateinit property sectionLeadCache has not been initialized")
            return data
                .mapValues { sectionLeadMap ->
                    sectionLeadMap.value
                        .filter { sectionLead ->
                            val activeNow = isLocalDateActiveNow(sectionLead.activeFrom, sectionLead.activeTo)
                            // Inactive leads are logged by campaign and dropped, not treated as
                            // errors.
                            if (!activeNow) Timber.i("section lead ${sectionLead.campaign} not active now")
                            activeNow
                        }
                        .mapNotNull { sectionLead ->
                            if (sectionLead.campaign.isNotNullOrBlank()
                                && sectionLead.sectionId.isNotNullOrBlank()
                                && sectionLead.leadText.isNotNullOrBlank()
                                && sectionLead.imageUrl.isNotNullOrBlank()
                                && sectionLead.linkoutUrl.isNotNullOrBlank()
                            ) {
                                // Reached only when all five strings are non-blank. If the
                                // response leaves isInsideSection null, it defaults to true.
                                BringSectionLead(
                                    campaign = sectionLead.campaign,
                                    sectionId = sectionLead.sectionId,
                                    isInsideSection = sectionLead.isInsideSection ?: true,
                                    leadText = sectionLead.leadText,
                                    imageUrl = sectionLead.imageUrl,
                                    linkoutUrl = sectionLead.linkoutUrl,
                                    tracking = sectionLead.tracking
                                )
                            } else {
                                // A lead that lacks any required field is dropped without logging,
                                // unlike inactive leads.
                                null
                            }
                        }
                }
                .filterValues { sectionLeads: List<BringSectionLead> -> !sectionLeads.isEmpty() }
        }

    /**
     * This is the name the sync framework uses for this entity. It is the same string as the label
     * in the clearCache log message.
     */
    override val syncedEntityName: String get() {
        return BRING_SECTION_LEADS_SYNC_TAG
    }

    /**
     * Whatever the backend or cache yields replaces the in-memory cache, so the next sectionLeads
     * read uses it. Any error is turned into SyncResult.Failure and never reaches the subscriber.
     */
    override fun sync(): Single<SyncResult> {
        val store = localSectionLeadStore
        return store.cachedJsonStorage.getLatestFromBackendOrCached(
            "models/section-leads/",
            "sectionleads.json",
            BringSectionLeadsResponse()
        ) {
            // The lambda supplies the backend call: the Retrofit Response is unwrapped by
            // mapNetworkResponse and then converted by the refresh mapper. Because folder and file
            // name match those in sectionLeads, sync and the lazy load share one cached file.
            store.sectionLeadService.rest.getAllSectionLeads()
                .mapNetworkResponse { this }
                .map(BringLocalSectionLeadStoreRefreshResultMapper)
        }
            .doOnSuccess(BringLocalSectionLeadStoreSyncHandler(store))
            .map(BringLocalSectionLeadStoreSyncResultMapper)
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }
    }

    companion object {
        /**
         * Kept private so the sync name can only be read through syncedEntityName.
         */
        private const val BRING_SECTION_LEADS_SYNC_TAG = "BringSectionLeadConfigurations"
    }
}
