/*
 * Turns a list content snapshot into a reducer that carries the sheet's new state.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.Function

/** A new BottomSheetBehavior state of the sheet, with the current list content. */
internal class BottomSheetStateChangedFunction constructor(
    private val newState: Int,
    private val interactor: BringItemDetailsInteractor,
) : Function<BringListContent, BringItemDetailsReducer> {
    override fun apply(listContent: BringListContent): BringItemDetailsReducer {
        // The item details for the current list and the purchase-conditions toggle are read when
        // apply runs. Each snapshot is therefore paired with the values current at that moment.
        return BottomSheetStateChangedReducer(
            newState,
            listContent,
            interactor.discountsManager.itemDetailsForCurrentList,
            interactor.itemPurchaseConditionsToggle
        )
    }
}
