/*
 * Binds a section chip cell to its chip view and turns chip taps into ScrollToSection events on a
 * shared relay. The click subscription is made once in init and reads whatever cell render stored
 * last.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.databinding.ViewDiscountsChipBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringDiscountsScrollToSectionCellViewHolder(
	private val binding: ViewDiscountsChipBinding,
	scrollToSectionClick: PublishRelay<ScrollToSection>,
) : BringBaseViewHolder<BringRecyclerViewCell>(binding.root) {

	private var cell: BringDiscountsScrollToSectionCell? = null

	init {
		addDisposable(
			binding.tvSmallChip
				.clicks()
				.mapCellIfNotNull({ cell }) {
					ScrollToSection(sectionName, scrollToPosition)
				}
				.subscribe(scrollToSectionClick)
		)
	}

	override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
		cellItem as BringDiscountsScrollToSectionCell
		// Stored so that the click stream built in init sends this cell's section name and
		// position, not those of a cell bound earlier.
		this.cell = cellItem
		with(binding) {
			with(tvSmallChip) {
				text = cellItem.sectionName
				isSelected = cellItem.isSelected
			}
		}
	}
}
