/*
 * Flips the reaction panel of one Timeline session, closes every other session's panel, and then
 * reports the resulting open or closed state to the tracker. States other than Timeline are
 * returned unchanged and trigger no tracking call.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager

/**
 * Opens the reactions of the session with [moduleUuid] (or closes them if already open) and closes all others.
 */
class ListActivitystreamToggleReactionViewReducer(
    val moduleUuid: String,
    val trackingManager: ListActivitystreamTrackingManager
) : BringListActivitystreamReducer {

    override fun reduce(oldState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = oldState
        // Only a Timeline holds sessions, so any other state passes through untouched.
        if (oldScreenState !is BringListActivitystreamScreenState.Timeline) {
            return oldScreenState
        }

        val toggledStream = oldScreenState.stream.copy(
            sessions = oldScreenState.stream.sessions.map { sessionContainer ->
                val currentReactions = sessionContainer.reactions
                // The matching session's isEnabled is inverted and all others are forced to false.
                // At most one panel stays open, unless several sessions share the same moduleUuid.
                val isNewEnabledState = if (sessionContainer.sessionData.moduleUuid == moduleUuid) {
                    !currentReactions.isEnabled
                } else {
                    false
                }

                // AddedItems, ChangedItems and RemovedItems each receive the same reactions copy;
                // only isEnabled changes.
                when (sessionContainer.sessionData) {
                    is ListActivitystream.Session.AddedItems -> sessionContainer.copy(
                        reactions = currentReactions.copy(isEnabled = isNewEnabledState)
                    )
                    is ListActivitystream.Session.ChangedItems -> sessionContainer.copy(
                        reactions = currentReactions.copy(isEnabled = isNewEnabledState)
                    )
                    is ListActivitystream.Session.RemovedItems -> sessionContainer.copy(
                        reactions = currentReactions.copy(isEnabled = isNewEnabledState)
                    )
                }
            }
        )

        // If the target panel was closed, it opens and "open" is tracked. If it was open, all
        // panels end up closed and "close" is tracked. An unknown moduleUuid closes everything and
        // also tracks "close".
        val isOpen = toggledStream.sessions.any { it.reactions.isEnabled }
        trackingManager.userBehaviorTracker.trackListActivityStreamReactionsToggle(if (isOpen) "open" else "close")

        return oldScreenState.copy(stream = toggledStream)
    }
}
