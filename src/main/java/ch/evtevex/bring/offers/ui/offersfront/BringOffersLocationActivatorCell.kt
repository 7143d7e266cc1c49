package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.discounts.ui.location.BringLocationActivatorCell

/**
 * Adds the LocationActivatorCell marker to the base cell. Null override texts are passed through
 * unchanged.
 */
internal data class BringOffersLocationActivatorCell(override val overrideTitle: String?, override val overrideDescription: String?)
    : BringLocationActivatorCell(overrideTitle = overrideTitle, overrideDescription = overrideDescription), LocationActivatorCell
