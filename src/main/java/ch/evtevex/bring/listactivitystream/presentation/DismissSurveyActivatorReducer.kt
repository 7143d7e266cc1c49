/*
 * Reduces the activity stream screen state so that a Timeline state stops showing the survey
 * activator and keeps all its other fields, while any other state is returned unchanged.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

object DismissSurveyActivatorReducer : BringListActivitystreamReducer {

  override fun reduce(oldState: BringListActivitystreamScreenState) = when (oldState) {
    is BringListActivitystreamScreenState.Timeline -> {
      oldState.copy(
        hasToShowSurveyActivator = false
      )
    }
    else -> oldState
  }
}
