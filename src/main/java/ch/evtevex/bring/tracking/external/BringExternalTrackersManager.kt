package ch.evtevex.bring.tracking.external

/**
 * The external trackers manager stands in the common tracking package; app code imports it from
 * here.
 */
typealias BringExternalTrackersManager = ch.evtevex.common.tracking.tracker.ExternalTrackersManager
