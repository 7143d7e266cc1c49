/*
 * Wires the home screen's MVI presenter by turning view intents and interactor streams into state
 * reducers, side-effect streams, tracking on attach and a first view state. buildIntents supplies
 * streams whose emissions are cast to BringMviReducer, and buildSideEffectOnlyIntents supplies
 * String streams. attachView runs one-time tracking and applies feature toggle style defaults.
 * initialValue builds the starting state from the current settings. The local state loader reports
 * true only when the syncer list is non-empty and every syncer loaded; any failure (errors are
 * held until the end) or an empty list yields false.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.reducer.UpdatePersonalisationSettingsReducer
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.interactor.BringHomeDiscountsInteractor
import ch.evtevex.bring.homeview.home.interactor.BringHomeInteractor
import ch.evtevex.bring.homeview.home.interactor.BringHomeListInteractor
import ch.evtevex.bring.homeview.home.interactor.BringHomeMenuInteractor
import ch.evtevex.bring.homeview.home.interactor.BringHomeOffersInteractor
import ch.evtevex.bring.homeview.home.interactor.BringHomeSpecialsInteractor
import ch.evtevex.bring.homeview.home.interactor.BringMessageHomeInteractor
import ch.evtevex.bring.homeview.home.interactor.BringRetailerHomeInteractor
import ch.evtevex.bring.homeview.home.interactor.BringWalletHomeInteractor
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.EmptyStateMainViewCellHolder
import ch.evtevex.bring.homeview.home.viewstate.FullHomeViewCellHolder
import ch.evtevex.bring.homeview.home.viewstate.PurchaseSortMethod
import ch.evtevex.bring.homeview.home.viewstate.RenderingConfig
import ch.evtevex.bring.homeview.menu.BringViewMenuBuilder
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.BringAppSessionTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Most constructor parameters are kept as public properties, but crashReporting is only handed to
 * the base presenter together with two true flags.
 */
