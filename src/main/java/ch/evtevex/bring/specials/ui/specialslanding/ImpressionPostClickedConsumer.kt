/*
 * Handles a click on an inspiration post on the specials landing screen by tracking a
 * Linkout-PP-Primary-SpecialsLanding inspiration event and then opening the post's deeplink as an
 * internal deeplink.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.BringInspirationStreamTrackingPlaceholder
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink

import io.reactivex.rxjava3.functions.Consumer

class ImpressionPostClickedConsumer(
  private val interactor: BringSpecialsLandingInteractor
) : Consumer<SpecialsEvent.SpecialsInspirationPostEvents> {

  override fun accept(specialInspirationPostEvents: SpecialsEvent.SpecialsInspirationPostEvents) {
    // Both the specials campaign and the front tracking are looked up by the same specialsId from
    // specialsFrontStore. The post's own trackingConfig is passed separately.
    interactor.specialsTrackingManager.run {
      // The placeholder mixes post data (campaign, category) with front data (specials id, front
      // campaign), and the call takes two tracking configs: the front's tracking first, then the
      // post's.
      inspirationsTrackingManager
        .trackInspiration(
          "Linkout-PP-Primary-SpecialsLanding",
          BringInspirationStreamTrackingPlaceholder(
            campaign = specialInspirationPostEvents.inspirationPostEvent.campaign,
            specialsId = specialInspirationPostEvents.specialsId,
            category = specialInspirationPostEvents.inspirationPostEvent.category,
            specialsCampaign = specialsFrontStore.getSpecialsFrontConfig(specialInspirationPostEvents.specialsId).campaign
          ),
          specialsFrontStore.getSpecialsFrontConfig(specialInspirationPostEvents.specialsId).tracking,
          specialInspirationPostEvents.inspirationPostEvent.trackingConfig
        )
    }

    // Navigation comes after tracking, so the event is handed to the tracking manager before the
    // link is opened in the navigator's activity.
    BringOpenUrlHelper.openUrl(
      context = interactor.navigator.activity,
      uri = specialInspirationPostEvents.inspirationPostEvent.deeplink.convertToInternalDeeplink()
    )
  }
}
