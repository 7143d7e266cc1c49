/*
 * Single stateless cell for the small location activator, with fixed item id -200 and view type 5.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

internal object BringOffersLocationSmallActivatorCell : BringBasicBooleanCell(), LocationActivatorCell {

    override val itemId = -200L
    override val viewType = 5

}
