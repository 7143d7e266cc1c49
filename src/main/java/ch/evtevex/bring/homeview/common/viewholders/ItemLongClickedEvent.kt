/*
 * Carries the long-pressed view and its item state as a BringItemEvent for long-click handling.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View
import ch.evtevex.bring.homeview.common.BringViewItemState

data class ItemLongClickedEvent(
    val view: View,
    val itemViewState: BringViewItemState,
) : BringItemEvent()
