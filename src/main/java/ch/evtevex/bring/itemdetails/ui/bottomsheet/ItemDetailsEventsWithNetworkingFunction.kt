/*
 * Handles the item details events that need backend work, each as an Observable of reducers. Image
 * removal goes to the interactor, and discount removal runs over a list content snapshot. Every
 * other event gives a single no-op, because ItemDetailsEventsFunction handles it.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.BringItemDetailsEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import kotlin.NoWhenBranchMatchedException

internal class ItemDetailsEventsWithNetworkingFunction constructor(val interactor: BringItemDetailsInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (val event = o as BringItemDetailsEvent) {
            is BringItemDetailsEvent.SpecificationManualEdit -> {
                // Specification edits are applied locally by ItemDetailsEventsFunction, so nothing
                // is done here.
                return Observable.just(ItemDetailsNoopReducer)
            }
            is BringItemDetailsEvent.SpecificationSelected -> {
                return Observable.just(ItemDetailsNoopReducer)
            }
            is BringItemDetailsEvent.RemoveImage -> {
                // Emits RemoveImageReducer first, then a no-op once the store call finishes.
                return interactor.removeItemDetailsImage(event.itemId, event.listUuid)
            }
            is BringItemDetailsEvent.RemoveDiscount -> {
                val discount = event.discount
                // RemoveDiscountFunction receives the snapshot and emits its reducers in order.
                return interactor.listContentManager.listContentSnapshotAsync.flatMapObservable(RemoveDiscountFunction(interactor, event.listUuid, event.bringItem, discount))
            }
            is BringItemDetailsEvent.ItemAttributeEvent -> {
                return Observable.just(ItemDetailsNoopReducer)
            }
            else -> {
                // Any other event subtype throws, and the cast throws for input that is not an
                // event.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
