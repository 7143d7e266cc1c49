/*
 * Entry point of the pantry mapping chain. For the screen parameter, it loads the provider
 * configuration by ID, converts that result to an Observable and hands it to
 * PantryMappingConfigFunction, which then fans out over list content events.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import io.reactivex.rxjava3.core.Observable
import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

internal class PantryMappingParameterFunction(
    private val interactor: BringDiscountDetailedViewInteractor,
) : Function<BringDiscountDetailedViewParameter, Observable<BringMviReducer<BringDiscountDetailedViewViewState>>> {
    override fun apply(parameter: BringDiscountDetailedViewParameter): Observable<BringMviReducer<BringDiscountDetailedViewViewState>> {
        return interactor
            .discountsManager
            .getDiscountProviderConfiguration(parameter.providerId)
            .toObservable()
            .flatMap(PantryMappingConfigFunction(interactor, parameter))
    }
}
