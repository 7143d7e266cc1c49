/*
 * Bundles the premium manager and the tracking manager so the presenter can read premium status
 * and queue view tracking events.
 */
package ch.evtevex.bring.premium.configuration.ui

import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

class BringPremiumConfigurationInteractor @Inject constructor(
		val premiumManager: BringPremiumManager,
		val bringTrackingManager: TrackingManager) {

}
