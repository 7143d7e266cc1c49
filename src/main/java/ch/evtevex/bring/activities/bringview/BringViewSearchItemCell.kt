/*
 * Wraps a search item state, with its column index, as a list cell of view type 50. Two cells
 * count as the same item when their item keys match. Contents compare only name, selection,
 * specification, detail-image flag and user icon id. A change limited to isNewUserItem, search,
 * index or columnIndex does not count as changed content.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class BringViewSearchItemCell(
    private val itemState: BringViewSearchItemState,
    val columnIndex: Int) : BringRecyclerViewCell<BringViewSearchItemState> {

    override val cellItem: BringViewSearchItemState
        get() = itemState

    override val viewType: Int
        get() = 50

    override fun toString(): String {
        return itemState.key
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell<BringViewSearchItemState>): Boolean {
        return itemState.key == other.cellItem.key
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<BringViewSearchItemState>): Boolean {
        val otherItemState = other.cellItem
        return (itemState.name == otherItemState.name
                && itemState.isSelected == otherItemState.isSelected
                && itemState.specification == otherItemState.specification
                && itemState.hasItemDetailImage == otherItemState.hasItemDetailImage
                && itemState.userIconItemId == otherItemState.userIconItemId)
    }
}
