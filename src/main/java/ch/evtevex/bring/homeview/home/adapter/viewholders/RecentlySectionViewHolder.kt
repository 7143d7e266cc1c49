/*
 * Renders the header of the collapsible recently-used section and turns user input into ItemEvent
 * values sent to one consumer. A tap on the row asks to toggle the section, based on the cell that
 * render stored last. The overflow menu sends either an edit-mode event or a remove-all event.
 * Click handlers read the stored cell, so their events reflect the latest render.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.homeview.databinding.ViewHomeCollapsibleSectionBinding
import ch.evtevex.bring.homeview.home.cell.RecentlySectionCell
import ch.evtevex.bring.homeview.home.event.ItemEvent
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer

class RecentlySectionViewHolder(
	val binding: ViewHomeCollapsibleSectionBinding,
	itemEventIntent: Consumer<ItemEvent>,
) : BringBaseViewHolder<RecentlySectionCell>(binding) {

	/**
	 * Set only by render. Both the row click stream and the edit menu item read the open state
	 * from it.
	 */
	var cell: RecentlySectionCell? = null

	init {
		addDisposable(
			itemView.clicks()
				.mapCellIfNotNull({ cell }) { ItemEvent.SectionClicked("Zuletzt verwendet", !isOpen) }
				.subscribe(itemEventIntent)
		)

		binding.btnMoreMenu.setOnClickListener {
			PopupMenu(context, binding.btnMoreMenu).apply {
				setOnMenuItemClickListener { item: MenuItem ->
					when (item.itemId) {
						R.id.edit -> {
							itemEventIntent.accept(ItemEvent.EnableRecentlyEditMode)
							// Entering edit mode opens the section if it is collapsed
							val isOpen: Boolean? = cell?.isOpen
							// If render has not run yet (cell is null) or the section is already
							// open, only the edit-mode event goes out. If it is collapsed, isOpen
							// is false, so a SectionClicked with true follows and the section
							// opens.
							if (isOpen != null && !isOpen) {
								itemEventIntent.accept(ItemEvent.SectionClicked("Zuletzt verwendet", !isOpen))
							}
						}
						R.id.delete_all -> {
							itemEventIntent.accept(ItemEvent.RemoveAllRecentlyItems)
						}
						else -> Unit
					}
					// Returning true marks every menu click as handled, including ids that match
					// no branch.
					true
				}
				SupportMenuInflater(context).inflate(R.menu.bring_menu_recently, menu)
				show()
			}
		}
		// The shared section layout has an attribution text that this section never shows.
		binding.tvAttribution.visibility = View.GONE
	}

	override fun render(cellItem: RecentlySectionCell, payloads: Bundle) {
		with(binding) {
			// The overflow menu is only offered when hasBetterRecently is set.
			btnMoreMenu.visibility = if (cellItem.hasBetterRecently) View.VISIBLE else View.GONE
			renderSection(ivExpandImage, tvTitle, cellItem.name.getString(context), cellItem.isOpen)
		}
		this.cell = cellItem
	}
}
