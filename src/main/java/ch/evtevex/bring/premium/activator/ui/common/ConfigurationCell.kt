/*
 * List cell of view type 10 that holds a list of configuration buttons.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.util.ArrayList

data class ConfigurationCell(
    val options: ArrayList<ConfigurationButton>,
) : BringRecyclerViewCell {

    override val viewType = 10

    /**
     * Identity is only the option count, so two cells with three buttons each are the same item.
     * contentsTheSame then compares the buttons one by one.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is ConfigurationCell && options.size == other.options.size
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is ConfigurationCell && options == other.options
}
