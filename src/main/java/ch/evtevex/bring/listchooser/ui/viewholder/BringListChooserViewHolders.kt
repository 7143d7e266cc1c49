/*
 * View holders that draw each chooser cell and forward user clicks into relays the caller passes
 * in. The create-list button sends true, a list row sends its uuid, and the selector area sends
 * Unit. Title rows only show text. Each click stream is subscribed once in init and handed to
 * addDisposable, while render only writes views; the list-row holder also keeps the last rendered
 * cell for its click stream.
 */
package ch.evtevex.bring.listchooser.ui.viewholder

import android.os.Bundle
import android.view.View

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.listchooser.databinding.ViewItemListBinding
import ch.evtevex.bring.listchooser.databinding.ViewListChooserCreateListBinding
import ch.evtevex.bring.listchooser.databinding.ViewListChooserSelectorBinding
import ch.evtevex.bring.listchooser.databinding.ViewTitleListBinding
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.CreateListCell
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.ListItemCell
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.SelectorCell
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.TextItemCell
import ch.evtevex.bring.utils.extensions.mapNotNull

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay


object BringListChooserViewHolders {

	internal class CreateListViewHolder(
		private val binding: ViewListChooserCreateListBinding,
		createListEvent: PublishRelay<Boolean>
	) : BringBaseViewHolder<CreateListCell>(binding) {

		init {
			// Each button click is turned into true and pushed into createListEvent.
			addDisposable(
				binding.btnCreateList
					.clicks()
					.map { true }
					.subscribe(createListEvent)
			)
		}

		override fun render(cellItem: CreateListCell, payloads: Bundle) {
			binding.tvCreateList.setText(R.string.CREATE_LIST)
		}
	}

	internal class ItemListViewHolder(
		private val binding: ViewItemListBinding,
		listSelectionEvent: PublishRelay<String>
	) : BringBaseViewHolder<ListItemCell>(binding) {

		/**
		 * Null until the first render and replaced on each later one, so a click reports whichever
		 * list this recycled holder is showing at that moment.
		 */
		private var cellItem: ListItemCell? = null

		init {
			addDisposable(
				itemView
					.clicks()
					.filter { cellItem != null }
					.mapNotNull { cellItem }
					.map { it.listUuid }
					.subscribe(listSelectionEvent)
			)
		}

		override fun render(cellItem: ListItemCell, payloads: Bundle) {
			this.cellItem = cellItem
			binding.tvListName.setText( cellItem.listName)
			// GONE hides the check mark and also frees its space, leaving it only on the current
			// list.
			binding.ivCurrentList.setVisibility(if (cellItem.isCurrentList) View.VISIBLE else View.GONE)
		}
	}

	internal class SelectorViewHolder(
		private val viewBinding: ViewListChooserSelectorBinding,
		changeListEvent: PublishRelay<Unit>
	) : BringBaseViewHolder<SelectorCell>(viewBinding) {

		init {
			addDisposable(
				viewBinding.llListIndicator
					.clicks()
					.subscribe(changeListEvent)
			)
		}

		override fun render(cellItem: SelectorCell, payloads: Bundle) {
			viewBinding.tvListName.setText( cellItem.selectedListName)

			val count = cellItem.count
			// Only a count of exactly 1 uses the singular text; 0 and 2 both use the plural. The
			// count is passed as a string format argument.
			val hint = if (count == 1) getString( R.string.LIST_CHOOSER_DROPDOWN_SINGULAR, count.toString()) else getString( R.string.LIST_CHOOSER_DROPDOWN_PLURAL, count.toString())
			viewBinding.tvArticleCount.setText( hint)
		}
	}

	internal class TextViewHolder(
		private val binding: ViewTitleListBinding
	) : BringBaseViewHolder<TextItemCell>(binding) {

		override fun render(cellItem: TextItemCell, payloads: Bundle) {
			// title is a string resource id, so setText looks up the text rather than showing the
			// number.
			binding.tvListName.setText( cellItem.title)
		}
	}
}
