package ch.evtevex.bring.bringoffers.navigation

import ch.evtevex.bring.core.navigation.NavigationAction
import ch.evtevex.common.offers.model.AutoOpenBrochure

/**
 * Opens the brochure viewer from a brochure deeplink, on the page the link names.
 */
data class DeeplinkActivityToBrochureViewerNavigationAction(
    val brochureIdentifier: String,
    val providerId: String,
    val companyIdentifier: String,
    val startOnPage: Int,
    val firstBrochureId: String,
    val brochureOrderList: List<AutoOpenBrochure>
) : NavigationAction
