package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

/**
 * A tap on a brochure's favourite star: adds or removes the brochure's company as a favourite.
 */
data class BringBrochureFavouriteEvent(val brochure: BringBrochure,
                                       val isAddFavouriteEvent: Boolean,
                                       val trackings: Map<String, List<BringConfigurableTracking>>)
