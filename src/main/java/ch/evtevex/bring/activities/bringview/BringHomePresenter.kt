/*
 * Builds the home screen's MVI presenter by wiring view intents and data streams into reducers
 * that the base presenter applies to a BringViewState. Reducer streams come from list content,
 * messages, connect, offers, suggestions, wallet and the home menu. Separate side-effect-only
 * streams do tracking and navigation and emit only label strings. Each new state is written back
 * to BringViewStateHolder, which getInitialValue reads, so a rebuilt presenter starts from the
 * last stored state. Section-click streams track the click, save the inverted open flag for the
 * current list uuid, then emit an open/closed reducer.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.activities.bringview.connect.BringHomeConnectInteractor
import ch.evtevex.bring.activities.bringview.menu.BringHomeMenuInteractor
import ch.evtevex.bring.activities.bringview.offers.BringOffersFeedbackReducer
import ch.evtevex.bring.activities.bringview.offers.BringOffersClosedOpenReducer
import ch.evtevex.bring.activities.bringview.offers.BringOffersReducer
import ch.evtevex.bring.activities.bringview.suggestions.BringSuggestionsClosedOpenReducer
import ch.evtevex.bring.activities.bringview.suggestions.BringSuggestionsReducer
import ch.evtevex.bring.activities.bringview.wallet.BringWalletClosedOpenReducer
import ch.evtevex.bring.activities.bringview.wallet.BringWalletReducer
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.BringAppLocalization
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Injected presenter for BringHomeView; crashReporting is only passed to the base class together
 * with the literal true.
 */
