/*
 * Builds the list chooser screen state (a profile header, one row per user list and an optional
 * inline list activator) and renders it on the view. Full rebuilds go through refreshListChooser,
 * which computes the state on an IO thread, renders it on the main thread and stores it in
 * currentViewState. Bus events, list content updates after attachView, syncAndRefresh and refresh
 * all trigger a full rebuild. UI-only actions (showing or hiding settings, dismissing the
 * activator) instead copy currentViewState, change it and re-render without recomputing.
 * Notifications gathered from bus events persist across rebuilds and set the per-list notification
 * flags.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.bus.BringNotificationDismissedEvent
import ch.evtevex.bring.core.bus.BringLocalUsersSyncedEvent
import ch.evtevex.bring.core.bus.BringNotificationReceivedEvent
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.core.notifications.model.BringNotification
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.helpers.BringListActivator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.replace

import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class BringListChooserPresenter @Inject constructor(
		private val listContentManager: BringListContentManager,
		private val listSyncManager: BringListSyncManager,
		private val listsManager: BringListsManager,
		private val bringUserSettings: BringUserSettings,
		private val bringLocalUserStore: BringLocalUserStore,
		private val crashReporting: BringCrashReporting,
		bus: Bus,
		private val bringListActivator: BringListActivator,
		private val bringThemeManager: BringThemeManager,
		private val bringPartnersManager: BringPartnersManager,
		private val googleAnalyticsTracker: BringGoogleAnalyticsTracker) : BringNullObjectMvpBasePresenter<BringListChooserView>(bus) {
	/**
	 * Kept across rebuilds and read on each one by getUsersWithNotifications. Entries are only
	 * added when not already present by equality, and are removed one at a time on dismissal.
	 */
	private val receivedNotifications: MutableList<BringNotification> = mutableListOf()
	/**
	 * Placeholder shown until the first successful rebuild: an anonymous header with empty
	 * strings, no lists and no activator. The error handlers re-render whatever is stored here.
	 */
	private var currentViewState: BringListChooserState = BringListChooserState(
			BringProfileHeaderState(true, "", "", ""), emptyList(), null)

	/**
	 * The getter builds a new Single on each access, so each subscription recomputes from the
	 * managers and nothing runs until subscribed. Because of observeOn, the doOnSuccess render and
	 * the assignment to currentViewState happen on the main thread.
	 */
	private val refreshListChooser: Single<BringListChooserState>
		get() = Single.fromCallable {
			val toc = BringTicToc.tic()
			val allUserLists = listsManager.allUserLists
			val viewState = BringListChooserState(mapProfileHeaderViewState(), mapUserListsViewState(allUserLists),
					mapInlineListActivatorViewState())
			toc.toc("BringListChooser view state computation")
			viewState
		}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess {
					view.render(it)
					currentViewState = it
				}
				.doOnError { e -> Timber.e(e, "Refresh didn't work out") }

	@Subscribe
	fun receivedNotifications(event: BringNotificationReceivedEvent) {
		// The duplicate check means a repeated event does not add the same notification twice.
		event.notifications.forEach { notification ->
			if (!receivedNotifications.contains(notification)) {
				receivedNotifications.add(notification)
			}
		}
		refresh()
	}

	@Subscribe
	fun dismissedNotification(event: BringNotificationDismissedEvent) {
		// Removing a notification that is not stored changes nothing, but the screen is still
		// rebuilt.
		receivedNotifications.remove(event.notification)
		refresh()
	}

	@Subscribe
	fun localUsersSynced(event: BringLocalUsersSyncedEvent) {
		// The earlier subscribeOn(Schedulers.io()) inside refreshListChooser is the one nearer the
		// source, so the computation still runs on IO.
		addDisposable(refreshListChooser
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe({}, { e -> Timber.e(e, "Could not sync users") }))
	}

	override fun attachView(view: BringListChooserView) {
		super.attachView(view)

		// Each emission of list content updates starts a new rebuild through flatMapSingle. On an
		// error the last stored state is rendered again and the stream ends.
		addDisposable(listSyncManager.listContentUpdatesOfAllLists
				.flatMapSingle { syncResults -> refreshListChooser }
				.doOnError { this.view.render(currentViewState) }
				.subscribe(
						{ Timber.i("successfully synced lists") },
						{ e -> crashReporting.logAndReport(e, "failed to sync lists") },
				))
	}

	internal fun syncAndRefresh() {
		// If either the sync or the rebuild fails, the last stored state is re-rendered before the
		// error is reported.
		addDisposable(listsManager.sync()
				.flatMap { this.refreshListChooser }
				.doOnError { view.render(currentViewState) }
				.subscribe(
						{ Timber.i("successfully synced lists") },
						{ e -> crashReporting.logAndReport(e, "failed to sync lists") },
				))
	}

	internal fun removeSettingsOverlay() {
		// Changes only the local copy. A later full rebuild also produces rows with showSettings
		// false.
		currentViewState = currentViewState.copy(
				userListsView = currentViewState.userListsView.map<BringUserListView, BringUserListView> { userListView -> userListView.withHideSettings() }
		)
		view.render(currentViewState)
	}

	internal fun onShowSettings(userList: BringUserList) {
		// Only rows whose listUuid equals the given list's UUID are passed to withShowSettings.
		// Other rows keep their current settings flag.
		currentViewState = currentViewState.copy(
				userListsView = currentViewState.userListsView.replace(
						{ userListView -> userListView.listUuid == userList.listUuid },
						{ userListView -> userListView.withShowSettings() })
		)
		view.render(currentViewState)
	}

	internal fun dismissListActivator(activatorTheme: BringTheme) {
		bringListActivator.dismissedThemeActivator(activatorTheme)
		googleAnalyticsTracker.trackEvent("ListChooserActivatorDismiss", activatorTheme.key)
		// Clears the activator only in the stored state. The next rebuild reads
		// bringListActivator.activatorTheme again.
		currentViewState = currentViewState.copy(inlineListActivator = null)
		view.render(currentViewState)
	}

	internal fun refresh() {
		addDisposable(refreshListChooser
				.subscribe({ }, { e -> Timber.e(e, "Could not refresh list chooser") })
		)
	}

	private fun mapInlineListActivatorViewState(): BringInlineListActivatorState? =
			bringListActivator.activatorTheme?.let { BringInlineListActivatorState(it) }

	/**
	 * The selected row is the one whose UUID equals the stored bringListUuid. hasItems is true
	 * when the list has at least one purchase item. isSyncEnabled is false for an anonymous user.
	 */
	private fun mapUserListsViewState(userLists: List<BringUserList>): List<BringUserListView> {
		val selectedListUuid = bringUserSettings.bringListUuid
		return userLists.map { list: BringUserList ->
			val numberOfItems = listContentManager.getPurchaseItemsOfList(list.listUuid).size
			val allUsersForList = bringLocalUserStore.getAllUsersForList(list.listUuid)
			val sortedMembers: List<BringUser> = sortMembers(allUsersForList)
			val (hasNotifications, notifiedUsers) = getUsersWithNotifications(list, sortedMembers)
			BringUserListView(
					list.listUuid,
					list.listName,
					isSelected = selectedListUuid == list.listUuid,
					hasItems = numberOfItems > 0,
					numberOfItems = numberOfItems,
					showAssistantBadge = bringPartnersManager.showAssistantBadgeForList(list.listUuid),
					theme = bringThemeManager.getThemeByKey(list.listTheme).themeImage,
					members = sortedMembers,
					hasNotification = hasNotifications,
					usersWithNotification = notifiedUsers,
					showSettings = false,
					isSyncEnabled = !bringLocalUserStore.myselfIsAnonymous(),
					bringUserList = list
			)
		}
	}

	/**
	 * Returns whether any stored notification carries this list's UUID as component2. It also
	 * returns the public UUIDs of members matching any notification's component4, whichever list
	 * that notification names. Example: with notifications (A, u1) and (B, u2), list A with
	 * members u1 and u2 yields (true, {u1, u2}).
	 */
	private fun getUsersWithNotifications(userList: BringUserList,
			sortedMembers: List<BringUser>): Pair<Boolean, Set<String>> {
		val usersWithNotification = mutableSetOf<String>()
		var hasNotifications = false

		receivedNotifications
				.map { it.component2() to it.component4() }
				.forEach { (listUuid, senderPublicUuid) ->
					if (listUuid == userList.listUuid) {
						hasNotifications = true
					}
					sortedMembers
							.filter { !usersWithNotification.contains(it.publicUuid) }
							.forEach { user ->
								if (user.publicUuid == senderPublicUuid) {
									usersWithNotification.add(user.publicUuid)
								}
							}
				}
		return Pair(hasNotifications, usersWithNotification.toSet())
	}

	/**
	 * If the current user has an email, sort the members alphabetically by email and put the current user at the top.
	 * Otherwise the members keep their order.
	 *
	 * @param members List of members
	 * @return Sorted list of members
	 */
	private fun sortMembers(members: List<BringUser>): List<BringUser> {
		return if (bringUserSettings.email.isNotNullOrBlank()) {
			// The current user sorts first, the rest by email. A null email is reported here and
			// sorts before any email.
			members.sortedWith { user, user1 ->
				if (user.email == null || user1.email == null) {
					// This runs inside the comparator, so one sort can report several times.
					crashReporting.logAndReport(IllegalStateException("user with null email"), "user with null email")
				}
				when {
					// Example with own email b@x and members c@x, a@x, b@x: the result is b@x,
					// a@x, c@x.
					user.email == bringUserSettings.email -> -1
					user1.email == bringUserSettings.email -> 1
					else -> compareValues(user.email, user1.email)
				}
			}
		} else {
			members
		}
	}

	private fun mapProfileHeaderViewState(): BringProfileHeaderState {
		// An anonymous user gets the public UUID from settings and empty name and email. Otherwise
		// the values come from the stored user, and if that user is null the UUID is null and the
		// strings are empty.
		return if (bringLocalUserStore.myselfIsAnonymous()) {
			BringProfileHeaderState(true, bringUserSettings.bringUserPublicUuid, "", "")
		} else {
			bringLocalUserStore.me.let {
				BringProfileHeaderState(false, it?.publicUuid, it?.name ?: "", it?.email ?: "")
			}
		}

	}
}