class BringHomePresenter @Inject constructor(val listInteractor: BringHomeListInteractor,
											 val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
											 val walletInteractor: BringWalletHomeInteractor,
											 val lifecycleTracker: BringUserLifecycleTracker,
											 val menuInteractor: BringHomeMenuInteractor,
											 val messageInteractor: BringMessageHomeInteractor,
											 val offersInteractor: BringHomeOffersInteractor,
											 val discountsInteractor: BringHomeDiscountsInteractor,
											 val specialsInteractor: BringHomeSpecialsInteractor,
											 val experimentManager: BringExperimentManager,
											 val homeInteractor: BringHomeInteractor,
											 val retailerHomeInteractor: BringRetailerHomeInteractor,
											 val onboardingTracker: BringOnboardingTracker,
											 crashReporting: BringCrashReporting,
											 val personalisationManager: BringPersonalisationManager,
											 val onboardingTasksToggle: BringOnboardingTasksFeatureToggle,
											 val featureToggleTrackingManager: FeatureToggleTrackingManager,
											 val appSessionTracker: BringAppSessionTracker) :
		BringMviBasePresenter<BringHomeView, BringHomeViewState, BringMviReducer<BringHomeViewState>>(crashReporting, true, true) {

	/**
	 * The suppression covers the unchecked cast applied to every reducer emission at the end of
	 * the returned list.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun buildIntents(): List<Observable<out BringMviReducer<BringHomeViewState>>> {
		// The preferences are read through homeInteractor's personalisation manager, not the
		// injected personalisationManager; the content snapshot and first-run flag are read again
		// on every emission.
		val personalisationPreferences = homeInteractor.personalisationManager.personalisationPreferences
		// The cells are rebuilt once both preferences have emitted, and again whenever either
		// one changes.
		val personalisationChanges = Observable.combineLatest(
			RxJavaBridge.toV3Observable(personalisationPreferences.listViewModePreference.asObservable()),
			RxJavaBridge.toV3Observable(personalisationPreferences.bringPurchaseStylePreference.asObservable()),
			BiFunction { listStyle: BringListStyle, purchaseStyle: BringPurchaseStyle ->
				UpdatePersonalisationSettingsReducer(
					listStyle,
					purchaseStyle,
					homeInteractor.listContentManager.listContentSnapshotBlocking,
					homeInteractor.userSettings.isFirstRun
				)
			}
		)

		// loads the local state of all syncers one after the other, errors are delayed until the end
		val loadLocalState = Flowable.fromIterable(homeInteractor.mainSyncManager.syncerConfiguration.loadLocalStateSyncers)
			.concatMapSingleDelayError { syncable ->
				syncable.loadLocalState()
					.subscribeOn(Schedulers.io())
					.doOnSuccess { Timber.d("loaded local state of %s", syncable.javaClass.simpleName) }
			}
			.toList()
			.map { it.isNotEmpty() }
			.onErrorReturnItem(false)
			.flatMap { homeInteractor.localStateLoaded(it) }
			.toObservable()

		// The map to Unit drops the preference value, so only the fact that it changed reaches the
		// discounts and retailer interactors; the same stream object is handed to both of them.
		val discountsVisibilityChanges = RxJavaBridge.toV3Observable(
			discountsInteractor.discountsManager.discountsPreferences.activatorOnMainEnabledObservable
		).map { }
		// These retailer event sources are fetched once here and passed into getIntents below, so
		// that interactor consumes streams it does not build itself.
		val retailerListContentEvents = retailerHomeInteractor.listContentManager.listContentEventStream()
		// Sync completion from the provider's local store lets the retailer intents react to
		// finished syncs.
		val retailerSyncResults = retailerHomeInteractor.discountsManager.providerLocalStoreManager.syncCompleteEvent

		// Several entries take the same view intent, such as homeViewResumed, which feeds the
		// menu, offers and discount reloads. Each element's emissions are cast one by one, because
		// the interactors return reducers for narrower or differing types.
		return listOf(
			homeInteractor.listSwitched(),
			homeInteractor.sponsoredProductsLoaded(),
			homeInteractor.listModificationChanged(),
			loadLocalState,
			listInteractor.listContentChanged(),
			listInteractor.sectionLeadChanges(),
			listInteractor.itemEvents(intent(BringHomeView::itemEvents)),
			listInteractor.onDragRecentlySelection(intent(BringHomeView::onDragRecentlySelectionIntent)),
			listInteractor.scrollToSection(intent(BringHomeView::scrollToSectionIntent)),
			listInteractor.searchViewStateChanged(intent(BringHomeView::searchViewStateIntent)),
			listInteractor.activeSearchItemChanged(),
			personalisationChanges,
			messageInteractor.messageChanges(),
			messageInteractor.messageDismissed(),
			menuInteractor.homeViewResumedIntent(intent(BringHomeView::homeViewResumed)),
			menuInteractor.refreshIntent(intent(BringHomeView::onRefreshIntent)),
			menuInteractor.menuChanges(),
			offersInteractor.offersIntents(intent(BringHomeView::homeViewResumed)),
			walletInteractor.walletChanges(),
			discountsInteractor.reloadDiscountDigest(intent(BringHomeView::homeViewResumed)),
			discountsInteractor.purchaseChanged(),
			discountsInteractor.providerSyncCompleted(),
			discountsInteractor.visibilityChanged(discountsVisibilityChanges),
			retailerHomeInteractor.getIntents(retailerListContentEvents, discountsVisibilityChanges, retailerSyncResults),
		).map { reducers -> reducers.map { it as BringMviReducer<BringHomeViewState> } }
	}

	/**
	 * These streams are not cast to reducers, so their String emissions are kept apart from state
	 * reduction.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		// onRefreshIntent also drives menuInteractor.refreshIntent in the reducer list, so one
		// refresh gesture yields both a reducer and a side effect.
		return listOf(
			homeInteractor.refreshIntent(intent(BringHomeView::onRefreshIntent)),
			homeInteractor.switchToListIntent(intent(BringHomeView::listSwitchIntent)),
			homeInteractor.addItemFromDeeplinkIntent(intent(BringHomeView::addItemFromDeeplink)),
			homeInteractor.checkForInvitations(intent(BringHomeView::homeViewResumed)),
			listInteractor.navigationEvents(intent(BringHomeView::navigationEvents)),
			listInteractor.resetNewItemFlag(),
			menuInteractor.hookupMenuItemIntent(intent(BringHomeView::menuItemIntent)),
			messageInteractor.messageSideEffects(),
			messageInteractor.requestReview(intent(BringHomeView::searchViewStateIntent)),
			offersInteractor.brochureClicked(intent(BringHomeView::offersBrochureClicked)),
			offersInteractor.moreOffersClicked(intent(BringHomeView::moreOffersClicked)),
			walletInteractor.walletEvents(intent(BringHomeView::walletEvents)),
			discountsInteractor.openProviderChooser(intent(BringHomeView::discountActivatorEvent)),
			discountsInteractor.reloadProviderConfig(intent(BringHomeView::homeViewResumed)),
			retailerHomeInteractor.getSideEffects(intent(BringHomeView::retailerEvents)),
			specialsInteractor.openSpecialsPage(intent(BringHomeView::openSpecialsPage)),
		)
	}

	override fun attachView(view : BringHomeView) {
		// The base attach runs first, and all tracking and style defaults below run on each
		// attach.
		super.attachView(view)
		// the first main view is only tracked once
		val trackingSettings = lifecycleTracker.trackingSettings
		// Once "MainView" is in the tracked-events set, later attaches skip this block, even
		// across app restarts while that preference persists.
		if (!trackingSettings.preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED).contains("MainView")) {
			lifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.MAIN_VIEW, "")
			trackingSettings.addTrackedEvent("MainView")
		}

		// This onboarding block runs on every attach for as long as isOnboardingIncomplete stays
		// true.
		if (onboardingTracker.isOnboardingIncomplete) {
			onboardingTracker.trackView(BringOnboardingViewEventType.MAIN)
			// The value depends on the enum's declaration order: ordinals 0, 1 and 2 map to
			// CANCELLED, 3 to SIGNIN and 4 to SIGNUP, and any other ordinal throws. For example, a
			// state declared fourth (ordinal 3) reports SIGNIN, so reordering the enum changes
			// what gets tracked.
			val onboardingValue = when (onboardingTracker.state.ordinal) {
				0, 1, 2 -> BringOnboardingValue.CANCELLED
				3 -> BringOnboardingValue.SIGNIN
				4 -> BringOnboardingValue.SIGNUP
				else -> throw NoWhenBranchMatchedException()
			}
			onboardingTracker.trackAction(BringOnboardingActionEventType.ONBOARDING_COMPLETED, onboardingValue)
			// The toggle tracking event is sent under the "mainView" label alongside the
			// onboarding completion.
			featureToggleTrackingManager.trackEvent(onboardingTasksToggle, "mainView")
			// The heartbeat is sent only for a user identifier that is neither null nor blank.
			if (appSessionTracker.userSettings.userIdentifier.isNotNullOrBlank()) {
				appSessionTracker.userBehaviourTracker.trackHeartbeatAppSession()
			}
		}

		// apply the feature toggle defaults unless the user chose a style himself
		val featureToggleListAppearance = personalisationManager.featureToggleListAppearance
		val userSettings = personalisationManager.userSettings
		// The toggle default is applied only while the user-defined flag reads false, so a style
		// the user picked is never replaced.
		if (!userSettings.preferences.readBooleanPreference(BringPreferenceKey.USER_DEFINED_LIST_STYLE)) {
			// Names are compared after lowercasing with Locale.ROOT, which keeps the match
			// independent of device locale rules. A toggle default whose name lowercases to "list"
			// selects BringListStyle.LIST; a null default or no match yields null.
			val defaultListStyle = BringListStyle.values().firstOrNull {
				it.name.lowercase(Locale.ROOT) == featureToggleListAppearance.defaultListStyle?.name?.lowercase(Locale.ROOT)
			}
			// On null the current list style is written back, so a preference write takes place
			// either way.
			personalisationManager.updateListStylePreference(defaultListStyle ?: personalisationManager.listStyle, false)
		}
		// The purchase style follows the same rule, gated by its own user-defined flag key.
		if (!userSettings.preferences.readBooleanPreference(BringPreferenceKey.USE_DEFINED_PURCHASE_STYLE)) {
			val defaultPurchaseStyle = BringPurchaseStyle.values().firstOrNull {
				it.name.lowercase(Locale.ROOT) == featureToggleListAppearance.defaultPurchaseStyle?.name?.lowercase(Locale.ROOT)
			}
			// As with the list style, a missing or unmatched toggle default falls back to the
			// current purchase style.
			personalisationManager.updatePurchaseStylePreference(defaultPurchaseStyle ?: personalisationManager.purchaseStyle, false)
		}

		// track view enter
		firebaseAnalyticsTracker.firebaseAnalytics.logEvent("bring_view_enter", null)

		// EXPERIMENT -> Willkommensintros
		val experimentsTracker = experimentManager.experimentsTracker
		// The group value is read on every attach, although it is tracked only the first time
		// below.
		val welcomeIntrosGroup = experimentsTracker.remoteConfig.getStringFromRemoteConfig("")
		val experimentTrackingSettings = experimentsTracker.trackingSettings
		// The tracked-events set guards the experiment so the group is enqueued at most once per
		// stored preference set.
		if (!experimentTrackingSettings.preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED).contains("experiment_welcome_intros")) {
			// The event is marked as tracked before the enqueue call.
			experimentTrackingSettings.addTrackedEvent("experiment_welcome_intros")
			// The installation UUID becomes an empty string when absent, so the enqueue still
			// happens.
			experimentsTracker.trackingManager.enqueueSampleDBBringTracking(
				"experiment_welcome_intros",
				"Group",
				welcomeIntrosGroup,
				experimentsTracker.appSettings.installationUuid.orEmpty()
			)
		}
	}

	/**
	 * The getter builds a new state on every access from the managers' current values, not a
	 * cached snapshot.
	 */
	override val initialValue: BringHomeViewState
		get() {
			val localizationSystem = homeInteractor.localizationSystem
			val bringListUuid = homeInteractor.userSettings.bringListUuid
			// No list is set yet; the menu is built from the current list's status and the wallet
			// toggle, with sorting starting at CATEGORIES.
			return BringHomeViewState(
				currentList = null,
				menuItems = BringViewMenuBuilder.buildBringViewMenu(
					homeInteractor.listsManager.localListStore.currentBringList.status,
					menuInteractor.walletEnabled.isEnabled,
					false
				),
				coachMarks = emptyList(),
				purchaseSortingMethod = PurchaseSortMethod.CATEGORIES,
				cellsHolder = if (homeInteractor.userSettings.isFirstRun) {
					// On first run the empty-state holder is used, and otherwise a full holder
					// with no content, so the layout type is fixed before any data arrives.
					EmptyStateMainViewCellHolder(emptyList(), null, null, emptyList())
				} else {
					FullHomeViewCellHolder(emptyList(), emptyList(), null, null, null, null, null, emptyList(), emptyList(), null)
				},
				renderingConfig = RenderingConfig(
					homeInteractor.betterRecentlyToggle.isEnabled,
					homeInteractor.columnCount,
					localizationSystem.getLocalizedString("Zuletzt verwendet", localizationSystem.currentLanguageCode),
					homeInteractor.personalisationManager.purchaseStyle,
					if (homeInteractor.personalisationManager.listStyle == BringListStyle.LIST) {
						// Only BringListStyle.LIST selects the list cell type; every other style
						// renders as tiles.
						BringHomeViewType.BRING_ITEM_LIST
					} else {
						BringHomeViewType.BRING_ITEM_TILE
					}
				),
				itemCellMapper = BringItemCellMapper(
					emptyList(),
					homeInteractor.sponsoredProductManager.getValidAds(),
					homeInteractor.userSettings.currentListArticleLanguage,
					emptyList(),
					emptyList(),
					homeInteractor.itemPurchaseConditionsToggle.enabled,
				),
				closeSectionStates = if (bringListUuid != null) {
					// Collapsed sections are restored per list, keyed by the stored list UUID.
					homeInteractor.sectionManager.getClosedSectionsState(bringListUuid)
				} else {
					// Without a stored list UUID, no sections start closed.
					emptySet()
				},
				discountsDigest = null,
				homeViewMode = BringHomeViewMode.Browse
			)
		}
}
