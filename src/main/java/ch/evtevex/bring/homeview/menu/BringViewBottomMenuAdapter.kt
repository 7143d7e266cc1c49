/*
 * Binds bottom menu cells to view holders and sends taps on menu items into one shared subject.
 * View type 1 gets an inflated menu item holder whose clicks emit its last rendered item; view
 * type 2 gets a plain divider holder.
 */
package ch.evtevex.bring.homeview.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.homeview.databinding.ViewBringBottomMenuItemBinding
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem.ActionMenuItem
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.subjects.PublishSubject

class BringViewBottomMenuAdapter(val context: Context) : BringBaseRecyclerViewAdapter() {

	/**
	 * Every item holder shares this subject, so subscribers receive the ActionMenuItem of each
	 * tapped row.
	 */
	val menuItemIntent: PublishSubject<ActionMenuItem> = PublishSubject.create()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		when (viewType) {
			1 -> {
				val binding = ViewBringBottomMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				return BottomMenuItemViewHolder(binding, menuItemIntent)
			}

			2 -> {
				val layout = LayoutInflater.from(context).inflate(R.layout.view_bring_bottom_menu_divider_item, parent, false)
				return BringSimpleStateViewHolder(layout)
			}

			else -> throw IllegalStateException("unknown view type $viewType")
		}
	}

	class BottomMenuItemViewHolder(
		val binding: ViewBringBottomMenuItemBinding,
		menuItemIntent: PublishSubject<ActionMenuItem>
	) : BringBaseViewHolder<BringViewBottomMenuItemCell>(binding.root) {

		init {
			// Each holder subscribes once, and the click stream reads the field at tap time, so a
			// recycled holder emits whatever it rendered most recently.
			itemView.clicks()
				.filter {
					// Taps that arrive before the first render are dropped.
					currentCellItem != null
				}.map {
					currentCellItem!!
				}.subscribe(menuItemIntent)
		}

		private var currentCellItem: ActionMenuItem? = null

		override fun render(cellItem: BringViewBottomMenuItemCell, payloads: Bundle) {
			val item = cellItem.cellItem

			binding.apply {
				ivMenuItemIcon.setImageResource(item.icon)
				tvMenuItemLabel.text = getString(item.title)
			}

			currentCellItem = item
		}
	}
}
