package ch.evtevex.bring.tracking.tracker

/**
 * The Firebase Analytics tracker stands in tracking.firebase; app code imports it from here.
 */
typealias BringFirebaseAnalyticsTracker = ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
