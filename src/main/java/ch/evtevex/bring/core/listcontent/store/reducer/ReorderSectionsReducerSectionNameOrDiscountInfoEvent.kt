/*
 * Maps a value by classId. For 0 it casts the value to BringSection and returns its name. Any
 * other classId casts it to DiscountCell and copies the cell's fields into a new
 * ViewDiscountInfoEvent.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent

/**
 * Shared selector: returns a section's name for [classId] 0, otherwise the view event of a discount cell.
 */
class ReorderSectionsReducerSectionNameOrDiscountInfoEvent(val classId: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                // An input of the wrong type, or null, makes this cast throw ClassCastException or
                // NullPointerException.
                val section = o as BringSection
                section.name
            }

            else -> {
                val cell = o as BringDiscountGenericCell.DiscountCell
                ViewDiscountInfoEvent(
                    cell.discount, cell.bringItem, cell.currentDiscountStatus,
                    cell.providerLogoUrl, cell.showCurrencySymbol, cell.currency, cell.cellType
                )
            }
        }
    }
}
