/*
 * Cell of view type 11 that holds a user together with an optional title, description and text
 * color.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

data class StatusCell(
    val user: BringUser,
    val title: String?,
    val description: String?,
    val textColor: Int?,
) : BringRecyclerViewCell {

    override val viewType = 11

    /**
     * Identity is the title alone, so two cells that both have a null title match.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is StatusCell && title == other.title

    /**
     * textColor is not compared, so a change to the color alone still reports equal contents.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is StatusCell &&
            description == other.description &&
            user == other.user
    }
}