class BringHomePresenter @Inject constructor(private val bringViewNavigator: BringHomeViewNavigator,
                                             private val listContentInteractor: BringHomeListContentInteractor,
                                             private val listContentManager: BringListContentManager,
                                             private val localListStore: BringLocalListStore,
                                             private val viewStateHolder: BringViewStateHolder,
                                             private val homeViewManager: BringHomeViewManager,
                                             private val themeManager: BringThemeManager,
                                             private val messageManager: BringMessageManager,
                                             private val sectionLeadManager: BringSectionLeadManager,
                                             private val bringViewCoachmarkProvider: BringViewCoachmarkProvider,
                                             private val bringUserSettings: BringUserSettings,
                                             private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                             private val offersManager: BringOffersManager,
                                             private val remoteConfig: BringRemoteConfiguration,
                                             private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
                                             private val suggestionsLocalStore: BringSuggestionLocalStore,
                                             private val localWalletStore: BringLocalWalletStore,
                                             private val lifecycleTracker: BringUserLifecycleTracker,
                                             private val appLocalization: BringAppLocalization,
                                             private val homeMenuInteractor: BringHomeMenuInteractor,
                                             private val connectInteractor: BringHomeConnectInteractor,
                                             private val suggestionsOnMainToggle: FeatureToggle,
                                             crashReporting: BringCrashReporting) : BringMviBasePresenterSupportingSideeffects<BringHomeView, BringViewState, BringViewStateReducer>(crashReporting, true) {

    // Starts from the stored state for the current list uuid's recently-section open flag and
    // clears isLoading. The menu is computed from the state as read, before isLoading is cleared,
    // and coachmarks are added last.
    public override fun getInitialValue(): BringViewState = viewStateHolder
            .getCurrentViewState(homeViewManager.isRecentlySectionOpen(bringUserSettings.bringListUuid))
            .let { currentViewState -> currentViewState.copy(isLoading = false)
                    .copy(homeMenu = homeMenuInteractor.getInitialMenu(state = currentViewState)) }
            .copy(userCoachmarks = bringViewCoachmarkProvider.userCoachmarks)

    // The lifecycle event is limited to one by the "MainView" preference key, while the Firebase
    // enter-flow event is sent on every attach.
    override fun attachView(view: BringHomeView) {
        super.attachView(view)
        lifecycleTracker.trackLifecycleEventOnlyOnce(BringUserLifecycleTracker.LifecycleAction.MAIN_VIEW, "", BringUserLifecycleTracker.PreferenceKey("MainView"))
        firebaseAnalyticsTracker.trackEnterBringViewFlow()
    }

    // Concatenates the reducer stream lists in a fixed order; offers and suggestions may add
    // nothing when their feature is off.
    override fun buildIntents(): List<Observable<out BringViewStateReducer>> = getListContentIntents().asSequence()
            .plus(getMessageIntents())
            .plus(getConnectIntents())
            .plus(getOffersIntents())
            .plus(getSuggestionIntents())
            .plus(getWalletIntents())
            .plus(homeMenuInteractor.menuChanges())
            .toList()

    // Hands both connect view intents to the interactor, which decides how many reducer streams to
    // return.
    private fun getConnectIntents(): List<Observable<out BringViewStateReducer>> = connectInteractor.loadIntents(
            intent(view = { it.connectSectionClicked }),
            intent(view = { it.connectRecommendationsDialogClosed })
    )

    // Each view intent is wrapped by its matching interactor method; only listContentChanged and
    // the list-switch stream start without a view intent.
    private fun getListContentIntents(): List<Observable<out BringViewStateReducer>> = listOf(
            listContentInteractor.listContentChanged(),
            listContentInteractor.itemEvents(intent(view = { it.itemEvents })),
            listContentInteractor.onDragRecentlySelection(intent(view = { it.onDragRecentlySelectionIntent })),
            listContentInteractor.searchEnter(intent(view = { it.searchEnterIntent })),
            listContentInteractor.recommendedSectionClicked(intent(view = { it.onRecommendedSectionClicked })),
            listContentInteractor.catalogSectionClicked(intent(view = { it.sectionClicked })),
            listContentInteractor.editRecentlyEvent(intent(view = { it.onEditRecentlyButtonEvent })),
            listContentInteractor.openItemDetail(intent(view = { it.openItemDetailIntent })),
            listContentInteractor.addSpecification(intent(view = { it.addSpecificationIntent })),
            listContentInteractor.hideSuggestedSpecifications(intent(view = { it.hideSuggestedSpecificationsIntent })),
            listContentInteractor.searchFocused(intent(view = { it.searchFocusIntent })),
            listContentInteractor.searchText(intent(view = { it.searchTextIntent })),
            listContentInteractor.endSearch(intent(view = { it.endSearchIntent })),
            bringUserSettings.listChangedObservable.map {
                // localListStore.currentBringList is read on each list-change emission, not once
                // when the stream is built, so the reducer gets the list current at that moment.
                ListChangedReducer(homeViewManager = homeViewManager,
                        themeManager = themeManager,
                        list = localListStore.currentBringList)
            }
    )

    // A present message yields a reducer carrying it; an absent one (getOrNull gives null) and
    // every dismissal both yield a reducer with null.
    private fun getMessageIntents(): List<Observable<BringMessageReducer>> = listOf(
            messageManager.messageStream().map { BringMessageReducer(it.getOrNull()) },
            messageManager.dismissed.map { BringMessageReducer(null) }
    )

    // Side effects run in doOnNext and each stream then maps to a fixed label string, so these
    // streams change no view state.
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // The menu item intent is passed to the interactor, which returns its own side-effect
        // stream.
        val menuItemIntent = homeMenuInteractor.hookupMenuItemIntent(intent({ it.menuItemIntent }))
        val connectIntents = connectInteractor.getSideEffects(
                productClickedIntent = intent({ it.connectRecommendationProductClicked }),
                savingsEventsIntent = intent({ it.onConnectSavingsEventsIntent })
        )
        // Within each stream, tracking runs before navigation because the doOnNext calls run in
        // order for every event.
        return listOf(
                menuItemIntent,
                intent(view = { it.offersBrochureClicked })
                        .doOnNext { event -> offersManager.brochureClickFromMainTracking(event.brochure, event.column) }
                        .doOnNext { event -> bringViewNavigator.openBrochure(event.brochure, offersManager.provider) }
                        .map { "BrochureIntent" },

                intent(view = { it.moreOffersClicked })
                        .doOnNext { offersManager.moreClickFromMainTracking() }
                        .doOnNext { bringViewNavigator.openOffers() }
                        .map { "OffersIntent" },

                intent(view = { it.moreSuggestionsClicked })
                        .doOnNext { bringViewNavigator.showPantryView() }
                        .map { "PantryIntent" },
                intent(view = { it.sectionLeadLinkoutIntent })
                        .doOnNext { sectionLead -> sectionLead.linkoutUrl?.let { linkoutUrl ->
                            sectionLeadManager.trackSectionLeadLinkOut(sectionLead)
                            // Reached only when linkoutUrl is non-null; a null URL skips both
                            // tracking and navigation, but the label is still emitted.
                            bringViewNavigator.openLinkout(linkoutUrl)
                        }}
                        .map { "SectionLeadLinkoutIntent" }
        ) + connectIntents
    }

    // Storing every new state lets getInitialValue resume from it the next time the presenter
    // starts.
    override fun afterViewStateChanged(viewState: BringViewState) {
        super.afterViewStateChanged(viewState)
        viewStateHolder.setCurrentViewState(viewState)
    }

    // The stored wallet feeds BringWalletReducer. On a click, state.open is the state before the
    // click, so an open section (true) is tracked as closed and false is saved as its new flag.
    private fun getWalletIntents(): List<Observable<out BringViewStateReducer>> = listOf(
            localWalletStore.bringWallet.map { BringWalletReducer(it, homeViewManager) },
            intent(view = { it.onWalletSectionClicked })
                    .doOnNext { state -> trackSectionOpenClose(state.open, "WalletOnMain") }
                    .doOnNext { state -> homeViewManager.saveWalletSectionOpenState(bringUserSettings.bringListUuid, !state.open) }
                    .map { BringWalletClosedOpenReducer }
    )

    // The enabled flag is read once, when intents are built, so a later change has no effect until
    // the intents are built again.
    private fun getOffersIntents(): List<Observable<out BringViewStateReducer>> = if (!offersManager.isEnabled) {
        listOf()
    } else {
        listOf(
                offersManager.popularCategory.map { category ->
                    BringOffersReducer(remoteConfig,
                            homeViewManager,
                            bringUserSettings,
                            category)
                },
                intent(view = { it.offersSectionClicked })
                        .doOnNext { state -> trackSectionOpenClose(state.isOpen, state.key) }
                        .doOnNext { state -> homeViewManager.saveOffersSectionOpenState(bringUserSettings.bringListUuid, !state.isOpen) }
                        .map { BringOffersClosedOpenReducer },
                intent(view = { it.offersFeedbackClicked })
                        .map { BringOffersFeedbackReducer }
        )
    }

    private fun getSuggestionIntents(): List<Observable<out BringViewStateReducer>> {

        // With the toggle off, no suggestion streams exist, so suggestion clicks and store updates
        // are not observed.
        if (!suggestionsOnMainToggle.isEnabled) {
            return listOf()
        }

        // Every suggestions emission builds a reducer from a fresh list-content snapshot, the
        // current article language and the app localization.
        val suggestions = suggestionsLocalStore.observeSuggestions()
                .map {
                    BringSuggestionsReducer(listContentManager.listContentSnapshotBlocking,
                            remoteConfig,
                            homeViewManager,
                            it,
                            bringUserSettings.currentListArticleLanguage,
                            appLocalization)
                }

        // After tracking and saving the inverted flag, the reducer is emitted only once
        // suggestionsLocalStore.sync() succeeds. An error from that Single is passed downstream
        // and ends this stream under RxJava rules.
        val suggestionsSectionClicked = intent(view = { it.suggestionsSectionClicked })
                .doOnNext { state -> trackSectionOpenClose(state.isOpen, state.key) }
                .doOnNext { state -> homeViewManager.saveSuggestionsSectionOpenState(bringUserSettings.bringListUuid, !state.isOpen) }
                .flatMapSingle { suggestionsLocalStore.sync() }
                .map { BringSuggestionsClosedOpenReducer }

        // The suggestion-click intent goes through the list content interactor, unlike the section
        // click, which is handled here.
        return listOf(
                listContentInteractor.suggestionClicked(
                        intent(view = { it.suggestionClicked })
                ),
                suggestions,
                suggestionsSectionClicked
        )
    }

    // open is the section's state before the click, so an open section is being closed
    private fun trackSectionOpenClose(open: Boolean, key: String) {
        // key is "WalletOnMain" for the wallet and state.key for offers and suggestions.
        if (open) {
            googleAnalyticsTracker.trackEvent("BringSectionViewClosed", key)
        } else {
            googleAnalyticsTracker.trackEvent("BringSectionViewOpenend", key)
        }
    }
}
