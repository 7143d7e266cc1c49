/*
 * View holder for a selectable template item row. It stores the bound item so that Rx predicates
 * and mappers can read it when an event fires. While searching, it hides the details button and
 * turns off long-click.
 */
package ch.evtevex.bring.templates.ui.templatecreate

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.TemplateItemViewHolder
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.SelectTemplateItemCell

class TemplateSelectItemViewHolder(
	layoutRes: Int,
	itemBinding: ViewBinding,
	iconLoader: BringIconLoader,
	userSettings: BringUserSettings,
) : TemplateItemViewHolder<SelectTemplateItemCell>(layoutRes, itemBinding, iconLoader, userSettings) {

	var templateItemViewModel: TemplateItemViewModel? = null

	override fun render(cellItem: SelectTemplateItemCell, payloads: Bundle) {
		// Overwritten on every render, so a recycled holder reports its current item rather than
		// an earlier one.
		templateItemViewModel = cellItem.itemState
		super.render(cellItem, payloads)
		// A null cell counts as not searching, so the button stays visible and long-click stays
		// enabled.
		itemDetailsButton?.visibility = if (cell?.isSearching == true) View.GONE else View.VISIBLE
		itemView.isLongClickable = cell?.isSearching != true
	}

}
