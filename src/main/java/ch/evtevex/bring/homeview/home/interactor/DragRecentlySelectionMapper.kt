/*
 * Maps each recently-edit drag event to a SelectRecentlyItemReducer with the event's item and
 * to-remove flag, and true as the third argument, where the tap selections in ItemEventMapper pass
 * false.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.homeview.home.reducer.SelectRecentlyItemReducer

import io.reactivex.rxjava3.functions.Function

internal object DragRecentlySelectionMapper : Function<Any, Any> {
    override fun apply(t: Any): Any =
        (t as RecentlyEditDragEvent).let { event ->
            SelectRecentlyItemReducer(event.bringItem, event.selectedToRemove, true)
        }
}
