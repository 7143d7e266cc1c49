/*
 * Immutable event wrapping a BringOffersNavigationType target together with its string-keyed
 * trackings and tracker sets.
 */
package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOpenNavigationViewEvent(val type: BringOffersNavigationType,
                                        val trackings: Map<String, List<BringConfigurableTracking>>,
                                        val trackers: Map<String, Set<String>>)
