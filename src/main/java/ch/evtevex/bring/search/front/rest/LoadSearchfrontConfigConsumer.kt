/*
 * Runs after each successful load and stores the mapped config in the store's field, so later
 * loads return it directly.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.search.front.model.BringSearchConfig
import io.reactivex.rxjava3.functions.Consumer

internal class LoadSearchfrontConfigConsumer(private val store: BringLocalSearchfrontStore) : Consumer<BringSearchConfig> {

    override fun accept(bringSearchConfig: BringSearchConfig) {
        store.cachedSearchedConfig = bringSearchConfig
    }
}
