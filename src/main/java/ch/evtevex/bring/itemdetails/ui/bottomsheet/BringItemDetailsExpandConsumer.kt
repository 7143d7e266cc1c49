/*
 * On each expand signal, records that item details were opened from the catalog bottom sheet, then
 * expands the sheet.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.behaviors.expand
import io.reactivex.rxjava3.functions.Consumer

class BringItemDetailsExpandConsumer(private val fragment: BringItemDetailsBottomFragment) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        fragment.userBehaviourTracker.trackShoppingListOpenItemDetailsFromCatalogBottomSheet()
        fragment.bottomSheetBehaviour.expand()
    }

}
