/*
 * Renders the header of the collapsible retailer section and a discount-count badge drawn with
 * Compose. A row tap sends a SectionClicked toggle for "RetailerOnMain". render either redraws
 * everything or only the parts named by keys in the payload bundle. It then stores the cell that
 * the click stream reads.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.discounts.ui.composables.RetailerSectionDiscountCountBadge
import ch.evtevex.bring.homeview.databinding.ViewHomeCollapsibleSectionBinding
import ch.evtevex.bring.homeview.home.cell.RetailActivatorSectionCell
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer

class RetailerActivatorSectionViewHolder(
	val binding: ViewHomeCollapsibleSectionBinding,
	itemEventIntent: Consumer<ItemEvent>,
) : BringBaseViewHolder<RetailActivatorSectionCell>(binding) {

	var cell: RetailActivatorSectionCell? = null

	init {
		addDisposable(
			itemView.clicks()
				.mapCellIfNotNull({ cell }) {
					// If the last rendered cell was open, this sends false, which requests a
					// collapse.
					ItemEvent.SectionClicked("RetailerOnMain", !isOpen)
				}
				.subscribe(itemEventIntent)
		)
	}

	override fun render(cellItem: RetailActivatorSectionCell, payloads: Bundle) {
		// An empty bundle means a full bind. A non-empty bundle is a partial update keyed by
		// "is_open" and "total_discounts".
		if (payloads.isEmpty) {
			renderSection(binding.ivExpandImage, binding.tvTitle, cellItem.name.getString(context), cellItem.isOpen)
			renderDiscountBadge(cellItem.totalDiscounts, cellItem.isOpen)
		} else {
			// The open state affects both the header and whether the badge shows, so both are
			// redrawn.
			if (payloads.containsKey("is_open")) {
				renderSection(binding.ivExpandImage, binding.tvTitle, cellItem.name.getString(context), cellItem.isOpen)
				renderDiscountBadge(cellItem.totalDiscounts, cellItem.isOpen)
			}
			// A change in the discount count alone only needs the badge.
			if (payloads.containsKey("total_discounts")) {
				renderDiscountBadge(cellItem.totalDiscounts, cellItem.isOpen)
			}
		}

		this.cell = cellItem
	}

	fun renderDiscountBadge(totalDiscounts: Int, isOpen: Boolean) {
		// Each call replaces the whole Compose content. With 3 discounts and the section open, the
		// condition fails and nothing is drawn, so any earlier badge disappears.
		binding.composeView.setContent {
			BringTheme {
				// The badge is only shown while the section is collapsed
				if (totalDiscounts > 0 && !isOpen) {
					RetailerSectionDiscountCountBadge(totalDiscounts)
				}
			}
		}
	}
}
