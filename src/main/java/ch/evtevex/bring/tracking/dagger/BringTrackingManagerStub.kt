/*
 * A BringTrackingManager whose methods all do nothing, so callers can trigger or enqueue tracking
 * and no event is stored or sent.
 */
package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent

internal class BringTrackingManagerStub : BringTrackingManager {
  override fun triggerTracking() {
  }

  override fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String) {
  }

  override fun enqueueTrackingEvent(trackingEvent: BringTrackingEvent) {
  }
}
