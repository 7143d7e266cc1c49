/*
 * Cell with view type 0 that reports any other cell as both the same item and the same contents.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class SelectTemplateNothingSelectedCell : BringRecyclerViewCell {

    override val viewType = 0

    override fun areItemsTheSame(other: BringRecyclerViewCell) = true
    override fun contentsTheSame(other: BringRecyclerViewCell) = true

}
