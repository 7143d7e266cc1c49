package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler
import ch.evtevex.bring.homeview.helpers.BringSectionManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import android.net.Uri

import ch.evtevex.bring.networking.sync.SyncResult

import dagger.Lazy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Named

/**
 * Holds the collaborators that the function and consumer classes in this package read through. The
 * list switcher and deeplink handler are Lazy, so each is created only on its first get().
 */
class BringHomeInteractor @Inject constructor(
    val userSettings: BringUserSettings,
    val navigator: BringHomeViewNavigator,
    val invitationManager: BringInvitationManager,
    val addItemFromDeeplinkHandler: Lazy<BringAddItemFromDeeplinkHandler>,
    val sponsoredProductManager: BringSponsoredProductManager,
    val listSwitcher: Lazy<BringListSwitcher>,
    val localizationSystem: BringLocalizationSystem,
    val sectionManager: BringSectionManager,
    val themeManager: BringListThemeManager,
    val listsManager: BringListsManager,
    val mainSyncManager: BringMainSyncManager,
    val personalisationManager: BringPersonalisationManager,
    val listContentManager: BringListContentManager,
    val usersManager: BringUsersManager,
    val columnCount: Int,
    @Named("betterRecently") val betterRecentlyToggle: BinaryFeatureToggle,
    val promotedSectionManager: BringPromotedSectionManager,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) {

    // Switches to the given list, scrolls the home view to the top and emits "ListSwitched".
    internal fun switchList(listUuid: String): Single<String> {
        // The switch moves to the main thread before SwitchListConsumer runs, because that
        // consumer touches the fragment. The sync result is then replaced by the fixed action
        // name.
        return listSwitcher.get().switchToListAndSync(listUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(SwitchListConsumer(this))
                .map { "ListSwitched" }
    }

    /**
     * Every list switch, the current list first, rebuilds the state for the new list.
     */
    fun listSwitched(): Observable<Any> =
        userSettings.listChangedObservable.map(ListSwitchedIntentFunction(this))

    fun switchToListIntent(intent: Observable<String>): Observable<String> =
        intent.flatMapSingle(SwitchToListFunction(this))

    /**
     * Syncs the current list and the ads, then checks that the current list still exists. The
     * refresh indicator stops on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun refreshIntent(intent: Observable<Boolean>): Observable<String> =
        intent.flatMapSingle { RefreshSyncFunction(this).apply(it) as Single<SyncResult> }
            .flatMapSingle(RefreshIntentFunction(this))
            .doOnError(RefreshErrorConsumer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RefreshFinishedConsumer(this))

    /**
     * Once the local state of the syncers is loaded, the ads are applied to the current content.
     */
    @Suppress("UNCHECKED_CAST")
    fun localStateLoaded(isValidSet: Boolean): Single<Any> =
        LoadLocalStateFunction(this).apply(isValidSet) as Single<Any>

    fun sponsoredProductsLoaded(): Observable<Any> =
        sponsoredProductManager.loadLocalState()
            .map { SponsoredProductCacheFunction(this).apply(it) }
            .toObservable()

    /**
     * Changes synced to any of the lists refresh the modification state of the current one.
     */
    fun listModificationChanged(): Observable<Any> =
        listContentManager.bringListSyncManager.listContentUpdatesOfAllLists
            .map(ListModificationReducerFunction(this))

    fun addItemFromDeeplinkIntent(intent: Observable<Uri>): Observable<String> =
        intent.flatMapSingle(AddItemToListFromDeeplinkFunction(this))
            .filter(OptionalIsPresentPredicate)
            .doOnNext(AddItemDetailsConsumer(this))
            .map(AddItemFromDeeplinkNameFunction)

    /**
     * Invitations can only be looked up for a known e-mail address; without one every trigger
     * passes without a request.
     */
    fun checkForInvitations(intent: Observable<Boolean>): Observable<String> {
        val email = userSettings.email
        return if (email.isNullOrBlank()) {
            intent.map { "CheckForInvitations" }
        } else {
            intent.flatMapSingle { LoadInvitationsForEmailFunction(this, email).apply(it) }
                .map { it as BringLoadInvitationResult }
                .doOnNext(InvitationLoadedConsumer(this))
                .doOnError(InvitationLoadErrorConsumer)
                .map(CheckForInvitationsNameFunction)
        }
    }
}
