/*
 * Loading state showing a single empty-state cell.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringEmptyStateCell

class OffersLoading : BringOffersViewState(listOf(BringEmptyStateCell(0)))
