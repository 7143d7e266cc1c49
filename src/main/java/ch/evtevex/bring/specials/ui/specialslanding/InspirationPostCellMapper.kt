/*
 * Maps an inspiration post cell to a post event by copying its campaign, category, deeplink and
 * tracking config, in that order.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialInspirationPostEvent

class InspirationPostCellMapper : Function1<InspirationPostCell, SpecialInspirationPostEvent> {
    override fun invoke(cell: InspirationPostCell): SpecialInspirationPostEvent = SpecialInspirationPostEvent(cell.campaign, cell.category, cell.deeplink, cell.trackingConfig)
}
