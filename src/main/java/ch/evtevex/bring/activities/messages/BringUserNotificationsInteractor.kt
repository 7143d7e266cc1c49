/*
 * Wires two Rx pipelines for the list-notification screen. The first turns a list uuid into a
 * reducer built from local user and list data. The second sends the chosen notification and
 * reports the outcome. Each step is a small Function or Consumer that holds a reference back to
 * this interactor and reaches the managers, trackers, settings and navigator through its public
 * properties. A send runs tracking and the progress dialog first, then the request, then a result
 * or error consumer that shows a toast, dismisses the dialog and finishes the navigator's
 * activity, and finally maps the result to a fixed key.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.core.notifications.rest.manager.BringNotificationManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.tracking.model.BringBehaviourEvent
import ch.evtevex.bring.tracking.model.trackBehaviourEvent
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

import javax.inject.Inject

/**
 * Every dependency is a public property because the nested step classes read them through the
 * interactor reference. The interactor keeps no other state.
 */
class BringUserNotificationsInteractor @Inject constructor(
        val usersManager: BringUsersManager,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val userBehaviourTracker: BringUserBehaviourTracker,
        val listsManager: BringListsManager,
        val userSettings: BringUserSettings,
        val navigator: BringUserNotificationsNavigator,
        val notificationManager: BringNotificationManager) {

    /**
     * The local stores are read on the computation scheduler; the reducer is delivered on the main
     * thread.
     */
    fun loadInitialData(initialData: Observable<UserNotificationsInitialData>): Observable<ListMembersInitialLoadReducer> =
            initialData.observeOn(Schedulers.computation())
                    .map(LoadInitialDataMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Tracking and the progress dialog run on the main thread before the request. The result and
     * error consumers show the toast and close the screen, also on the main thread.
     */
    fun sendNotification(notificationEvents: Observable<UserNotificationsNotificationEvent>): Observable<String> =
            notificationEvents.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(SendNotificationConsumer(this))
                    .observeOn(Schedulers.computation())
                    .flatMapSingle(SendNotificationSender(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(SendNotificationResultConsumer(this))
                    .doOnError(SendNotificationErrorConsumer(this))
                    .map(SendNotificationKey)

    /**
     * Success and failure both map to the same constant, so a subscriber learns only that a send
     * finished, not whether it worked.
     */
    object SendNotificationKey : Function<NetworkResult<*>, String> {
        override fun apply(networkResult: NetworkResult<*>): String {
            return "SendNotification"
        }
    }

    class LoadInitialDataMapper(private val interactor: BringUserNotificationsInteractor) :
            Function<UserNotificationsInitialData, ListMembersInitialLoadReducer> {

        override fun apply(initialData: UserNotificationsInitialData): ListMembersInitialLoadReducer {
            // The same list uuid from the initial data is used for the members, the list status
            // and the reducer. All three reads happen on the computation scheduler chosen in
            // loadInitialData. The members list is passed by position as usersOnList.
            return ListMembersInitialLoadReducer(interactor.usersManager.getUsersForListSortedWithMeFirst(initialData.listUuid),
                    listUuid = initialData.listUuid,
                    listStatus = interactor.listsManager.nordaDexListStatus(initialData.listUuid),
                    bringUser = interactor.usersManager.localUserStore.me)
        }
    }

    class SendNotificationConsumer(
            private val interactor: BringUserNotificationsInteractor) : Consumer<UserNotificationsNotificationEvent> {

        override fun accept(notificationEvent: UserNotificationsNotificationEvent) {
            // The analytics label is the notification type's api identifier, and the third
            // argument is passed as null.
            interactor.firebaseAnalyticsTracker.trackGAEvent("SendNotification", notificationEvent.notificationType.identifier.apiIdentifier, null)

            // The dialog is opened before the request starts and is closed only by the result or
            // error consumer.
            interactor.navigator.activity.showProgressDialog()

            // An urgent request is tracked with its article name only when that name is not blank.
            // Otherwise the generic event is sent with the type's api identifier.
            if (notificationEvent.notificationType == BringUserNotificationType.ListNotification.UrgentItemRequest
                    && notificationEvent.articleName.isNotNullOrBlank()) {
                interactor.userBehaviourTracker.trackBehaviourEvent(BringBehaviourEvent.ShoppingListEvent.SendNotificationUrgent("SendNotificationUrgent",
                        notificationEvent.articleName))
            } else {
                interactor.userBehaviourTracker.trackBehaviourEvent(BringBehaviourEvent.ShoppingListEvent.SendNotification("SendNotification",
                        notificationEvent.notificationType.identifier.apiIdentifier))
            }
        }
    }

    /**
     * Because flatMapSingle subscribes to each Single as its event arrives, a second event sent
     * before the first reply starts a parallel request.
     */
    class SendNotificationSender(private val interactor: BringUserNotificationsInteractor)
        : Function<UserNotificationsNotificationEvent, Single<NetworkResult<Boolean>>> {
        override fun apply(t: UserNotificationsNotificationEvent): Single<NetworkResult<Boolean>> {
            // The target list is read from userSettings.bringListUuid, not from the uuid the
            // screen was loaded with. The article name is forwarded even when it is null.
            return interactor.notificationManager.sendListNotification(t.notificationType, interactor.userSettings.bringListUuid, t.articleName)
        }
    }

    class SendNotificationResultConsumer(private val interactor: BringUserNotificationsInteractor) : Consumer<NetworkResult<*>> {

        override fun accept(result: NetworkResult<*>) {
            // A Success shows the sent toast with its localized text. A Failure logs its throwable
            // and shows the error toast. A result that is neither shows no toast, but it still
            // closes the dialog and the screen.
            if (result is NetworkResult.Success<*>) {
                interactor.navigator.activity.showToastDialog(ToastDialogType.RADISH_SUCCESS,
                        interactor.navigator.activity.getString(R.string.LIST_NOTIFICATION_SENT))
                Timber.i("notification successful")
            } else if (result is NetworkResult.Failure) {
                Timber.e(result.throwable, "notification error")
                interactor.navigator.activity.showToastDialog(ToastDialogType.RADISH_ERROR)
            }
            // The dialog is dismissed before finish. This runs for every result, so each send ends
            // the screen.
            interactor.navigator.activity.dismissProgressDialog()
            interactor.navigator.activity.finish()
        }
    }

    /**
     * This handles errors thrown by the request Single or by an earlier step. After it runs, the
     * stream terminates, so this subscription handles no further events.
     */
    class SendNotificationErrorConsumer(private val interactor: BringUserNotificationsInteractor) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error, "notification error")
            interactor.navigator.activity.showToastDialog(ToastDialogType.RADISH_ERROR)
            interactor.navigator.activity.dismissProgressDialog()
            interactor.navigator.activity.finish()
        }
    }
}
