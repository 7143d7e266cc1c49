/*
 * Turns one pantry mapping result into a reducer for the detail view state. A present mapping
 * yields a BringDiscountPantryMappingReducer built from five inputs: the event's list content, the
 * manager's item details for the current list, the provider configuration, the selected discount
 * type and the mapping. An empty mapping yields BringDiscountNoOpReducer.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.discounts.model.BringDiscountPantryMapping
import ch.evtevex.bring.discounts.model.BringDiscountProvider

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class PantryMappingReducerFunction(
    private val event: BringListContentEvent,
    private val interactor: BringDiscountDetailedViewInteractor,
    private val config: Optional<BringDiscountProvider>,
    private val parameter: BringDiscountDetailedViewParameter
) : Function<Optional<BringDiscountPantryMapping>, BringMviReducer<BringDiscountDetailedViewViewState>> {
    override fun apply(mapping: Optional<BringDiscountPantryMapping>): BringMviReducer<BringDiscountDetailedViewViewState> {
        return if (mapping.isPresent) {
            // A present mapping also requires a present configuration, because get() on an empty
            // Optional throws NoSuchElementException.
            BringDiscountPantryMappingReducer(
                event.listContent,
                interactor.discountsManager.itemDetailsForCurrentList,
                config.get(),
                parameter.selectedDiscountType,
                mapping.get()
            )
        } else {
            BringDiscountNoOpReducer
        }
    }
}
