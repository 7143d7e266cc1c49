package ch.evtevex.bring.connect

import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

/*
 * Connect (old version) called four AppsFlyer events that this version's trackers no longer
 * define, and no event name for them survives anywhere in the tree. They are kept as no-ops so the
 * connect screens compile; give them AppsFlyer event names here if connect is ever brought back
 * (listed in notes/wallet.md).
 */

@Suppress("UNUSED_PARAMETER", "unused")
fun BringAppsFlyerTracker.trackMappingView() = Unit

@Suppress("UNUSED_PARAMETER", "unused")
fun BringAppsFlyerTracker.trackBasketView(totalPrice: Any?) = Unit

@Suppress("UNUSED_PARAMETER", "unused")
fun BringAppsFlyerTracker.trackCheckoutView(totalPrice: Any?) = Unit

@Suppress("UNUSED_PARAMETER", "unused")
fun BringAppsFlyerTracker.trackOrder(totalPrice: Any?) = Unit
