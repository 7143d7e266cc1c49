package ch.evtevex.bring.homeview.common.viewholders

import android.view.View

import ch.evtevex.bring.homeview.common.BringViewItemState

/**
 * Click on a recently item.
 */
data class RecentlyItemClickedEvent(
        val view: View,
        val itemViewState: BringViewItemState,
        val recentlyInEditMode: Boolean,
        val isSelectedToRemove: Boolean
) : BringItemEvent()
