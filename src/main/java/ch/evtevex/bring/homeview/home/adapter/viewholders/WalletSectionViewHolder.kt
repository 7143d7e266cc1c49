/*
 * Renders the header of the collapsible wallet section with a menu button that is always visible.
 * Row taps go to the item event consumer as a SectionClicked toggle for "WalletOnMain". Menu
 * choices go to a separate wallet event consumer. render stores the cell whose open state the
 * click stream reads.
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
import ch.evtevex.bring.homeview.home.cell.WalletSectionCell
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.homeview.home.event.ItemEvent
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer

class WalletSectionViewHolder(
	val binding: ViewHomeCollapsibleSectionBinding,
	itemEventIntent: Consumer<ItemEvent>,
	walletEventIntent: Consumer<BringWalletOnMainEvent>,
) : BringBaseViewHolder<WalletSectionCell>(binding) {

	/**
	 * Null until the first render. After that it holds the last rendered cell.
	 */
	var cell: WalletSectionCell? = null

	init {
		addDisposable(
			itemView.clicks()
				.mapCellIfNotNull({ cell }) {
					// Requests the opposite of the last rendered open state.
					ItemEvent.SectionClicked("WalletOnMain", !isOpen)
				}
				.subscribe(itemEventIntent)
		)

		binding.btnMoreMenu.setOnClickListener {
			PopupMenu(context, binding.btnMoreMenu).apply {
				setOnMenuItemClickListener { item: MenuItem ->
					when (item.itemId) {
						R.id.add_card -> {
							// Card actions go to walletEventIntent, not to the item event
							// consumer.
							walletEventIntent.accept(BringWalletOnMainEvent.AddWalletCard)
						}
						R.id.edit_cards -> {
							walletEventIntent.accept(BringWalletOnMainEvent.ModifyWalletItem)
						}
						else -> Unit
					}
					// Every menu click counts as handled, even ids that match no branch.
					true
				}
				SupportMenuInflater(context).inflate(R.menu.bring_menu_wallet, menu)
				// Makes the popup draw the icons that the wallet menu items define.
				setForceShowIcon(true)
				show()
			}
		}
		// The attribution text in the shared section layout stays hidden here.
		binding.tvAttribution.visibility = View.GONE
	}

	override fun render(cellItem: WalletSectionCell, payloads: Bundle) {
		with(binding) {
			// Unlike the recently-used section, this section shows the menu button without any
			// condition.
			btnMoreMenu.visibility = View.VISIBLE
			renderSection(ivExpandImage, tvTitle, cellItem.name.getString(context), cellItem.isOpen)
		}
		this.cell = cellItem
	}
}
