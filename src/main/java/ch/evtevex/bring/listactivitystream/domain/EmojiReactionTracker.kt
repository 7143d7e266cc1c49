/*
 * Sends an emoji-sent tracking event after a reaction request returns. It uses the emoji's name
 * from the pressed intent and ignores the result it receives, so a Failure value emitted as a
 * success is tracked as well.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnReactionPressed
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

internal class EmojiReactionTracker(
   private val interactor: BringListActivitystreamInteractor,
   private val reactionIntent: OnReactionPressed
) : Consumer<NetworkResult<*>> {
   override fun accept(it: NetworkResult<*>) {
      // The cast expects an EmojiReaction. ReactionPressedHandler attaches this tracker only in
      // that branch, and any other reaction would throw ClassCastException.
      interactor.trackingManager.userBehaviorTracker.trackListActivityStreamEmojiSent(
         (reactionIntent.reactionEvent.reaction as Reaction.EmojiReaction).name
      )
   }
}
