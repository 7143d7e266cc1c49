/*
 * Adapter for the default-list screen. Every row holder is created with the simple list item
 * layout and given the same listClicked relay. Binding copies a DefaultListCell's name, default
 * flag and list into the holder, and the activity subscribes to the relay to react to taps.
 */
package ch.evtevex.bring.settings.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUserList
import com.jakewharton.rxrelay3.PublishRelay

class BringChangeDefaultListAdapter : BringBaseRecyclerViewAdapter() {

	/**
	 * As a PublishRelay, it passes clicks only to subscribers that exist at that moment and never
	 * ends with an error. Taps that arrive before the activity subscribes in onStart are lost.
	 */
	val listClicked = PublishRelay.create<BringUserList>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.view_bring_simple_list_item, parent, false)
		return DefaultListViewHolder(view, listClicked, parent)
	}

	override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder,
	                                        position: Int,
	                                        cell: BringRecyclerViewCell,
	                                        payloads: List<Any>) {
		super.onBindViewCellWithPayloads(holder, position, cell, payloads)

		if (position == 0) {
			val defaultListViewHolder = holder as DefaultListViewHolder
			val defaultListCell = cell as DefaultListCell
			val text1 = defaultListViewHolder.text1
			text1.text = defaultListCell.list.listName
			// The default flag is carried as the view's selected state rather than as separate
			// styling.
			text1.isSelected = defaultListCell.isDefaultList
			// The holder keeps the bound list so that a tap can report which list it belongs to.
			defaultListViewHolder.userList = defaultListCell.list
		}
	}
}
