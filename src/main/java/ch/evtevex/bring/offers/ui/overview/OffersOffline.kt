/*
 * Offline state showing a single offline-state cell.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringOfflineStateCell

class OffersOffline : BringOffersViewState(listOf(BringOfflineStateCell(3)))
