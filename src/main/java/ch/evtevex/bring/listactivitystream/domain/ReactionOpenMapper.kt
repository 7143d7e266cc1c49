/*
 * Turns each press on an entry's reaction button into a reducer that toggles that entry's reaction
 * view.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer
import ch.evtevex.bring.listactivitystream.presentation.ListActivitystreamToggleReactionViewReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnReactionOpenPressed
import io.reactivex.rxjava3.functions.Function

/** Opening (or closing) the reactions of an entry. */
internal class ReactionOpenMapper(private val interactor: BringListActivitystreamInteractor) :
   Function<OnReactionOpenPressed, BringListActivitystreamReducer> {
   /**
    * A new reducer is built per press, keyed by the pressed module's uuid and carrying the
    * interactor's tracking manager. The mapper keeps no state of its own.
    */
   override fun apply(pressed: OnReactionOpenPressed): BringListActivitystreamReducer =
      ListActivitystreamToggleReactionViewReducer(pressed.moduleUuid, interactor.trackingManager)
}
