/*
 * Pushes a section lead event into the relay when a section lead cell is tapped.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialSectionLeadEvent

import com.jakewharton.rxrelay3.PublishRelay

class SectionLeadCellClick(private val relay: PublishRelay<SpecialSectionLeadEvent>) : Function1<SectionLeadCell, Unit> {
    override fun invoke(cell: SectionLeadCell) {
        // An event goes out only when the cell has a deeplink. A cell whose deeplink is null
        // produces no event at all.
        cell.deeplink?.let { deeplink ->
            relay.accept(SpecialSectionLeadEvent(deeplink, cell.campaign, cell.trackingConfig))
        }
    }
}
