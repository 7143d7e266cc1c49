package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Emits each detail on its own; an empty list completes without emitting.
 */
object LocalItemDetailsObservableMapper : Function<List<BringListItemDetail>, Any> {
    override fun apply(itemDetails: List<BringListItemDetail>): Any {
        return Observable.fromIterable(itemDetails)
    }
}
