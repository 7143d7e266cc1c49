/*
 * Lists the activity stream screen's user intents as data classes nested in one sealed interface,
 * and each of them implements UserIntent.
 */
package ch.evtevex.bring.listactivitystream.presentation.model

import ch.evtevex.bring.base.mvi.UserIntent

sealed interface BringListActivitystreamUserIntent {

  data class OnDataLoad(val listUuid: String) : UserIntent
  data class OnDataReLoad(val listUuid: String) : UserIntent
  data class OnReactionOpenPressed(val moduleUuid: String) : UserIntent

  data class OnReactionPressed(val listUuid: String, val reactionEvent: ReactionEvent) : UserIntent
  /**
   * This is an object because dismissing the toast carries no data.
   */
  data object OnToastDismissed : UserIntent
}
