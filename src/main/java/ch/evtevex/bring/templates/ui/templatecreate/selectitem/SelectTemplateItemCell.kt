/*
 * Wraps one template item as a recycler cell. It copies the item's id, name, spec, icon and
 * selection into the TemplateItemCell properties and adds the column, search mode and section
 * context. The item key gives the cell its identity. The contents check covers selection, spec,
 * icon, search mode, section flag and column. The change payload flags which of spec, selection or
 * icon differ.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.ui.common.TemplateItemCell
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

class SelectTemplateItemCell(
    val itemState: TemplateItemViewModel,
    val columnIndex: Int,
    val isSearching: Boolean,
    val isInSelectedSection: Boolean
) : TemplateItemCell {

    override val bringItemId: String = itemState.itemId
    override val name: String = itemState.name
    override val spec: String = itemState.spec
    /**
     * calculatedIndex is the column index passed in and is not derived from the item.
     */
    override val calculatedIndex: Int = columnIndex
    override val isSelected: Boolean = itemState.isSelected
    override val altIcon: String? = itemState.altIcon
    override val viewType = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SelectTemplateItemCell && itemState.key == other.itemState.key
    }

    /**
     * Name and id are not compared, so two cells whose keys match and whose compared fields are
     * equal count as unchanged even if the name differs.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SelectTemplateItemCell
                && itemState.isSelected == other.itemState.isSelected
                && itemState.spec == other.itemState.spec
                && itemState.altIcon == other.itemState.altIcon
                && isSearching == other.isSearching
                && isInSelectedSection == other.isInSelectedSection
                && columnIndex == other.columnIndex
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        val bundle = Bundle()
        // Returns null for a cell of another type. Otherwise it returns a bundle, which is empty
        // when none of the three checks differ.
        if (other !is SelectTemplateItemCell) return null
        if (itemState.spec != other.itemState.spec) bundle.putBoolean("SPECIFICATION", true)
        if (itemState.isSelected != other.itemState.isSelected) bundle.putBoolean("SELECTED_STATUS", true)
        // Key and alt icon are joined into one string, so the flag is set when either one changes.
        // For example, key a with altIcon null gives "anull" and with "x" gives "ax", which sets
        // ICON.
        if (itemState.key + itemState.altIcon != other.itemState.key + other.itemState.altIcon) bundle.putBoolean("ICON", true)
        return bundle
    }

    override fun toString(): String {
        return itemState.key
    }

}
