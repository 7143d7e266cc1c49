/*
 * Discards the store's removal result. Both true and false map to the no-op reducer.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Function

internal object RemoveItemDetailsImageMapper : Function<Boolean, BringItemDetailsReducer> {
    override fun apply(removed: Boolean): BringItemDetailsReducer {
        return ItemDetailsNoopReducer
    }
}
