/*
 * Sends a notification-sent tracking event after a reaction request returns. It uses the
 * notification type's API identifier from the pressed intent and tracks whatever result arrives,
 * including Failure values.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnReactionPressed
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

internal class NotificationReactionTracker(
   private val interactor: BringListActivitystreamInteractor,
   private val reactionIntent: OnReactionPressed
) : Consumer<NetworkResult<*>> {
   override fun accept(it: NetworkResult<*>) {
      // The cast expects a Reaction.Notification. ReactionPressedHandler attaches this tracker
      // only in the Notification branch, and other reactions would throw ClassCastException.
      interactor.trackingManager.userBehaviorTracker.trackListActivityStreamNotificationSent(
         (reactionIntent.reactionEvent.reaction as Reaction.Notification).type.identifier.apiIdentifier
      )
   }
}
