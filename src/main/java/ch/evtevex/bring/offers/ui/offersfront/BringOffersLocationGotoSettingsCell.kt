/*
 * Single stateless cell for the location settings prompt, with fixed item id -300 and view type 6.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

internal object BringOffersLocationGotoSettingsCell : BringBasicBooleanCell(), LocationActivatorCell {

    override val itemId = -300L
    override val viewType = 6

}
