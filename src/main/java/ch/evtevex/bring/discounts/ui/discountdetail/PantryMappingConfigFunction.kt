/*
 * Second step of the pantry mapping chain: once the provider configuration Optional arrives, it
 * subscribes to the list content event stream. Each event then goes through
 * PantryMappingListContentFunction, and the configuration is passed along unchanged.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import io.reactivex.rxjava3.core.Observable
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountProvider

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class PantryMappingConfigFunction(
    private val interactor: BringDiscountDetailedViewInteractor,
    private val parameter: BringDiscountDetailedViewParameter
) : Function<Optional<BringDiscountProvider>, Observable<BringMviReducer<BringDiscountDetailedViewViewState>>> {
    override fun apply(discountConfigOptional: Optional<BringDiscountProvider>): Observable<BringMviReducer<BringDiscountDetailedViewViewState>> {
        // flatMap merges the inner streams, so a mapping started for an earlier event can still
        // emit after a newer event arrives.
        return interactor
            .listContentManager
            .listContentEventStream()
            .flatMap(PantryMappingListContentFunction(interactor, parameter, discountConfigOptional))
    }
}
