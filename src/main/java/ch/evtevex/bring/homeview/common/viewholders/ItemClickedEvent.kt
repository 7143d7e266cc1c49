/*
 * Carries the clicked view and its item state as a BringItemEvent.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View
import ch.evtevex.bring.homeview.common.BringViewItemState

data class ItemClickedEvent(
    val view: View,
    val itemViewState: BringViewItemState
) : BringItemEvent()
