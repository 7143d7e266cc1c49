/*
 * A shared boolean cell tagged with view type 3 for adapter dispatch.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object LegendCell : BringBasicBooleanCell() {
    override val viewType: Int = 3
}
