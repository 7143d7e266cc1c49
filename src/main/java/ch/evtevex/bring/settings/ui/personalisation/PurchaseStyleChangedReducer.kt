/*
 * Produces the list appearance state after the user picks a new purchase style.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.mvi.BringMviReducer

class PurchaseStyleChangedReducer(val purchaseStyle: BringPurchaseStyle) : BringMviReducer<BringListAppearanceViewState> {
    override fun reduce(previousState: BringListAppearanceViewState): BringListAppearanceViewState {
        // An equal purchase style returns the same instance rather than a copy; a different one
        // replaces only currentBringPurchaseStyle and keeps every other field.
        return if (previousState.currentBringPurchaseStyle != purchaseStyle) {
            previousState.copy(currentBringPurchaseStyle = purchaseStyle)
        } else {
            previousState
        }
    }
}
