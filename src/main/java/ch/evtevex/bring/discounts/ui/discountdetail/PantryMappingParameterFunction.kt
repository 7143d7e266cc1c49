package ch.evtevex.bring.discounts.ui.discountdetail

import io.reactivex.rxjava3.functions.Function

internal class PantryMappingParameterFunction(
    private val interactor: BringDiscountDetailedViewInteractor,
) : Function<Any, Any> {
    /**
     * First step of the chain: parameter, then provider configuration, list content events, pantry
     * mapping and finally a reducer.
     */
    override fun apply(parameterAny: Any): Any {
        val parameter = parameterAny as BringDiscountDetailedViewParameter
        return interactor
            .discountsManager
            .getDiscountProviderConfiguration(parameter.providerId)
            .toObservable()
            .flatMap(PantryMappingConfigFunction(interactor, parameter))
    }
}
