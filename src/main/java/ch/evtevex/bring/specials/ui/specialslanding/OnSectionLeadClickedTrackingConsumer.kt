/*
 * Records a link-out click on a section lead of the specials landing through the section lead
 * tracking manager. The placeholder carries the lead's campaign, the specials id and the campaign
 * of that front's config. The config is fetched from the front store by the same id that also
 * supplies the front tracking config.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import io.reactivex.rxjava3.functions.Consumer

class OnSectionLeadClickedTrackingConsumer(
    val interactor: BringSpecialsLandingInteractor,
) : Consumer<SpecialsEvent.SpecialsSectionLeadEvents> {
  override fun accept(events: SpecialsEvent.SpecialsSectionLeadEvents) {
    val specialsTrackingManager = interactor.specialsTrackingManager
    val sectionLeadEvent = events.sectionLeadEvent
    val specialsFrontStore = specialsTrackingManager.specialsFrontStore
    // Tracked with the specials front tracking first, then the section lead's own tracking.
    specialsTrackingManager.sectionLeadTrackingManager.track(
        "Linkout-CL-SpecialsLanding",
        BringSectionLeadTrackingPlaceholder(
            campaign = sectionLeadEvent.campaign,
            specialsId = events.specialsId,
            specialsCampaign = specialsFrontStore.getSpecialsFrontConfig(events.specialsId).campaign,
        ),
        specialsFrontStore.getSpecialsFrontConfig(events.specialsId).tracking,
        sectionLeadEvent.trackingConfig,
    )
  }
}
