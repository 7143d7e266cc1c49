/*
 * Tracks a SpecialsLandingOpen event for the uuid only when a successful specials front reports
 * that its last module has loaded; failures and partial loads track nothing.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.model.BringSpecialsFront

import io.reactivex.rxjava3.functions.Consumer

class TrackSpecialsLandingOpenConsumer(
  private val interactor: BringSpecialsLandingInteractor,
  private val uuid: String
) : Consumer<BringSpecialsFront> {

  override fun accept(t: BringSpecialsFront) {
    // Only track once the last module of the front has been loaded
    if (t is BringSpecialsFront.Success && t.lastModuleLoaded) {
      interactor.specialsTrackingManager.run {
        // The last argument, which HeroBannerClickedConsumer fills with the banner's
        // trackingConfig, is null here.
        track(
          "SpecialsLandingOpen",
          uuid,
          createPlaceholder(uuid),
          null
        )
      }
    }
  }
}
