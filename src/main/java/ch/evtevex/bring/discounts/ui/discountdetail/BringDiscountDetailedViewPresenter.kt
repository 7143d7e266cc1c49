package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringDiscountDetailedViewPresenter @Inject constructor(
    val interactor: BringDiscountDetailedViewInteractor,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringDiscountDetailedView, BringDiscountDetailedViewViewState, BringMviReducer<BringDiscountDetailedViewViewState>>(crashReporting, false, false) {

    /**
     * Both the load and the pantry-discount intents go through the same pantry-mapping load, so
     * either event rebuilds the cell list.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringDiscountDetailedViewViewState>>> {
        val loadDiscountsIntent = interactor.loadDiscountsForPantryMapping(
            intent(BringDiscountDetailedView::getLoadDiscounts),
        )

        val pantryDiscountIntent = interactor.loadDiscountsForPantryMapping(
            intent(BringDiscountDetailedView::getPantryDiscountIntent),
        )

        val observeListContentIntent = interactor.observeListContent()

        return listOf(loadDiscountsIntent, pantryDiscountIntent, observeListContentIntent)
    }

    override val initialValue: BringDiscountDetailedViewViewState get() {
        // Starts with no cells and loading on, so the loading state shows until the first mapping
        // result arrives.
        return BringDiscountDetailedViewViewState(emptyList(), true)
    }

    /**
     * Adding a discount to the list emits only strings and never changes the view state.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<out String>> {
        val discountToListIntent = intent(BringDiscountDetailedView::getAssignDiscountEvent)
            .flatMapSingle(interactor::assignDiscountToList)

        return listOf(discountToListIntent)
    }
}
