/*
 * Handles a pressed reaction by posting it to the notification service. An emoji reaction becomes
 * a list activity stream reaction request, and a notification reaction becomes one of four list
 * notification requests. The returned stream first emits ProgressBarReducer, then a toast reducer
 * telling whether the post succeeded. After each response the matching tracker runs.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.core.notifications.model.BringListActivitystreamModuleType
import ch.evtevex.bring.core.notifications.model.BringListActivitystreamReaction
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.core.notifications.rest.retrofit.request.BringNotificationRequest
import ch.evtevex.bring.core.notifications.rest.retrofit.request.ListActivitystreamReactionPayload
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer
import ch.evtevex.bring.listactivitystream.presentation.ProgressBarReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnReactionPressed
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ReactionPressedHandler(private val interactor: BringListActivitystreamInteractor) :
   Function<OnReactionPressed, Observable<BringListActivitystreamReducer>> {

   /**
    * Everything except the network call runs synchronously here. Ordinals or notification types
    * that have no mapping throw NoWhenBranchMatchedException from apply itself, not through the
    * returned Observable.
    */
   override fun apply(pressedIntent: OnReactionPressed): Observable<BringListActivitystreamReducer> {
      val reactionEvent = pressedIntent.reactionEvent
      val listUuid = pressedIntent.listUuid
      val reaction = reactionEvent.reaction
      val notificationManager = interactor.notificationManager

      val reactionResponse = when (reaction) {
         is Reaction.EmojiReaction -> {
            // module types and emoji reactions are mapped by their declaration order
            val moduleType = when (reactionEvent.moduleType.ordinal) {
               0 -> BringListActivitystreamModuleType.LIST_ITEMS_ADDED
               1 -> BringListActivitystreamModuleType.LIST_ITEMS_REMOVED
               2 -> BringListActivitystreamModuleType.LIST_ITEMS_CHANGED
               else -> throw NoWhenBranchMatchedException()
            }
            // Example: a reaction with ordinal 3 gives HEART. Only ordinals 0 to 3 are mapped.
            val reactionType = when (reaction.ordinal) {
               0 -> BringListActivitystreamReaction.MONOCLE
               1 -> BringListActivitystreamReaction.THUMBS_UP
               2 -> BringListActivitystreamReaction.DROOLING
               3 -> BringListActivitystreamReaction.HEART
               else -> throw NoWhenBranchMatchedException()
            }
            val senderUuid = notificationManager.userSettings.nordaDexUserPublicUuid()
            // The post needs a list uuid and a sender uuid that are both non-null and non-blank.
            // Otherwise no request is made and a GenericException failure is emitted instead,
            // which later turns into an unsuccessful toast.
            val response = if (!listUuid.isNullOrBlank() && !senderUuid.isNullOrBlank()) {
               notificationManager.notificationService.postNotification(
                  listUuid,
                  BringNotificationRequest.ListActivitystreamReaction(
                     senderUuid,
                     reactionEvent.receiverUuid,
                     ListActivitystreamReactionPayload(reactionEvent.moduleId, moduleType.apiValue, reactionType.apiValue)
                  )
               )
            } else {
               Single.just(NetworkResult.Failure.GenericException(NullPointerException("user uuid or list uuid is null")))
            }
            // doOnSuccess runs for every emitted value, including the GenericException failure
            // built above, so that case is tracked too.
            response.doOnSuccess(EmojiReactionTracker(interactor, pressedIntent))
         }
         is Reaction.Notification -> {
            val notificationType = reaction.type
            val senderUuid = notificationManager.userSettings.nordaDexUserPublicUuid()
            val response = if (!listUuid.isNullOrBlank() && !senderUuid.isNullOrBlank()) {
               // Only GoingShopping, ChangedList, ShoppingDone and UrgentItemRequest are mapped.
               // Any other type throws before a request is posted.
               val request: BringNotificationRequest = when (notificationType) {
                  BringUserNotificationType.ListNotification.GoingShopping -> BringNotificationRequest.GoingShopping(senderUuid)
                  BringUserNotificationType.ListNotification.ChangedList -> BringNotificationRequest.ListChanged(senderUuid)
                  BringUserNotificationType.ListNotification.ShoppingDone -> BringNotificationRequest.ShoppingDone(senderUuid)
                  // Urgent requests from this path are sent with an empty list.
                  BringUserNotificationType.ListNotification.UrgentItemRequest -> BringNotificationRequest.UrgentMessage(senderUuid, emptyList())
                  else -> throw NoWhenBranchMatchedException()
               }
               notificationManager.notificationService.postNotification(listUuid, request)
            } else {
               Single.just(NetworkResult.Failure.GenericException(NullPointerException("user uuid or list uuid is null")))
            }
            response.doOnSuccess(NotificationReactionTracker(interactor, pressedIntent))
         }
      }.toObservable()

      // concatArray subscribes to the reaction response only after ProgressBarReducer has been
      // emitted, so the progress state always comes before the toast.
      return Observable.concatArray(
         Observable.just(ProgressBarReducer),
         reactionResponse.map(ReactionResultToastMapper)
      )
   }
}
