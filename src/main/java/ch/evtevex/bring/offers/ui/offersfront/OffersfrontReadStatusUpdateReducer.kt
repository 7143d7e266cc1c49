/*
 * Applies a set of read brochure ids to every brochure list cell and stores the set in the state.
 * Each brochure cell is marked read exactly when its id is in the set. Other cells, and
 * non-brochure entries inside a brochure list, are kept unchanged.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class OffersfrontReadStatusUpdateReducer(private val readStatus: Set<Long>) : BringMviReducer<BringOffersfrontViewState> {

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        val newCellValues: List<BringRecyclerViewCell> = previousState.cells
                .map { cell ->
                    if (cell is BringBrochureListCell) {
                        val newBrochures: List<BringRecyclerViewCell> = cell.brochureCells
                                .map { brochureCell ->
                                    if (brochureCell is BringBrochureCell) {
                                        // This writes false as well as true, so ids missing from
                                        // the set unmark brochures. For example, with the set {5},
                                        // brochure 5 becomes read and brochure 7 unread.
                                        brochureCell.copy(read = readStatus.contains(brochureCell.brochure.id))
                                    } else {
                                        brochureCell
                                    }
                                }
                        return@map BringBrochureListCell(
                                cell.brochureList,
                                newBrochures
                        )
                    } else {
                        cell
                    }
                }

        // Storing the set keeps readBrochures in step with the flags just written into the cells.
        return previousState.copy(
                cells = newCellValues,
                readBrochures = readStatus
        )
    }
}
