/*
 * Extends the base tracking trigger contract with one call that reports a brochure impression.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.tracking.tracking.BringBaseTrackingTrigger

interface BringOfferistaImpressionTrackingManager : BringBaseTrackingTrigger {

	fun brochureImpressiontracking(brochureTracking: BringBrochureTracking)

}
