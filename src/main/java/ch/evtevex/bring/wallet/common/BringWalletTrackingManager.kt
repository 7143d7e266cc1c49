/*
 * Groups three injected trackers into one constructor-injected holder, which the wallet manager
 * factory hands to BringWalletManager as its tracking manager.
 */
package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.core.tracking.BringVoucherAdTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

class BringWalletTrackingManager @Inject constructor(
    val userBehaviourTracker: BringUserBehaviourTracking,
    val trackingManager: TrackingManager,
    val voucherAdTracker: BringVoucherAdTracker,
)
