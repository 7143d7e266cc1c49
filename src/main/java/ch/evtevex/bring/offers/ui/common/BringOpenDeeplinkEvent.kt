/*
 * Immutable event carrying a deeplink string plus tracking lists and tracker string sets, both
 * keyed by string.
 */
package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOpenDeeplinkEvent(val deeplink: String,
                                  val trackings: Map<String, List<BringConfigurableTracking>>,
                                  val trackers: Map<String, Set<String>>)
