/*
 * Turns event streams from a list-members screen into reducer objects for the screen's state, or
 * into fixed labels, by chaining the private mapper and consumer classes below inside Rx
 * pipelines. Each public method takes an Observable and returns a new one that does nothing until
 * a caller subscribes. Network and store calls run on RxJava's computation scheduler, and results
 * are delivered on the Android main thread. Most edit flows share the activity held by navigator:
 * a consumer shows its progress dialog before the request, and a later step dismisses it once the
 * request succeeds. An error from any inner Single ends the returned Observable, so no later
 * events are handled on that subscription.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUserListAccessor
import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.core.notifications.rest.manager.BringNotificationManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.tracking.model.BringBehaviourEvent
import ch.evtevex.bring.tracking.model.trackBehaviourEvent
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.work.BringInstanceIdRegistrationWorker
import ch.evtevex.bring.work.BringWorkManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Created by injection. Every inner class reads the managers and the navigator's activity from
 * this instance, so the activity must still be alive whenever a pipeline step touches it.
 */
class BringListMembersInteractor @Inject constructor(
		val usersManager: BringUsersManager,
		val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
		val userBehaviourTracker: BringUserBehaviourTracker,
		val listsManager: BringListsManager,
		val userSettings: BringUserSettings,
		val workManager: BringWorkManager,
		val navigator: BringListMembersNavigator,
		val notificationManager: BringNotificationManager,
		val invitationManager: BringInvitationManager,
		val urgentMessagePlaceholder: String
) {

	/**
	 * Maps each emitted initial data synchronously to a load reducer that is built only from
	 * locally stored users and list status.
	 */
	fun loadInitialData(initialData: Observable<ListMemberInitialData>): Observable<ListMembersInitialLoadReducer> =
			initialData.subscribeOn(Schedulers.computation())
					.map(InitialDataMapper())
					.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Syncs the list first and then loads invitations. flatMapSingle does not keep order, so if
	 * two initial-data events overlap, their reducers may arrive in either order.
	 */
	fun loadInvitations(initialData: Observable<ListMemberInitialData>): Observable<ListMemberInvitationsRefreshedReducer> =
			initialData.subscribeOn(Schedulers.computation())
					.flatMapSingle(LoadInvitationsSyncMapper())
					.flatMapSingle(LoadInvitationsMapper())
					.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Navigation happens as a side effect, and the emitted value is always the same label,
	 * whatever list uuid came in.
	 */
	fun inviteMoreMembers(inviteMoreMembersEvent: Observable<String>): Observable<String> =
			inviteMoreMembersEvent.subscribeOn(Schedulers.computation())
					.doOnNext(InviteMoreMembersConsumer())
					.map(InviteMoreMembersTitleMapper)
					.observeOn(AndroidSchedulers.mainThread())

	fun revokeInvitation(revokeInvitationEvents: Observable<ListMemberEditEvent>): Observable<ListMemberInvitationsRefreshedReducer> =
			revokeInvitationEvents.subscribeOn(Schedulers.computation())
					.doOnNext(RevokeInvitationProgressConsumer())
					.flatMapSingle(RevokeInvitationMapper())
					.observeOn(AndroidSchedulers.mainThread())

	fun inviteUser(inviteUserEvents: Observable<ListMemberEditEvent>): Observable<ListMemberInvitationsRefreshedReducer> =
			inviteUserEvents.subscribeOn(Schedulers.computation())
					.doOnNext(InviteUserProgressConsumer())
					.flatMapSingle(InviteUserSendMapper())
					.observeOn(AndroidSchedulers.mainThread())

	/**
	 * The dismiss step comes after observeOn, so the progress dialog is dismissed on the main
	 * thread after the reducer is built.
	 */
	fun removeUser(removeUserEvents: Observable<ListMemberEditEvent>): Observable<BringListMembersReducer> =
			removeUserEvents.subscribeOn(Schedulers.computation())
					.doOnNext(RemoveUserProgressConsumer())
					.flatMapSingle(RemoveUserMapper())
					.map(RemoveUserReducerMapper())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnNext(RemoveUserDismissConsumer())

	/**
	 * The progress dialog is shown only for ENABLE_PUSH, but the dismiss consumer runs for every
	 * warning event, whatever its action.
	 */
	fun actionOnWarningMessageClicked(warningActionEvents: Observable<ListMemberWarningEvent>): Observable<RemoveNotificationsWarningReducer> =
			warningActionEvents.subscribeOn(Schedulers.computation())
					.doOnNext(WarningActionConsumer())
					.map(WarningRemoveNotificationsMapper())
					.doOnNext(WarningRemoveNotificationsConsumer())
					.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Analytics and the progress dialog run on the main thread, and the request runs on the
	 * computation scheduler. The result
	 * and error handlers come after observeOn(mainThread), so toasts and finish() run on the main
	 * thread.
	 */
	fun sendNotification(data: Observable<ListMemberNotificationEvent>): Observable<String> =
			data.observeOn(AndroidSchedulers.mainThread())
					.doOnNext(SendNotificationConsumer())
					.observeOn(Schedulers.computation())
					.flatMapSingle(SendNotificationRequestMapper())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnNext(SendNotificationResultConsumer())
					.doOnError(SendNotificationErrorConsumer())
					.map(SendNotificationLabelMapper)

	/**
	 * The user uuid is read through the notification manager's settings, while the list uuid below
	 * comes from this interactor's own settings.
	 */
	private fun nordaDexUserUuid(): String? = notificationManager.userSettings.nordaDexUserPublicUuid()

	private fun nordaDexListUuid(): String? = userSettings.nordaDexListUuid()

	/**
	 * The sync must succeed before invitations are loaded, so the members read in the next step
	 * reflect the refreshed list. If the sync fails, the stream errors and no reducer is emitted.
	 */
	private inner class LoadInvitationsSyncMapper : Function<ListMemberInitialData, Single<ListMemberInitialData>> {
		override fun apply(initialData: ListMemberInitialData): Single<ListMemberInitialData> {
			// sync the list's members, then pass the initial data on
			return usersManager.syncList(initialData.listUuid).map { initialData }
		}
	}

	/**
	 * The invitations come from the network. The sorted members and the known users are read from
	 * usersManager at the moment the invitations arrive, not when the event was emitted.
	 */
	private inner class LoadInvitationsMapper : Function<ListMemberInitialData, Single<ListMemberInvitationsRefreshedReducer>> {
		override fun apply(initialData: ListMemberInitialData): Single<ListMemberInvitationsRefreshedReducer> {
			return invitationManager.loadInvitationsForList(initialData.listUuid)
					.map { invitations ->
						ListMemberInvitationsRefreshedReducer(
								invitations,
								usersManager.getUsersForListSortedWithMeFirst(initialData.listUuid),
								usersManager.allUsers)
					}
		}
	}

	/**
	 * Only ENABLE_PUSH has a side effect here. It schedules the instance-id registration worker
	 * under a fixed name with no input data. Any other action passes through unchanged.
	 */
	private inner class WarningActionConsumer : Consumer<ListMemberWarningEvent> {
		override fun accept(listMemberWarningEvent: ListMemberWarningEvent) {
			if (listMemberWarningEvent.action == ListMemberWarningAction.ENABLE_PUSH) {
				navigator.activity.showProgressDialog()
				workManager.scheduleImmediateNetworkWork(
						"bring-job-instance-id-registration-job",
						BringInstanceIdRegistrationWorker::class.java,
						emptyMap())
			}
		}
	}

	/**
	 * Rebuilds the member list and the current user from the local stores, so the warning reducer
	 * reflects whatever state the stores hold after the action.
	 */
	private inner class WarningRemoveNotificationsMapper : Function<ListMemberWarningEvent, RemoveNotificationsWarningReducer> {
		override fun apply(listMemberWarningEvent: ListMemberWarningEvent): RemoveNotificationsWarningReducer =
				RemoveNotificationsWarningReducer(
						usersManager.getUsersForListSortedWithMeFirst(listMemberWarningEvent.listUuid),
						usersManager.localUserStore.me)
	}

	private inner class WarningRemoveNotificationsConsumer : Consumer<RemoveNotificationsWarningReducer> {
		override fun accept(r: RemoveNotificationsWarningReducer) {
			navigator.activity.dismissProgressDialog()
		}
	}

	/**
	 * An anonymous user is sent to the profile screen instead of the share flow. Everyone else
	 * gets the share-list deeplink intent, launched through the activity's intent launcher with
	 * LIST_MEMBERS as the source.
	 */
	private inner class InviteMoreMembersConsumer : Consumer<String> {
		override fun accept(listUuid: String) {
			if (usersManager.localUserStore.myselfIsAnonymous()) {
				OnboardingNavigationActivity.goToUserProfileScreen(navigator.activity, false, false)
			} else {
				val bringShareListIntent = BringDeeplinkIntents
						.createShareListIntent(listUuid, BringInvitationSource.LIST_MEMBERS)
				navigator.activity.intentLauncher.launch(bringShareListIntent)
			}
		}
	}

	/**
	 * Returns the same constant for every input, so subscribers only learn that an invite action
	 * happened.
	 */
	private object InviteMoreMembersTitleMapper : Function<String, String> {
		override fun apply(listUuid: String): String = "Invite Users"
	}

	/**
	 * Runs before the request, so the dialog is visible and the behaviour event is tracked even if
	 * sending later fails.
	 */
	private inner class InviteUserProgressConsumer : Consumer<ListMemberEditEvent> {
		override fun accept(listMemberEditEvent: ListMemberEditEvent) {
			navigator.activity.showProgressDialog()
			userBehaviourTracker.trackBehaviourEvent(BringBehaviourEvent.ShoppingListEvent.ListInviteSentFromOtherList)
		}
	}

	/**
	 * setOfNotNull gives a one-element set for a present email and an empty set for a null one,
	 * and the request is sent in both cases. After the send succeeds, the invitations are reloaded
	 * so the reducer includes the new invitation. The dialog is dismissed on the main thread only
	 * on success.
	 */
	private inner class InviteUserSendMapper : Function<ListMemberEditEvent, Single<ListMemberInvitationsRefreshedReducer>> {
		override fun apply(listMemberEditEvent: ListMemberEditEvent): Single<ListMemberInvitationsRefreshedReducer> {
			//send invite for emailAddress
			val listUuid = listMemberEditEvent.listUuid
			return invitationManager.sendInvitation(
					listUuid,
					setOfNotNull(listMemberEditEvent.memberEmail),
					BringInvitationSource.LIST_MEMBERS)
					.flatMap { invitationManager.loadInvitationsForList(listUuid) }
					.map { invitations ->
						ListMemberInvitationsRefreshedReducer(
								invitations,
								usersManager.getUsersForListSortedWithMeFirst(listUuid),
								usersManager.allUsers)
					}
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess { navigator.activity.dismissProgressDialog() }
		}
	}

	private inner class RevokeInvitationProgressConsumer : Consumer<ListMemberEditEvent> {
		override fun accept(listMemberEditEvent: ListMemberEditEvent) {
			navigator.activity.showProgressDialog()
		}
	}

	/**
	 * The invitation uuid is force-unwrapped. A null value throws inside apply, and Rx turns that
	 * into an error that ends the revoke stream before any request is made. On success, the
	 * invitations are reloaded and the dialog is dismissed on the main thread.
	 */
	private inner class RevokeInvitationMapper : Function<ListMemberEditEvent, Single<ListMemberInvitationsRefreshedReducer>> {
		override fun apply(listMemberEditEvent: ListMemberEditEvent): Single<ListMemberInvitationsRefreshedReducer> {
			val listUuid = listMemberEditEvent.listUuid
			return invitationManager.declineInvitation(listMemberEditEvent.invitationUuid!!)
					.flatMap { invitationManager.loadInvitationsForList(listUuid) }
					.map { invitations ->
						ListMemberInvitationsRefreshedReducer(
								invitations,
								usersManager.getUsersForListSortedWithMeFirst(listUuid),
								usersManager.allUsers)
					}
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess { navigator.activity.dismissProgressDialog() }
		}
	}

	/**
	 * Reads the list status straight from the list DAO with the same list uuid. No network call is
	 * made, so this reducer is ready before the invitation sync finishes.
	 */
	private inner class InitialDataMapper : Function<ListMemberInitialData, ListMembersInitialLoadReducer> {
		override fun apply(initialData: ListMemberInitialData): ListMembersInitialLoadReducer {
			val users = usersManager.getUsersForListSortedWithMeFirst(initialData.listUuid)
			val allKnownUsers = usersManager.allUsers
			val listStatus = listsManager.localListStore.bringListDao.nordaDexListStatus(initialData.listUuid)
			return ListMembersInitialLoadReducer(initialData.withNotifications, users, initialData.listUuid, allKnownUsers, listStatus)
		}
	}

	private inner class RemoveUserProgressConsumer : Consumer<ListMemberEditEvent> {
		override fun accept(listMemberEditEvent: ListMemberEditEvent) {
			navigator.activity.showProgressDialog()
		}
	}

	/**
	 * The backend removal is called with the current user's identifier and the removed member's
	 * public uuid. Only after it succeeds are the list's members reloaded from the local user
	 * store, so the emitted accessor excludes the removed member.
	 */
	private inner class RemoveUserMapper : Function<ListMemberEditEvent, Single<BringUserListAccessor>> {
		override fun apply(listMemberEditEvent: ListMemberEditEvent): Single<BringUserListAccessor> {
			// contact backend & remove
			return listsManager.localListStore.bringListService.removeFromBringList(
					listMemberEditEvent.listUuid,
					userSettings.userIdentifier,
					listMemberEditEvent.memberPublicUserUuid
			).flatMap { usersManager.localUserStore.loadUsersForList(listMemberEditEvent.listUuid) }
		}
	}

	/**
	 * Uses the reloaded accessor's members together with all known users, and returns the result
	 * typed as the base reducer.
	 */
	private inner class RemoveUserReducerMapper : Function<BringUserListAccessor, BringListMembersReducer> {
		override fun apply(userListAccessor: BringUserListAccessor): BringListMembersReducer {
			return BringListMembersChangedReducer(
					userListAccessor.members,
					usersManager.allUsers)
		}
	}

	private inner class RemoveUserDismissConsumer : Consumer<BringListMembersReducer> {
		override fun accept(r: BringListMembersReducer) {
			navigator.activity.dismissProgressDialog()
		}
	}

	/**
	 * Runs on the main thread because of the first observeOn in sendNotification. Only an urgent
	 * message with a non-blank article name stores that name in preferences and tracks the urgent
	 * event. For example, URGENT_MESSAGE with a blank article name falls into the else branch and
	 * tracks SendNotification with the value URGENT_MESSAGE.
	 */
	private inner class SendNotificationConsumer : Consumer<ListMemberNotificationEvent> {
		override fun accept(data: ListMemberNotificationEvent) {
			firebaseAnalyticsTracker.trackGAEvent("SendNotification", data.notificationType.name, null)
			navigator.activity.showProgressDialog()

			if (data.notificationType == BringNotificationType.URGENT_MESSAGE &&
					data.articleName.isNotNullOrBlank()) {
				notificationManager.notificationPreferences.preferences.writeStringPreference(
						"urgent-message-article-name", data.articleName)
				userBehaviourTracker.trackBehaviourEvent(
						BringBehaviourEvent.ShoppingListEvent.SendNotificationUrgent("SendNotificationUrgent", data.articleName))
			} else {
				userBehaviourTracker.trackBehaviourEvent(
						BringBehaviourEvent.ShoppingListEvent.SendNotification("SendNotification", data.notificationType.name))
			}
		}
	}

	/**
	 * A missing or blank list or user uuid does not throw. It becomes a Failure value, so the
	 * result consumer handles it like any failed request: it shows an error toast and finishes the
	 * activity. A null article name becomes an empty item list.
	 */
	private inner class SendNotificationRequestMapper : Function<ListMemberNotificationEvent, Single<out NetworkResult<*>>> {
		override fun apply(data: ListMemberNotificationEvent): Single<out NetworkResult<*>> {
			val bringListUuid = nordaDexListUuid()
			val bringUserPublicUuid = nordaDexUserUuid()
			return when {
				bringListUuid.isNullOrBlank() || bringUserPublicUuid.isNullOrBlank() ->
					Single.just(NetworkResult.Failure.GenericException(NullPointerException("user uuid or list uuid is null")))
				else -> {
					val type = data.notificationType.name
					val items = listOfNotNull(data.articleName)
					notificationManager.notificationService
							.sendNotification(bringListUuid, type, items, bringUserPublicUuid)
				}
			}
		}
	}

	/**
	 * Success and Failure both end by dismissing the dialog and finishing the activity, so the
	 * screen closes whatever the outcome; only the toast differs.
	 */
	private inner class SendNotificationResultConsumer : Consumer<NetworkResult<*>> {
		override fun accept(result: NetworkResult<*>) {
			when (result) {
				is NetworkResult.Success<*> -> {
					navigator.activity.showToastDialog(
							ToastDialogType.RADISH_SUCCESS,
							navigator.activity.getString(R.string.LIST_NOTIFICATION_SENT))
					Timber.i("notification successful")
				}
				is NetworkResult.Failure -> {
					Timber.e(result.throwable, "notification error")
					navigator.activity.showToastDialog(ToastDialogType.RADISH_ERROR)
				}
			}
			navigator.activity.dismissProgressDialog()
			navigator.activity.finish()
		}
	}

	/**
	 * Handles errors that escape as throwables rather than as Failure values. doOnError does not
	 * swallow the error, so the stream still terminates after the activity finishes.
	 */
	private inner class SendNotificationErrorConsumer : Consumer<Throwable> {
		override fun accept(throwable: Throwable) {
			Timber.e(throwable, "notification error")
			navigator.activity.showToastDialog(ToastDialogType.RADISH_ERROR)
			navigator.activity.dismissProgressDialog()
			navigator.activity.finish()
		}
	}

	/**
	 * The result is discarded. Every completed request emits the same label.
	 */
	private object SendNotificationLabelMapper : Function<NetworkResult<*>, String> {
		override fun apply(result: NetworkResult<*>): String = "SendNotification"
	}
}
