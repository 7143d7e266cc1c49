/*
 * A recycler cell for the ingredients section header whose identity depends only on whether the
 * section is empty.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class IngredientsSection(val isSectionEmpty: Boolean, override val viewType: Int) : BringRecyclerViewCell {

    /**
     * Two headers differing only in viewType still count as the same item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is IngredientsSection && isSectionEmpty == other.isSectionEmpty
    }

    /**
     * Contents always match, so no change payload or rebind is signalled.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true
}
