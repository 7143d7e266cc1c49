/*
 * Singleton boolean cell with view type 6, one of the sealed location activator cells.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object BringOffersLocationGotoSettingsCell : BringBasicBooleanCell(), LocationActivatorCell {
    override val viewType: Int = 6
}
