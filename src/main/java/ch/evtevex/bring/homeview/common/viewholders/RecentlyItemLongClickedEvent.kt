/*
 * Carries a long click on a recently item, with its view, item state, edit-mode flag and adapter
 * position.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View

import ch.evtevex.bring.homeview.common.BringViewItemState

data class RecentlyItemLongClickedEvent(
		val view: View,
		val itemViewState: BringViewItemState,
		val recentlyInEditMode: Boolean,
		val adapterPosition: Int
) : BringItemEvent()
