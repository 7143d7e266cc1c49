/*
 * Builds a new view state in which the consent row whose id matches the event takes the event's
 * accepted flag. All other rows and fields stay as they were.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.ui.BringConsentChangeEvent
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import ch.evtevex.bring.activators.gdpr.ui.ConsentCell
import java.util.concurrent.Callable

class ConsentCellsUpdate(
	private val state: BringGdprViewState,
	private val event: BringConsentChangeEvent
) : Callable<BringGdprViewState> {
	override fun call(): BringGdprViewState {
		// If no row matches, the list equals the old one; if several rows share the id, all of
		// them are updated.
		val nextCells = state.cells.map { oldCell ->
			if (oldCell is ConsentCell && oldCell.id == event.id) {
				val cell = oldCell
				cell.copy(accepted = event.accepted)
			} else {
				oldCell
			}
		}

		return state.copy(cells = nextCells)
	}
}
