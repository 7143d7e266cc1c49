package ch.evtevex.bring.feat.offersfront.presentation.navigation

import ch.evtevex.bring.core.navigation.NavigationAction
import ch.evtevex.common.offers.model.AutoOpenBrochure

/**
 * Opens the brochure viewer from the offers front: it starts at [firstBrochureId] and pages
 * through [brochureOrderList].
 */
data class OffersfrontToBrochureViewerNavigationActions(
    val brochureIdentifier: String,
    val providerId: String,
    val brochureOrderList: List<AutoOpenBrochure>,
    val companyIdentifier: String,
    val firstBrochureId: String
) : NavigationAction
