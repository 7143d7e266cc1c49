/*
 * Turns home-screen signals (resume, menu taps, refresh) and the list activity stream status into
 * reducers for the home menu, and runs the side effects of menu actions. Resume and refresh each
 * take one status, record the first module timestamp seen for the current list, then build a
 * reducer whose badge flag comes from showListActivitystreamBadge. menuChanges rebuilds the menu
 * for every status emission but never writes the timestamp. Menu taps pass through the invitation
 * check, then handleMenuItem, which tracks the tap and starts screens, share or print flows
 * through the navigator. The timestamp writer and the badge check share one stored map of
 * last-seen module timestamps keyed by list uuid.
 */
package ch.evtevex.bring.homeview.home.interactor

import android.content.Intent
import ch.evtevex.bring.activities.messages.BringUserNotificationsActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.helpers.BringShareListAsTextHelper
import ch.evtevex.bring.homeview.home.reducer.BringMenuReducer
import ch.evtevex.bring.homeview.home.reducer.HomeNoopReducer
import ch.evtevex.bring.homeview.home.reducer.ShareStatusChangedReducer
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listactivitystream.data.BringListActivitystreamManager
import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystreamStatus
import ch.evtevex.bring.listactivitystream.data.preferences.BringListActivitystreamSettings
import ch.evtevex.bring.misc.intenthelpers.startRecommendAFriendShareIntent
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult.InvitationState
import ch.evtevex.bring.homeview.helpers.ShareListTextCallable
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.wallet.ui.BringWalletActivity
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named
import org.joda.time.DateTime
import timber.log.Timber

/**
 * All collaborators are constructor-injected; walletEnabled is the toggle bound under the name
 * "isLoyaltyCardsEnabled", and its current value is read each time a reducer is built.
 */
