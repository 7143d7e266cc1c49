/*
 * Loads the search sheet config once and keeps it in memory. The response comes from
 * CachedJsonStorage under "searchfront" in a file per user. It is then mapped by
 * LoadSearchfrontConfigMapper and stored here by LoadSearchfrontConfigConsumer on success. reset
 * clears both the stored response and the in-memory copy.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringLocalSearchfrontStore @Inject constructor(
        val userSettings: BringUserSettings,
        val cachedJsonStorage: CachedJsonStorage,
        val searchService: BringSearchfrontService
) : FactoryResetWorker {

    /**
     * Set only after a successful load; while it is null, each call goes through storage again.
     */
    var cachedSearchedConfig: BringSearchConfig? = null

    fun loadSearchfrontConfig(): Single<BringSearchConfig> {
        // An already fetched and mapped response
        if (cachedSearchedConfig != null) {
            return Single.just(cachedSearchedConfig!!)
        }

        // A failed load leaves the field null, so the next call retries.
        return refreshStoreFront()
                .map(LoadSearchfrontConfigMapper())
                .doOnSuccess(LoadSearchfrontConfigConsumer(this))
    }

    // Fetches the response from the network, falling back to the user's cached one
    private fun refreshStoreFront(): Single<BringSearchfrontResponse> {
        return cachedJsonStorage.getLatestFromBackendOrCached(
                "searchfront",
                "${userSettings.userIdentifier}.json",
                BringSearchfrontResponse.DEFAULT,
                RefreshSearchfrontFromBackend(this))
    }

    override fun reset() {
        cachedJsonStorage.clearCache("searchfront")
        // Clearing the field makes the next load fetch again rather than return the config held in
        // memory.
        cachedSearchedConfig = null
    }

    companion object {

        @JvmStatic
        fun mapModules(modules: List<BringSearchfrontResponse.Module>?): List<BringSearchConfig.Module> {
            // Matches each type string exactly against the enum names and drops unknown ones,
            // keeping order and duplicates. For example, ["FLAVOURS", "OTHER"] gives
            // [Module(FLAVOURS)], and a null list gives an empty list.
            return modules?.mapNotNull { moduleResponse ->
                BringSearchConfig.ModuleType.values()
                        .find { it.name == moduleResponse.type }
                        ?.let { BringSearchConfig.Module(it) }
            } ?: emptyList()
        }
    }
}
