/*
 * Data cell for the offers front location activator, passing optional title and description
 * overrides and the LOCATION_ACTIVATOR ordinal as its view type.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.discounts.ui.location.BringLocationActivatorCell

internal data class BringOffersLocationActivatorCell(val overrideTitle: String?, val overrideDescription: String?)
    : BringLocationActivatorCell(title = overrideTitle, text = overrideDescription, viewType = BringOffersfrontViewType.LOCATION_ACTIVATOR.ordinal), LocationActivatorCell
