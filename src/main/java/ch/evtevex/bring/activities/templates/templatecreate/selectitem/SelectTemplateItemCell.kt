/*
 * A RecyclerView cell for one template item in the select-item list, carrying the diff callbacks
 * for that list. areItemsTheSame matches cells by item key. contentsTheSame also compares
 * selection, spec and alt icon, plus the cell's own search, section and column values.
 * getChangePayload reports which item parts changed as flags in a Bundle.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem

import android.os.Bundle
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class SelectTemplateItemCell(private val itemState: TemplateItemViewModel,
                             private val columnIndex: Int,
                             val isSearching: Boolean,
                             val isInSelectedSection: Boolean) : BringRecyclerViewCell<TemplateItemViewModel> {


	override fun getCellItem(): TemplateItemViewModel = itemState

	override fun areItemsTheSame(other: BringRecyclerViewCell<TemplateItemViewModel>) =
			itemState.key == other.getCellItem().key

	override fun contentsTheSame(other: BringRecyclerViewCell<TemplateItemViewModel>): Boolean {
		val otherCellItem = other.getCellItem()
		// Casts other to SelectTemplateItemCell to reach its flags, so both cells being compared
		// must be of this class.
		return (itemState?.isSelected == otherCellItem?.isSelected
				&& itemState.spec == otherCellItem?.spec
				&& itemState.altIcon == otherCellItem?.altIcon
				&& isSearching == (other as SelectTemplateItemCell).isSearching
				&& isInSelectedSection == other.isInSelectedSection
				&& columnIndex == other.columnIndex)
	}

	/**
	 * Only item fields are checked. A change in isSearching, isInSelectedSection or columnIndex
	 * alone returns an empty Bundle.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell<TemplateItemViewModel>): Any? {
		val bundle = Bundle()
		val otherCellItem = other.getCellItem()
		otherCellItem?.run {
			if (itemState.spec != otherCellItem.spec) {
				bundle.putInt("SPEC", 1)
			}
			if (itemState.isSelected != otherCellItem.isSelected) {
				bundle.putInt("SELECTION", 1)
			}
			// Key and altIcon are joined before comparing. For example, the same key with a
			// different altIcon sets ICON.
			if (itemState.key + itemState.altIcon != otherCellItem.key + otherCellItem.altIcon) {
				bundle.putInt("ICON", 1)
			}
		}
		return bundle
	}

	/**
	 * The view types in this package are 0 nothing-selected, 1 item, 2 section, 3 empty section
	 * and 4 footer.
	 */
	override val viewType get() = 1

	override fun toString() = itemState.key
}
