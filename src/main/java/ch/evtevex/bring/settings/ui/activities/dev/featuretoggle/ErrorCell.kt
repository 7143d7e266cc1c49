/*
 * List cell that shows an error message under view type 4.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ErrorCell(val msg: String) : BringRecyclerViewCell {
    override val viewType: Int = 4

    /**
     * Both checks return false, so no other cell is ever reported as the same item or the same
     * content.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = false

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = false
}
