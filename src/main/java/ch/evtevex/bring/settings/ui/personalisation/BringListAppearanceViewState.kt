/*
 * Pairs each chosen style with its value when the screen opened, letting the presenter detect
 * changes.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle

data class BringListAppearanceViewState(
    val currentListStyle: BringListStyle,
    val initialListStyle: BringListStyle,
    val currentBringPurchaseStyle: BringPurchaseStyle,
    val initialBringPurchaseStyle: BringPurchaseStyle
) {
    /**
     * Set at construction; copy() calls the constructor, so it tracks currentBringPurchaseStyle.
     */
    val isGrouped: Boolean = currentBringPurchaseStyle == BringPurchaseStyle.GROUPED

}
