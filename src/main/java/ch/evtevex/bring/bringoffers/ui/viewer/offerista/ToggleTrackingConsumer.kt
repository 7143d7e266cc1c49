/*
 * Reports changes to the add-to-list pulse toggle: leaving A2L_PULSE tracks "off", and entering it
 * tracks "on".
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Consumer

internal class ToggleTrackingConsumer(private val interactor: BringBrochureGalleryInteractor) :
    Consumer<ToggleTrackingEvent> {
  override fun accept(it: ToggleTrackingEvent) {
    // The previous mode is checked first, so an event going from A2L_PULSE to A2L_PULSE would
    // report "off". Changes between other modes track nothing.
    when {
      it.previousMode == HotspotDisplayMode.A2L_PULSE ->
          interactor.offersTracking.userBehaviourTracker.trackAdd2ListToggleChanged(
              it.brochureId,
              "off",
          )
      it.newMode == HotspotDisplayMode.A2L_PULSE ->
          interactor.offersTracking.userBehaviourTracker.trackAdd2ListToggleChanged(
              it.brochureId,
              "on",
          )
      else -> {
        // NoOp
      }
    }
  }
}
