/*
 * Base view holder for template item rows. render stores the bound cell, and renderIcon later
 * reads it to load the item icon or the alternative icon.
 */
package ch.evtevex.bring.templates.ui.common

import android.os.Bundle
import android.view.ViewGroup
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.viewholders.BringBaseItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.dip2px
import androidx.viewbinding.ViewBinding

abstract class TemplateItemViewHolder<C : TemplateItemCell>(
	elementTypeColor: Int,
	viewBinding: ViewBinding,
	private val iconLoader: BringIconLoader, userSettings: BringUserSettings
) : BringBaseItemViewHolder<C>(elementTypeColor, viewBinding, iconLoader, userSettings) {

	/**
	 * The item view must already have MarginLayoutParams, or the cast throws. The params are
	 * reassigned so the view applies the zeroed end margin.
	 */
	init {
		(itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
			it.marginEnd = 0.dip2px()
			itemView.layoutParams = it
		}
	}

	var cell: C? = null
		private set

	/**
	 * Ignores key; before the first render no cell is set, so nothing is loaded.
	 */
	final override fun renderIcon(key: String) {
		cell?.let {
			val itemId = it.bringItemId
			val alternativeIconUrl = it.altIcon
			iconLoader.loadIconWithAlternativeOrUserIconInto(itemId, alternativeIconUrl, ivBringItemIcon)
		}
	}

	override fun render(cellItem: C, payloads: Bundle) {
		// Set before delegating, so a renderIcon call during this binding reads the new cell.
		cell = cellItem
		render(
			cellItem.bringItemId,
			cellItem.name,
			cellItem.spec,
			cellItem.isSelected,
			emptyList(),
			emptyList(),
			cellItem.calculatedIndex,
			true,
			payloads
		)
	}
}
