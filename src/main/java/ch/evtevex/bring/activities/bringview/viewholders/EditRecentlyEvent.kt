/*
 * Events for editing the recently section: enter edit mode, remove the items of a given section
 * state, or cancel.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import ch.evtevex.bring.activities.bringview.BringViewRecentlySectionState

sealed class EditRecentlyEvent {
    object Edit : EditRecentlyEvent()
    data class RemoveItems(val recentlySectionState: BringViewRecentlySectionState) : EditRecentlyEvent()
    object Cancel : EditRecentlyEvent()
}
