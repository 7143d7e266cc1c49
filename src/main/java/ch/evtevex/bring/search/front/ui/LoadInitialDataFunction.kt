/*
 * Builds a reducer for each loaded search config, carrying that config together with the
 * interactor's item purchase conditions toggle, which is read on every call rather than once.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.front.model.BringSearchConfig
import io.reactivex.rxjava3.functions.Function

/** The loaded search front configuration becomes the sheet's configuration. */
class LoadInitialDataFunction(private val interactor: BringItemSearchInteractor) : Function<BringSearchConfig, BringItemSearchReducer> {
    override fun apply(bringSearchConfig: BringSearchConfig): BringItemSearchReducer {
        return BringUpdateSearchConfigReducer(
            searchConfig = bringSearchConfig,
            itemPurchaseConditionsToggle = interactor.itemPurchaseConditionsToggle
        )
    }
}
