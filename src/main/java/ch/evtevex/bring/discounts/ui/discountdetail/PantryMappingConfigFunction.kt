package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.discounts.model.BringDiscountProvider

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class PantryMappingConfigFunction(
    private val interactor: BringDiscountDetailedViewInteractor,
    private val parameter: BringDiscountDetailedViewParameter
) : Function<Any, Any> {
    /**
     * The configuration is captured once per emission and reused for every later list content
     * event on this stream.
     */
    override fun apply(config: Any): Any {
        val discountConfigOptional = config as Optional<BringDiscountProvider>
        return interactor
            .listContentManager
            .listContentEventStream()
            .flatMap(PantryMappingListContentFunction(interactor, parameter, discountConfigOptional))
    }
}
