/*
 * Immutable event for a company favourite change; isAddFavouriteEvent separates add from remove,
 * and storeId may be null.
 */
package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringCompanyFavouriteEvent(
    val companyId: String,
    val companyName: String,
    val isAddFavouriteEvent: Boolean,
    val trackings: Map<String, List<BringConfigurableTracking>>,
    val storeId: String?
)
