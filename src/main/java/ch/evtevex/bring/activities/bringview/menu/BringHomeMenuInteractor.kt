/*
 * Builds the home view's menu and reacts to taps on its action items. menuChanges turns settings,
 * basket-size, connect-activation and list-change streams into reducers, and getInitialMenu builds
 * the first menu from the current list and the previous view state. hookupMenuItemIntent first
 * runs an email-based invitation lookup for the invite action, then maps each tapped item to
 * analytics events and navigator calls, and emits the action's name. Progress dialogs opened
 * around asynchronous work are closed on both the success path and the error path.
 */
package ch.evtevex.bring.activities.bringview.menu

import ch.evtevex.bring.activities.bringview.BringHomeViewNavigator
import ch.evtevex.bring.activities.bringview.BringViewMenuAction
import ch.evtevex.bring.activities.bringview.BringViewMenuItem
import ch.evtevex.bring.activities.bringview.BringViewMenuItems
import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.buildBringViewMenu
import ch.evtevex.bring.connect.BringConnectActivationManager
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.helpers.BringShareListAsTextHelper
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Holds no mutable state of its own. Every decision reads the injected settings, stores, managers
 * and the loyalty-cards toggle at the moment a stream emits or a method is called.
 */
class BringHomeMenuInteractor @Inject constructor(
        val userSettings: BringUserSettings,
        val listContentManager: BringListContentManager,
        val connectManager: BringConnectManager,
        private val connectSettings: BringConnectSettings,
        val localListStore: BringLocalListStore,
        private val connectActivationManager: BringConnectActivationManager,
        val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
        val bringViewNavigator: BringHomeViewNavigator,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val userBehaviourTracker: BringUserBehaviourTracker,
        private val invitationManager: BringInvitationManager,
        val shareListAsTextHelper: BringShareListAsTextHelper,
        private val loyaltyCardsToggle: FeatureToggle
) {

    /**
     * Returns four independent reducer streams and subscribes to none of them. Each reducer
     * captures the connect-integration flag and the loyalty toggle as they stand when its source
     * emits, so a later change to either one only shows up on the next emission.
     */
    fun menuChanges(): List<Observable<out BringViewStateReducer>> {

        // The emitted disable flag is not used. The reducer reads the current integration state
        // from connectManager each time the setting changes.
        val connectEnabledChangedObservable = userSettings.disableConnectFunctionalityObservable.map { disableConnect ->
            BringConnectEnabledReducer(connectManager.isConnectIntegrationEnabled,
                    loyaltyCardsToggle.isEnabled)
        }

        // Only basket-size events for the currently selected list pass the filter. The list uuid
        // is read again for each event, so switching lists changes which events get through.
        // Because of distinctUntilChanged, sizes 3, 3, 5 yield reducers for 3 and 5 only.
        val basketSizeChangeObservable = connectSettings.basketSizeChanged
                .filter { listBasketSize -> listBasketSize.listUuid == userSettings.bringListUuid }
                .map { listBasketSize -> listBasketSize.size }
                .distinctUntilChanged()
                .map { size ->
                    BringConnectBasketSizeChangeReducer(size,
                            connectManager.isConnectIntegrationEnabled,
                            loyaltyCardsToggle.isEnabled)
                }

        // startTracking() is called as soon as menuChanges runs, not when the returned stream is
        // subscribed.
        val connectActivatedObservable = connectActivationManager.startTracking().map { connectActivation ->
            BringConnectActivationReducer(connectActivation,
                    connectManager.isConnectIntegrationEnabled,
                    loyaltyCardsToggle.isEnabled)
        }

        // The event value is ignored. The current list is read from the local store each time a
        // list change is signalled.
        val listChangedObservable = userSettings.listChangedObservable.map {
            val currentBringList = localListStore.currentBringList
            BringMenuReducer(connectSettings, currentBringList,
                    connectManager.isConnectIntegrationEnabled, loyaltyCardsToggle.isEnabled)
        }

        // Each stream emits on its own. Nothing here orders their emissions relative to one
        // another.
        return listOf(
                connectEnabledChangedObservable,
                basketSizeChangeObservable,
                connectActivatedObservable,
                listChangedObservable)
    }

    /**
     * Keeps the badges the view already shows unless connect can supply a fresh basket size.
     */
    fun getInitialMenu(currentViewState: BringViewState): BringViewMenuItems {

        val currentBringList = localListStore.currentBringList
        val listStatus = currentBringList.status

        val connectEnabled = connectManager.isConnectIntegrationEnabled
        // With connect disabled, the basket badge is copied from the previous primary item, or
        // null if there is none. With connect enabled, it is looked up in connect settings for the
        // current list's uuid.
        val basketSize = if (!connectEnabled) {
            currentViewState.menuItems.primaryItem?.visualization?.badge
        } else {
            connectSettings.getBasketSizeForList(currentBringList.listUuid)
        }
        // The suggestions badge is always carried over from the previous secondary item. It is
        // null when there is no secondary item or no badge.
        val suggestionsCount = currentViewState.menuItems.secondaryItem?.visualization?.badge

        return buildBringViewMenu(
                listStatus, basketSize, suggestionsCount,
                connectEnabled, false,
                loyaltyCardsToggle.isEnabled
        )
    }

    /**
     * Emits the action name for every tapped item, including actions the when below does not
     * handle. flatMapSingle emits items as their singles finish, so an invite tap whose lookup is
     * still running can be emitted after a later tap.
     */
    fun hookupMenuItemIntent(intent: Observable<BringViewMenuItem.ActionMenuItem>): Observable<String> {
        return intent
                .flatMapSingle { menuItem ->
                    if (menuItem.action === BringViewMenuAction.CheckInvitationsAndSendInviteAction) {
                        val menuResult: Single<BringInvitationService.BringLoadInvitationResult> =
                                checkInvitationsForEmail()
                        // The lookup result is discarded. Errors, including the no-email error,
                        // are replaced by the item, so the stream stays alive and the invite
                        // analytics event below still fires.
                        return@flatMapSingle menuResult
                                .map { result -> return@map menuItem }
                                .onErrorReturnItem(menuItem)
                    } else {
                        return@flatMapSingle Single.just(menuItem)
                    }
                }
                .doOnNext { item ->

                    when (item.action) {

                        BringViewMenuAction.OpenNotificationsAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "SendNotification")
                            bringViewNavigator.showSendNotifications()
                        }
                        // Only tracking happens here. All navigation for invitations is done
                        // inside checkInvitationsForEmail before the item reaches this point.
                        BringViewMenuAction.CheckInvitationsAndSendInviteAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "SendInvitation")
                        }
                        BringViewMenuAction.RegisterAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "Registration")
                            // Passes the same flag as the no-email case in
                            // checkInvitationsForEmail.
                            bringViewNavigator.showWelcome(true)
                        }
                        BringViewMenuAction.OpenSuggestionsAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "ShowSuggestions")
                            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.PredictionsEvent.Visit)
                            bringViewNavigator.showPantryView()
                        }
                        BringViewMenuAction.OpenConnectAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "ShowConnect")
                            firebaseAnalyticsTracker.trackOpenConnect()
                            // Hands the user settings and the current partner config to the
                            // navigator, with the fixed source tag for this view.
                            bringViewNavigator.gotoConnect(userSettings, connectManager.partnerConfig,
                                    "bringview")
                        }
                        BringViewMenuAction.RecommendAFriendAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "ShowRecommendAFriend")
                            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.RecommendFriend)
                            bringViewNavigator.showRecommendAFriendShareDialog()
                        }
                        BringViewMenuAction.OpenListSettingsAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "Settings")
                            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.ListSettings)
                            val list = localListStore.getUserList(userSettings.bringListUuid)
                            // If no user list is stored for the current list uuid, the list
                            // settings are not opened.
                            list?.let { bringViewNavigator.showListSettings(it) }
                        }
                        BringViewMenuAction.LoyaltyCardsAction -> {
                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "ShowWallet")
                            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.WalletEvent.Visit)
                            bringViewNavigator.showWallet()
                        }
                        BringViewMenuAction.ShareListAsTextAction -> {
                            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.ShareListAsText)
                            // The list content is fetched with a blocking call on whatever thread
                            // delivers the tap. This happens before it is known whether a user
                            // list exists for the current uuid.
                            val bringListContent = listContentManager.listContentSnapshotBlocking
                            val list = localListStore.getUserList(userSettings.bringListUuid)
                            // If no user list is stored, nothing is shared. Otherwise the progress
                            // dialog opens on subscribe, results are handled on the main thread,
                            // and doOnEvent closes the dialog after either success or error. The
                            // error consumer in subscribe keeps a failure from going unhandled,
                            // and the returned Disposable is not kept, so this work is independent
                            // of the intent stream.
                            list?.let { currentList ->
                                shareListAsTextHelper
                                        .createListAsText(currentList, bringListContent)
                                        .doOnSubscribe { bringViewNavigator.showProgressDialog() }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSuccess { text ->
                                            bringViewNavigator.shareListAsText(text)
                                            // Unlike most actions, which track before navigating,
                                            // this event is recorded only after the text was
                                            // produced and handed to the navigator.
                                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "ShareListAsText")
                                        }
                                        .doOnError { bringViewNavigator.showGenericErrorToast() }
                                        .doOnEvent { _, _ -> bringViewNavigator.dismissProgressDialog() }
                                        .subscribe(
                                                { Timber.i("successfully shared list as text") },
                                                { e -> Timber.e(e, "failed to share list as text") })
                            }
                        }
                        // Follows the same flow as sharing, but builds HTML and passes the list's
                        // name to the print call along with it.
                        BringViewMenuAction.PrintListAsTextAction -> {
                            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.PrintList)
                            val bringListContent = listContentManager.listContentSnapshotBlocking
                            val list = localListStore.getUserList(userSettings.bringListUuid)
                            list?.let { currentList ->
                                shareListAsTextHelper
                                        .createListAsHtml(currentList, bringListContent)
                                        .doOnSubscribe { bringViewNavigator.showProgressDialog() }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSuccess { text ->
                                            bringViewNavigator.printList(currentList.listName, text)
                                            googleAnalyticsTracker.trackEvent(GA_CATEGORY_MENU_ITEMS, "PrintList")
                                        }
                                        .doOnError { bringViewNavigator.showGenericErrorToast() }
                                        .doOnEvent { _, _ -> bringViewNavigator.dismissProgressDialog() }
                                        .subscribe(
                                                { Timber.i("successfully printed list") },
                                                { e -> Timber.e(e, "failed to print list") })
                            }
                        }
                        else -> {
                        }
                    }
                }
                .map { it.action.name }
    }

    /**
     * Caller: the invite branch of hookupMenuItemIntent. With a stored email, it shows progress
     * and loads invitations, routing each result state to one navigator screen or toast. Without
     * an email, it sends the user to the welcome screen and fails.
     */
    private fun checkInvitationsForEmail(): Single<BringInvitationService.BringLoadInvitationResult> {
        val email = userSettings.email
        return if (email != null) {
            // The dialog is shown when this method is called, which is before the returned single
            // is subscribed.
            bringViewNavigator.showProgressDialog()
            invitationManager
                    .loadInvitationsForEmail(email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { result ->
                        bringViewNavigator.dismissProgressDialog()
                        // Exactly one navigator call is made per invitation state. SUCCESSFULL
                        // shows the loaded invitation, and NO_INVITATION opens the send-invitation
                        // screen.
                        when (result.invitationState) {
                            BringInvitationService.BringLoadInvitationResult.InvitationState.SUCCESSFULL -> bringViewNavigator.showInvitationState(
                                    result.invitation)
                            BringInvitationService.BringLoadInvitationResult.InvitationState.NO_INVITATION -> bringViewNavigator.showSendInvitation()
                            BringInvitationService.BringLoadInvitationResult.InvitationState.NETWORK_ERROR -> bringViewNavigator.showOfflineToast()
                            BringInvitationService.BringLoadInvitationResult.InvitationState.GENERIC_ERROR -> bringViewNavigator.showGenericErrorToast()
                        }
                    }.doOnError {
                        // Closes the dialog on failure as well, then lets the error reach the
                        // caller, where onErrorReturnItem turns it back into the menu item.
                        bringViewNavigator.dismissProgressDialog()
                        Timber.e("exception while loading invitations")
                    }
        } else {
            bringViewNavigator.showWelcome(true)
            // This error never surfaces to the user, because the caller replaces it with the menu
            // item.
            Single.error(Throwable("No email address"))
        }
    }

    companion object {
        /**
         * Every menu analytics event in this class uses this single category.
         */
        private const val GA_CATEGORY_MENU_ITEMS = "MainViewMenu"
    }
}
