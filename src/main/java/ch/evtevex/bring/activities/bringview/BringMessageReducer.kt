/*
 * Folds an optional message into the view state. A non-null message is mapped with the default
 * locale into a message state and its cell. A null message clears any message state, message cell
 * and pending view event; when none is present, the previous state is returned unchanged.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.misc.messages.mapBringMessageViewModel
import ch.evtevex.bring.misc.model.messages.BringMessage

import java.util.Locale

import timber.log.Timber

internal class BringMessageReducer(private val message: BringMessage?) : BringViewStateReducer {

  override fun reduce(previous: BringViewState): BringViewState {
    var state = previous

    when {
      message != null -> {
        val bringMessageViewModel = mapBringMessageViewModel(
            message = message,
            locale = Locale.getDefault())
        Timber.i("created message from local $bringMessageViewModel")

        val messageState = BringViewMessageState(
            bringMessageViewModel,
            bringMessageViewModel.type)

        state = previous.copy(
            messageState = messageState,
            mainViewCellHolder = previous.mainViewCellHolder.copy(
                messageCell = getMessageHolder(messageState)
            ))
      }
      // Clears only when something is shown, so repeated null messages keep returning the same
      // state object.
      previous.mainViewCellHolder.messageCell != null || previous.messageState != null -> {
        state = previous.copy(
            messageState = null,
            viewEvent = null,
            mainViewCellHolder =
            previous.mainViewCellHolder.copy(messageCell = null))
      }
    }

    return state
  }
}
