/*
 * For each list content event, loads the pantry mapping for the current list and provider and
 * turns each result into a reducer. The list UUID and its article language come from the discounts
 * manager's user settings, not from the event. When no list UUID is set, a single empty Optional
 * is emitted, and PantryMappingReducerFunction turns that into the no-op reducer.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.discounts.model.BringDiscountPantryMapping
import ch.evtevex.bring.discounts.model.BringDiscountProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class PantryMappingListContentFunction(
    private val interactor: BringDiscountDetailedViewInteractor,
    private val parameter: BringDiscountDetailedViewParameter,
    private val config: Optional<BringDiscountProvider>
) : Function<BringListContentEvent, Observable<BringMviReducer<BringDiscountDetailedViewViewState>>> {
    override fun apply(event: BringListContentEvent): Observable<BringMviReducer<BringDiscountDetailedViewViewState>> {
        val discountsManager = interactor.discountsManager
        val providerId = parameter.providerId
        val userSettings = discountsManager.userSettings
        val bringListUuid = userSettings.bringListUuid
        val listArticleLanguage = userSettings.getListArticleLanguageOrDefault(bringListUuid)
        // Without a current list there are no predictions, so no pantry mapping is emitted
        val pantryMapping: Observable<Optional<BringDiscountPantryMapping>> = if (bringListUuid != null) {
            discountsManager.loadDiscountsForPantryMapping(bringListUuid, listArticleLanguage, providerId)
        } else {
            Observable.just(Optional.empty<BringDiscountPantryMapping>())
        }
        // Each mapping emission becomes one reducer, built with the list content of the event that
        // started this load.
        return pantryMapping
            .map(PantryMappingReducerFunction(event, interactor, config, parameter))
    }
}
