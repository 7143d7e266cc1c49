/*
 * Shows the edit controls of the recently section and turns their clicks into EditRecentlyEvent
 * values on a shared relay. Render stores the latest section state and switches between the Edit
 * button and the Cancel/Remove pair based on the editing flag. The Remove click reads that stored
 * state, so it emits nothing until render has run at least once.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View
import android.widget.Button

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewRecentlyButtonsCell
import ch.evtevex.bring.activities.bringview.BringViewRecentlySectionState
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

class BringEditRecentlyButtonsViewHolder(override val containerView: View, recentlyEditEvent: PublishRelay<EditRecentlyEvent>) :
		BringBaseViewHolder<BringViewRecentlyButtonsCell>(containerView), LayoutContainer {
	private var recentlySectionState: BringViewRecentlySectionState? = null

	init {
		// Each button stream is debounced by 150 ms, so a burst of taps reaches the relay only as
		// its last event.
		addDisposable(containerView.findViewById<Button>(R.id.btnRecentlyEdit).clicks()
				.map { EditRecentlyEvent.Edit }
				.debounce(150, TimeUnit.MILLISECONDS)
				.subscribe(recentlyEditEvent))

		addDisposable(containerView.findViewById<Button>(R.id.btnRecentlyCancel).clicks()
				.map { EditRecentlyEvent.Cancel }
				.debounce(150, TimeUnit.MILLISECONDS)
				.subscribe(recentlyEditEvent))

		// The filter guards the non-null assertion in the map below. The map reads the field at
		// click time, so it uses whatever state render stored most recently.
		addDisposable(containerView.findViewById<Button>(R.id.btnRecentlyRemove).clicks()
				.filter { recentlySectionState != null }
				.map { EditRecentlyEvent.RemoveItems(recentlySectionState!!) }
				.debounce(150, TimeUnit.MILLISECONDS)
				.subscribe(recentlyEditEvent))
	}

	override fun render(cellItem: BringViewRecentlyButtonsCell, payloads: List<Any>) {
		val viewState = cellItem.cellItem
		recentlySectionState = viewState

		val position: Int = adapterPosition

		if (viewState.editing) {
			containerView.findViewById<Button>(R.id.btnRecentlyEdit).visibility = View.GONE
			containerView.findViewById<Button>(R.id.btnRecentlyCancel).visibility = View.VISIBLE
			containerView.findViewById<Button>(R.id.btnRecentlyRemove).visibility = View.VISIBLE
			// Remove is enabled only while at least one item is selected.
			containerView.findViewById<Button>(R.id.btnRecentlyRemove).isEnabled = viewState.selectedItemUuids.isNotEmpty()
		} else {
			containerView.findViewById<Button>(R.id.btnRecentlyEdit).visibility = View.VISIBLE
			containerView.findViewById<Button>(R.id.btnRecentlyCancel).visibility = View.GONE
			containerView.findViewById<Button>(R.id.btnRecentlyRemove).visibility = View.GONE
		}
	}
}
