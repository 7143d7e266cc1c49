/*
 * Title row over a brochure list, with an optional show-more action; rows are matched by title and
 * differ only in their show-more data.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.model.BringShowMoreBrochures

data class BringBrochureListTitleCell(
    val title: StringPreferredText,
    val moreBrochures: BringShowMoreBrochures?,
) : BringRecyclerViewCell {

    // raw view type id of the brochure list title row
    override val viewType: Int = 2

    val showMore = moreBrochures != null

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringBrochureListTitleCell && title == other.title
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Example: same title, with show-more null before and set now, gives the same item with
        // changed contents.
        return other is BringBrochureListTitleCell && moreBrochures == other.moreBrochures
    }
}
