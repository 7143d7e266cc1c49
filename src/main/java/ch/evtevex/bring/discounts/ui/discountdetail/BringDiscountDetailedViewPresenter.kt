/*
 * Drives the discount detail screen as an MVI presenter whose state starts as empty cells with
 * loading on. Load and reload view intents both pass through PantryMappingParameterFunction to
 * yield reducers that rebuild the cell list. List content and assigned item details are merged
 * through DiscountSelectedCombiner into a third reducer stream. Assign-discount clicks run as side
 * effects that add or remove a discount and emit only a label string, never a reducer.
 */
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
     * Both the load and the reload intents go through the same pantry-mapping load, so
     * either event rebuilds the cell list.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringDiscountDetailedViewViewState>>> {
        val loadDiscountsIntent = intent(BringDiscountDetailedView::loadDiscounts)
            .flatMap(PantryMappingParameterFunction(interactor))

        val reloadDiscountsIntent = intent(BringDiscountDetailedView::reloadDiscounts)
            .flatMap(PantryMappingParameterFunction(interactor))

        // Read once when intents are built. combineLatest emits only after both the assigned item
        // details and the list content have emitted; unchanged purchases are skipped.
        val listUuid = interactor.userSettings.bringListUuid
        // Without a list uuid, one no-op reducer is emitted so the presenter still gets three
        // intent streams and the state stays as it is.
        val observeListContentIntent = if (listUuid != null) {
            Observable.combineLatest(
                interactor.listItemDetailManager.listItemDetailStore
                    .observeAllListItemDetailsForList(listUuid)
                    .map(AssignedItemFilter)
                    .distinctUntilChanged(),
                interactor.listContentManager.listContentEventStream()
                    .distinctUntilChanged(SameListPurchaseComparator),
                DiscountSelectedCombiner
            )
        } else {
            Observable.just<BringMviReducer<BringDiscountDetailedViewViewState>>(BringDiscountNoOpReducer)
        }

        return listOf(loadDiscountsIntent, reloadDiscountsIntent, observeListContentIntent)
    }

    /**
     * A fresh state is built on each access; isLoading stays true until a pantry-mapping reducer
     * clears it.
     */
    override val initialValue: BringDiscountDetailedViewViewState get() {
        return BringDiscountDetailedViewViewState(emptyList(), true)
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // flatMap subscribes to each click's add or remove call as it comes, so calls from quick
        // repeated clicks may run at the same time and emit out of order.
        val discountToListIntent = intent(BringDiscountDetailedView::assignDiscountEvent)
            .flatMap { event ->
                interactor.discountsManager.addOrRemoveDiscounts(event.discount, event.currentStatus)
                    .map(DiscountClickedLabel)
            }

        return listOf(discountToListIntent)
    }
}
