/*
 * Turns the backend response into a BringSearchConfig by passing each of its four module lists
 * through mapModules.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse
import io.reactivex.rxjava3.functions.Function

internal class LoadSearchfrontConfigMapper : Function<BringSearchfrontResponse, BringSearchConfig> {

    override fun apply(bringSearchfrontResponse: BringSearchfrontResponse): BringSearchConfig {
        // A missing search or browse block, or a missing list, becomes an empty list, so the
        // result holds no nulls. Module types that match no enum name are dropped.
        return BringSearchConfig(
                search = BringSearchConfig.Search(
                        emptyState = BringLocalSearchfrontStore.mapModules(bringSearchfrontResponse.search?.emptyStateModules),
                        itemContext = BringLocalSearchfrontStore.mapModules(bringSearchfrontResponse.search?.itemContextModules)
                ),
                browse = BringSearchConfig.Browse(
                        planningContext = BringLocalSearchfrontStore.mapModules(bringSearchfrontResponse.browse?.planningContextModules),
                        shoppingContext = BringLocalSearchfrontStore.mapModules(bringSearchfrontResponse.browse?.shoppingContextModules)
                )
        )
    }
}
