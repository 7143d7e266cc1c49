/*
 * Adapter for the default-list screen that creates one DefaultListViewHolder per row and hands
 * every holder the same listClicked relay. The activity subscribes to that relay to learn which
 * list was chosen.
 */
package ch.evtevex.bring.activities.settings.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The Adapter responsible for connecting data with the corresponding position in the list at the Activity-Screen [BringChangeDefaultListActivity]
 */
internal class BringChangeDefaultListAdapter :
		BringBaseRecyclerViewAdapter() {

	/**
	 * Shared by all holders; as a PublishRelay it never terminates, and it emits only to
	 * subscribers present at the time of a click.
	 */
	val listClicked: PublishRelay<BringUserList> = PublishRelay.create()

	override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
		when (itemViewType) {
			// Only view type 0 is bound; a cell with any other type leaves its holder unchanged.
			0 ->
				(holder as DefaultListViewHolder).render(cell as DefaultListCell)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType is ignored here, so every row uses the same layout and holder.
		return DefaultListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_bring_simple_list_item, parent, false), listClicked, parent)
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
	}

}
