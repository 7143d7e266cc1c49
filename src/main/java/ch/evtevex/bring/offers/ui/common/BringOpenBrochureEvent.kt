/*
 * Immutable event asking to open a brochure, bundling the favourite-offers flag with string-keyed
 * tracking lists and tracker string sets.
 */
package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOpenBrochureEvent(val brochure: BringBrochure,
                                  val showFavouriteOffers: Boolean,
                                  val trackings: Map<String, List<BringConfigurableTracking>>,
                                  val trackers: Map<String, Set<String>>)
