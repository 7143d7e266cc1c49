/*
 * Handles a hero banner click on the specials landing screen by recording a HeroBannerEngagement
 * event for the specials id and then opening the banner's deeplink.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink

import io.reactivex.rxjava3.functions.Consumer

class HeroBannerClickedConsumer(
  private val interactor: BringSpecialsLandingInteractor
) : Consumer<SpecialsEvent.SpecialsHeroBannerEvents> {

  override fun accept(specialHeroBannerEvents: SpecialsEvent.SpecialsHeroBannerEvents) {
    interactor.specialsTrackingManager.track(
      "HeroBannerEngagement",
      specialHeroBannerEvents.specialsId,
      interactor.specialsTrackingManager.createPlaceholder(specialHeroBannerEvents.specialsId, specialHeroBannerEvents.heroEvent.campaign),
      specialHeroBannerEvents.heroEvent.trackingConfig
    )

    // A banner without a deeplink is still tracked but opens nothing; a set link is converted to
    // an internal deeplink and opened in the navigator's activity.
    specialHeroBannerEvents.heroEvent.deeplink?.let {
      BringOpenUrlHelper.openUrl(interactor.navigator.activity, it.convertToInternalDeeplink())
    }
  }
}
