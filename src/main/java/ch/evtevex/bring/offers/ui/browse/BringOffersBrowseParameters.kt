/*
 * Holds the inputs that start a brochure load: brochures are fetched for dataPath, and the
 * tracking map and three flags go into the loaded reducer.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOffersBrowseParameters(
        val dataPath: String,
        val trackingMap: Map<String, List<BringConfigurableTracking>>,
        val showUnreadBadge: Boolean,
        val showNewBadge: Boolean,
        val showFavouriteOffers: Boolean)
