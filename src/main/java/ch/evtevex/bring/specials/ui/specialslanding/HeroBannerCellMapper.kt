/*
 * Converts a hero banner cell into a hero event that carries the banner's campaign, deeplink and
 * tracking config.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsHeroEvent

class HeroBannerCellMapper : Function1<HeroBannerCell, SpecialsHeroEvent> {
    override fun invoke(cell: HeroBannerCell): SpecialsHeroEvent =
        SpecialsHeroEvent(cell.campaign, cell.deeplink, cell.trackingConfig)
}
