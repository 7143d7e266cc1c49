package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.functions.Consumer

class OnSectionLeadClickedTrackingConsumer(
    val interactor: BringSpecialsLandingInteractor,
) : Consumer<SpecialsEvent.SpecialsSectionLeadEvents> {
  override fun accept(events: SpecialsEvent.SpecialsSectionLeadEvents) {
    val specialsTrackingManager = interactor.specialsTrackingManager
    val sectionLeadEvent = events.sectionLeadEvent
    val specialsFrontStore = specialsTrackingManager.specialsFrontStore
    // Built like the template tracking, but the last placeholder argument is the fixed 4, not a
    // category.
    specialsTrackingManager.sectionLeadTrackingManager.track(
        "Linkout-CL-SpecialsLanding",
        BringSectionLeadTrackingPlaceholder(
            sectionLeadEvent.campaign,
            events.specialsId,
            specialsFrontStore.getSpecialsFrontConfig(events.specialsId).campaign,
            4,
        ),
        arrayOf<TrackingConfigurationResponse?>(
            specialsFrontStore.getSpecialsFrontConfig(events.specialsId).tracking,
            sectionLeadEvent.trackingConfig,
        ),
    )
  }
}