class BringHomeMenuInteractor @Inject constructor(
    private val userSettings: BringUserSettings,
    private val listContentManager: BringListContentManager,
    val listsManager: BringListsManager,
    private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    private val bringViewNavigator: BringHomeViewNavigator,
    private val userBehaviourTracker: BringUserBehaviourTracking,
    private val invitationManager: BringInvitationManager,
    private val shareListAsTextHelper: BringShareListAsTextHelper,
    private val mainSyncManager: BringMainSyncManager,
    private val usersManager: BringUsersManager,
    private val listActivitystreamManager: BringListActivitystreamManager,
    private val lasSettings: BringListActivitystreamSettings,
    private val lasBadgeFeatureToggle: BringListActivitystreamBadgeFeatureToggle,
    @Named("isLoyaltyCardsEnabled") val walletEnabled: BinaryFeatureToggle,
) {

    /**
     * For each resume emission, one status is taken and passed through setModuleTimestampIfNeeded,
     * then a BringMenuReducer is built for the current list with the wallet flag and badge flag.
     * flatMapSingle subscribes to a fresh status Single per emission.
     */
    fun homeViewResumedIntent(intent: Observable<Boolean>) =
        intent
            .flatMapSingle {
                // first(Optional.empty()) yields the default only if the stream completes without
                // an item; if the stream never emits, this Single never succeeds and no reducer
                // follows for that resume.
                val lasStatusSingle = listActivitystreamManager.lasStatusStream
                    .share()
                    .first(Optional.empty())
                // The timestamp is written in doOnSuccess before the map below computes the badge.
                // On a first resume with no stored timestamp, the stored value becomes the
                // module's own timestamp, so the badge check sees them equal and returns false.
                setModuleTimestampIfNeeded(lasStatusSingle)
            }
            .map { optional: Optional<BringListActivitystreamStatus> ->
                BringMenuReducer(
                    listsManager.localListStore.currentBringList,
                    walletEnabled.isEnabled,
                    showListActivitystreamBadge(optional)
                )
            }

    /**
     * Emits the action name of each tapped item after handleMenuItem has run for it. flatMapSingle
     * merges results as they complete, so an item waiting on the invitation check can be emitted
     * after a later tap.
     */
    fun hookupMenuItemIntent(intent: Observable<BringViewMenuItem.ActionMenuItem>) =
        intent
            .flatMapSingle { menuItem: BringViewMenuItem.ActionMenuItem ->
                if (menuItem.action == BringViewMenuAction.CheckInvitationsAndSendInviteAction) {
                    // The load result is dropped and replaced by the item; onErrorReturnItem turns
                    // any failure, including the missing-email error, back into the item so the
                    // tap is still handled and the stream keeps running.
                    checkInvitationsForEmail()
                        .map { menuItem }
                        .onErrorReturnItem(menuItem)
                } else {
                    Single.just(menuItem)
                }
            }
            .doOnNext { bringViewMenuItem: BringViewMenuItem.ActionMenuItem ->
                handleMenuItem(bringViewMenuItem)
            }
            .map { it.action.name }

    /**
     * Rebuilds the menu on every status emission. Because this path does not call
     * setModuleTimestampIfNeeded, the badge here depends on a timestamp stored earlier by the
     * resume or refresh paths.
     */
    fun menuChanges() =
        listActivitystreamManager.lasStatusStream
            .map { lasStatus: Optional<BringListActivitystreamStatus> ->
                BringMenuReducer(
                    listsManager.localListStore.currentBringList,
                    walletEnabled.isEnabled,
                    showListActivitystreamBadge(lasStatus)
                )
            }

    /**
     * Each refresh syncs the current list, then takes one status, stores the timestamp if needed
     * and pairs both results. An error emitted by syncList or the status Single ends this stream,
     * since flatMapSingle forwards it.
     */
    fun refreshIntent(intent: Observable<Boolean>) =
        intent
            .flatMapSingle {
                // The current list uuid is read when each refresh arrives, so a list switch
                // between refreshes syncs the new list.
                mainSyncManager.syncList(listsManager.localListStore.currentBringList.listUuid)
            }
            .flatMapSingle { syncResult: SyncResult ->
                val lasStatusSingle = listActivitystreamManager.lasStatusStream
                    .share()
                    .first(Optional.empty())
                setModuleTimestampIfNeeded(lasStatusSingle)
                    .map { Pair(syncResult, it) }
            }
            .map { (syncResult, lasStatus) ->
                if (syncResult is SyncResult.Success) {
                    val currentBringList = listsManager.localListStore.currentBringList
                    val allUsersForList = usersManager.localUserStore.getAllUsersForList(
                        listsManager.localListStore.currentBringList.listUuid
                    )
                    // Only a successful sync rebuilds the menu with the list's users, which lets
                    // the reducer reflect a changed share status.
                    ShareStatusChangedReducer(
                        currentBringList,
                        allUsersForList,
                        walletEnabled.isEnabled,
                        showListActivitystreamBadge(lasStatus)
                    )
                } else {
                    // Any non-success sync result leaves the menu as it is.
                    HomeNoopReducer
                }
            }

    /**
     * Runs inside hookupMenuItemIntent's doOnNext, on the thread that emits the taps. Most
     * branches track the tap before acting; share and print track only after success, and the
     * activity stream branch tracks nothing.
     */
    private fun handleMenuItem(item: BringViewMenuItem.ActionMenuItem) {
        when (item.action) {
            BringViewMenuAction.OpenNotificationsAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "SendNotification", null)
                val fragment = bringViewNavigator.fragment
                // Both checks are needed: isFragmentSafe alone does not give a non-null fragment
                // for building the intent's context.
                if (bringViewNavigator.isFragmentSafe() && fragment != null) {
                    // An open notification screen is brought forward, the screens above it close.
                    val intent = Intent(fragment.context, BringUserNotificationsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    bringViewNavigator.startActivityWithAnimation(intent, R.anim.anim_in, R.anim.anim_out, null)
                }
            }
            // Only tracking happens here; the invitation lookup and its screens ran in
            // checkInvitationsForEmail before this item reached handleMenuItem.
            BringViewMenuAction.CheckInvitationsAndSendInviteAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "SendInvitation", null)
            }
            BringViewMenuAction.RegisterAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "Registration", null)
                bringViewNavigator.showWelcome()
            }
            BringViewMenuAction.OpenSuggestionsAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "ShowSuggestions", null)
                userBehaviourTracker.trackPredictionsVisit()
                if (bringViewNavigator.isFragmentSafe()) {
                    val intent = BringHomeViewNavigator.getIntentForDeeplinkPath("/view/suggestions")
                    // If the fragment has become null after the safety check, the safe call skips
                    // starting the screen.
                    bringViewNavigator.fragment?.startActivity(intent)
                }
            }
            BringViewMenuAction.RecommendAFriendAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "ShowRecommendAFriend", null)
                userBehaviourTracker.trackShoppingListRecommendFriend()
                if (bringViewNavigator.isFragmentSafe()) {
                    val activity = bringViewNavigator.fragment?.activity
                    if (activity != null) {
                        startRecommendAFriendShareIntent(
                            activity,
                            32,
                            bringViewNavigator.deeplinkCreator,
                            BringShareTextWithDeeplinkCreator.Feature.SHOPPING_LIST
                        )
                    }
                }
            }
            BringViewMenuAction.OpenListSettingsAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "Settings", null)
                userBehaviourTracker.trackShoppingListListSettings()
                // If no user list is stored for the current list uuid, the list settings are not
                // opened, as in the text and print actions.
                val currentList = listsManager.localListStore.getUserList(userSettings.bringListUuid)
                if (currentList != null && bringViewNavigator.isFragmentSafe()) {
                    val intent = BringHomeViewNavigator.getIntentForDeeplinkPath("/view/list/settings")
                    intent.putExtra("listUuid", currentList.listUuid)
                    bringViewNavigator.fragment?.startActivity(intent)
                }
            }
            BringViewMenuAction.LoyaltyCardsAction -> {
                firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "ShowWallet", null)
                userBehaviourTracker.trackWalletVisit()
                // Unlike the other screen-opening branches, this one does not call isFragmentSafe;
                // a non-null context is the only condition.
                val context = bringViewNavigator.fragment?.context
                if (context != null) {
                    context.startActivity(Intent(context, BringWalletActivity::class.java))
                }
            }
            BringViewMenuAction.ShareListAsTextAction -> {
                userBehaviourTracker.trackShoppingListShareListAsText()
                val listContent = listContentManager.getListContentSnapshotBlocking()
                val listUuid = userSettings.bringListUuid
                val currentList = listsManager.localListStore.getUserList(listUuid)
                if (currentList != null) {
                    val context = shareListAsTextHelper.context
                    // Each item name goes on its own line in purchase order; for items Milk and
                    // Bread this gives "Milk\nBread". An empty list gives an empty string, leaving
                    // only the two blank-line separators between intro and outro.
                    val itemsText = listContent.purchaseSorted.joinToString("\n") { item -> item.name }
                    // The outro is formatted with the literal "%s" as its argument, so that
                    // placeholder stays in the text handed to createDeeplinkEmbeddedInText.
                    val shareText = StringBuilder()
                        .append(context.getString(R.string.SHARE_LIST_AS_TEXT_INTRO, currentList.listName))
                        .append("\n\n")
                        .append(itemsText)
                        .append("\n\n")
                        .append(context.getString(R.string.SHARE_LIST_AS_TEXT_OUTRO, "%s"))
                        .toString()
                    // Without a deeplink the text ends with the print outro instead
                    val fallbackText = StringBuilder()
                        .append(context.getString(R.string.SHARE_LIST_AS_TEXT_INTRO, currentList.listName))
                        .append("\n\n")
                        .append(itemsText)
                        .append("\n\n")
                        .append(context.getString(R.string.PRINT_LIST_OUTRO))
                        .toString()
                    // onErrorReturnItem sits before the callbacks, so a failed deeplink still
                    // shares fallbackText; doOnError below only sees errors raised after it, such
                    // as requireActivity throwing inside doOnSuccess. doOnSubscribe shows the
                    // progress dialog and doOnEvent dismisses it on both success and error.
                    shareListAsTextHelper.deeplinkCreator
                        .createDeeplinkEmbeddedInText(
                            shareText,
                            "/view/bringview",
                            BringShareTextWithDeeplinkCreator.Feature.SHOPPING_LIST,
                            BringShareTextWithDeeplinkCreator.Type.SHARE_LIST_AS_TEXT
                        )
                        .onErrorReturnItem(fallbackText)
                        .doOnSubscribe { bringViewNavigator.showProgressDialog() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { s: String ->
                            bringViewNavigator.fragment?.let {
                                startShareText(it.requireActivity(), 1, s)
                            }
                            // Tracking follows the share attempt and runs even when the fragment
                            // was null and nothing was shared.
                            firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "ShareListAsText", null)
                        }
                        .doOnError { bringViewNavigator.showToast(ToastDialogType.GENERIC_ERROR) }
                        .doOnEvent { _, _ -> bringViewNavigator.dismissProgressDialog() }
                        .subscribe(
                            { Timber.i("successfully shared list as text") },
                            { throwable: Throwable -> Timber.e(throwable, "failed to share list as text") }
                        )
                }
            }
            BringViewMenuAction.PrintListAsTextAction -> {
                userBehaviourTracker.trackShoppingListPrintList()
                val listContent = listContentManager.getListContentSnapshotBlocking()
                val listUuid = userSettings.bringListUuid
                val currentList = listsManager.localListStore.getUserList(listUuid)
                if (currentList != null) {
                    // The HTML document is built by ShareListTextCallable when the Single is
                    // subscribed; with no subscribeOn it runs on the subscribing thread, and only
                    // the callbacks move to the main thread. A failure in the callable shows the
                    // generic error toast and dismisses the progress dialog.
                    Single.fromCallable(ShareListTextCallable(listContent, shareListAsTextHelper, currentList))
                        .doOnSubscribe { bringViewNavigator.showProgressDialog() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { htmlDocument: String ->
                            bringViewNavigator.printList(currentList.listName, htmlDocument)
                            firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "PrintList", null)
                        }
                        .doOnError {
                            bringViewNavigator.showToast(ToastDialogType.GENERIC_ERROR)
                        }
                        .doOnEvent { _, _ -> bringViewNavigator.dismissProgressDialog() }
                        .subscribe(
                            { Timber.i("successfully printed list") },
                            { throwable: Throwable -> Timber.e(throwable, "failed to print list") }
                        )
                }
            }
            BringViewMenuAction.OpenListActivityStreamAction -> {
                val fragment = bringViewNavigator.fragment
                if (fragment != null) {
                    val intent = BringHomeViewNavigator.getIntentForDeeplinkPath("/view/list/activity")
                    // The item's badge state travels to the activity stream screen as an extra, so
                    // it knows whether the badge was shown when opened.
                    intent.putExtra("LIST_ACITIVITY_STREAM_BADGE_VISIBLE", item.hasBadge)
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /**
     * With a stored email, the progress dialog is shown at once and dismissed on either outcome of
     * the load. Without an email, the welcome screen opens and an error Single is returned, which
     * hookupMenuItemIntent turns back into the tapped item.
     */
    private fun checkInvitationsForEmail(): Single<BringInvitationService.BringLoadInvitationResult> {
        val email = userSettings.email
        return if (email != null) {
            bringViewNavigator.showProgressDialog()
            invitationManager.loadInvitationsForEmail(email)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { loadInvitationResult: BringInvitationService.BringLoadInvitationResult ->
                    bringViewNavigator.dismissProgressDialog()
                    // A found invitation is shown; no invitation opens the share-list screen with
                    // MAIN_LIST as source; a network error shows the offline toast and a generic
                    // error the error toast.
                    when (loadInvitationResult.invitationState) {
                        InvitationState.SUCCESSFUL ->
                            bringViewNavigator.showInvitation(loadInvitationResult.invitation)
                        InvitationState.NO_INVITATION -> {
                            if (bringViewNavigator.isFragmentSafe()) {
                                val intent = BringDeeplinkIntents.createShareListIntent(
                                    null,
                                    BringInvitationSource.MAIN_LIST
                                )
                                bringViewNavigator.fragment?.startActivity(intent)
                            }
                        }
                        InvitationState.NETWORK_ERROR ->
                            bringViewNavigator.showToast(ToastDialogType.GENERIC_OFFLINE)
                        InvitationState.GENERIC_ERROR ->
                            bringViewNavigator.showToast(ToastDialogType.GENERIC_ERROR)
                    }
                }
                .doOnError {
                    bringViewNavigator.dismissProgressDialog()
                    // The throwable is not passed to the log, so only this message is recorded.
                    Timber.e("exception while loading invitations")
                }
        } else {
            bringViewNavigator.showWelcome()
            Single.error(Throwable("No email address"))
        }
    }

    /**
     * Passes the status through unchanged and only writes as a side effect, and only when the
     * status is present, belongs to the current list, is a LastModule and no timestamp is stored
     * yet for that list uuid.
     */
    private fun setModuleTimestampIfNeeded(
        lasStatusSingle: Single<Optional<BringListActivitystreamStatus>>
    ): Single<Optional<BringListActivitystreamStatus>> {
        return lasStatusSingle
            .doOnSuccess { lasStatusOptional: Optional<BringListActivitystreamStatus> ->
                if (lasStatusOptional.isPresent &&
                    listsManager.localListStore.currentBringList.listUuid == lasStatusOptional.get().listUuid
                ) {
                    val status = lasStatusOptional.get()
                    if (status is BringListActivitystreamStatus.LastModule) {
                        val lastSeenModuleTimestamp: DateTime? = lasSettings.preferences
                            .readMapPreference(BringPreferenceKey.LIST_ACTIVITY_STREAM_LAST_SEEN_MODULE_TIMESTAMPS)[status.listUuid]
                            ?.let { DateTime.parse(it) }
                        // Only the first module seen for a list sets the timestamp
                        if (lastSeenModuleTimestamp == null) {
                            // After this first write, later modules never overwrite the stored
                            // value here, so it keeps the first module timestamp recorded for the
                            // list.
                            lasSettings.setLastSeenModuleTimestamp(status.listUuid, status.moduleTimestamp)
                        }
                    }
                }
            }
    }

    /**
     * True only when the status is present, is for the current list, the main-screen badge toggle
     * is on, a timestamp is stored, and the status is a LastModule not from this user whose time
     * differs from the stored one. Stored 10:00 with another user's module at 10:05 gives true; a
     * module at 10:00 gives false.
     */
    private fun showListActivitystreamBadge(lasStatus: Optional<BringListActivitystreamStatus>): Boolean {
        if (lasStatus.isPresent &&
            lasStatus.get().listUuid == listsManager.localListStore.currentBringList.listUuid &&
            lasBadgeFeatureToggle.badgeOnMainEnabled
        ) {
            val status = lasStatus.get()
            val lastSeenModuleTimestamp: DateTime? = lasSettings.preferences
                .readMapPreference(BringPreferenceKey.LIST_ACTIVITY_STREAM_LAST_SEEN_MODULE_TIMESTAMPS)[status.listUuid]
                ?.let { DateTime.parse(it) }
            // With no stored timestamp the badge stays hidden, whatever the status.
            if (lastSeenModuleTimestamp != null) {
                // An Empty status never shows the badge; isEqual compares instants, so the same
                // moment in another time zone counts as seen.
                when (status) {
                    is BringListActivitystreamStatus.Empty -> {}
                    is BringListActivitystreamStatus.LastModule ->
                        if (status.moduleFromMe.not() && status.moduleTimestamp.isEqual(lastSeenModuleTimestamp).not()) {
                            return true
                        }
                }
            }
        }

        return false
    }
}
