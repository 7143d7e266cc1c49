package ch.evtevex.bring.misc.appinvites.activities

import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

/**
 * Holds only the injected TrackingManager and defines no methods of its own.
 */
class BringAppInvitationsTracker @Inject constructor(val trackingManager: TrackingManager)
