package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Function

internal object RemoveItemDetailsImageMapper : Function<Any, Any> {
    /**
     * Drops the removal result. The visible change comes from RemoveImageReducer, which is emitted
     * earlier.
     */
    override fun apply(o: Any): Any {
        return ItemDetailsNoopReducer
    }
}
