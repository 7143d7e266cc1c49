/*
 * Wraps a BringViewItemState as a recycler view cell with a fixed view type of 0, identifying it
 * by the item key and comparing the shown fields plus the column index to detect content changes.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class BringViewItemCell constructor(private val itemState: BringViewItemState, val columnIndex: Int) : BringRecyclerViewCell<BringViewItemState>
{
	override val cellItem: BringViewItemState
		get() = itemState

	override fun toString(): String
	{
		return itemState.key
	}

	override val viewType: Int get() = 0

	override fun areItemsTheSame(other: BringRecyclerViewCell<BringViewItemState>): Boolean
	{
		return itemState.key == other.cellItem.key
	}

	override fun contentsTheSame(other: BringRecyclerViewCell<BringViewItemState>): Boolean
	{
		// Only name, selection, specification, new flag, detail image, user icon and column are
		// compared, so isShownInPurchase, isRecommended and useXmasIcon changes go unnoticed; e.g.
		// the same key with isSelected flipped counts as the same item with changed contents.
		return itemState.name == other.cellItem.name
				&& itemState.isSelected == other.cellItem.isSelected
				&& itemState.specification == other.cellItem.specification
				&& itemState.isNewItem == other.cellItem.isNewItem
				&& itemState.hasItemDetailImage == other.cellItem.hasItemDetailImage
				&& itemState.userIconItemId == other.cellItem.userIconItemId
				&& columnIndex == (other as BringViewItemCell).columnIndex
	}
}
