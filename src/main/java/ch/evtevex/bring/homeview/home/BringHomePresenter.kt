package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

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
		BringMviBasePresenter<BringHomeView, BringHomeViewState>(crashReporting, true, true) {

	override fun buildIntents(): List<Observable<*>> {
		val userSettings = homeInteractor.userSettings
		// the current list first, then every later list switch
		val listSwitchedIntent = Observable.concatArray(
			Observable.just(userSettings.bringListUuid ?: ""),
			userSettings.listChangedObservable
		).map { homeInteractor.mapListSwitched(it) }
		val listContentChanged = listInteractor.listContentManager.listContentEventStream()
			.map { listInteractor.mapListContentEvent(it) }
		val sectionLeadChanges = listInteractor.sectionLeadManager.localSectionLeadStore.sectionLeadCacheUpdated
			.map { listInteractor.mapSectionLeadChanges(it) }
		val personalisationPreferences = homeInteractor.personalisationManager.personalisationPreferences
		// The view mode is first mapped once both preferences have emitted. From then on, a change
		// to either one remaps it.
		val homeViewModeChanges = Observable.combineLatest(
			personalisationPreferences.listViewModePreference.values,
			personalisationPreferences.bringPurchaseStylePreference.values,
			BiFunction { listStyle, purchaseStyle -> homeInteractor.mapHomeViewMode(listStyle, purchaseStyle) }
		)

		// loads the local state of all syncers one after the other, errors are delayed until the end
		val loadLocalState = Flowable.fromIterable(
			homeInteractor.mainSyncManager.syncerConfiguration.loadLocalStateSyncers.map { syncable ->
				syncable.loadLocalState()
					.subscribeOn(Schedulers.io())
					.doOnSubscribe { Timber.d("loading local state of %s", syncable.javaClass.simpleName) }
					.doOnSuccess { Timber.d("loaded local state of %s", syncable.javaClass.simpleName) }
					.doOnError { Timber.e(it, "failed to load local state of %s", syncable.javaClass.simpleName) }
			}
		).concatMapSingleDelayError { it }
			.doOnSubscribe { Timber.d("start loading local state") }
			.doOnComplete { Timber.d("finished loading local state") }
			.doOnError { Timber.e(it, "failed to load local state") }
			.toList()
			.map { it.size }
			.onErrorReturn { 0 }
			.subscribeOn(Schedulers.io())
			.map { loadedCount -> loadedCount > 0 }
			.onErrorReturnItem(false)
			.flatMap { homeInteractor.localStateLoaded(it) }
			.toObservable()
		// The sponsored product cache is loaded once per subscription and mapped a single time.
		val sponsoredProductCache = homeInteractor.sponsoredProductManager.loadLocalState()
			.map { homeInteractor.mapSponsoredProducts(it) }
			.toObservable()

		// Consecutive equal messages are dropped before the home-message filter. The side-effect
		// stream applies its own distinctUntilChanged to the same message stream.
		val messageChanges = messageInteractor.messageManager.messageStream.distinctUntilChanged()
			.doOnNext { Timber.d("message changed: %s", it) }
			.filter { messageInteractor.isHomeMessage(it) }
			.map { messageInteractor.mapMessage(it) }
		val messageDismissed = messageInteractor.messageManager.dismissed
			.map { messageInteractor.mapMessageDismissed(it) }

		val scrollToSection = intent(BringHomeView::scrollToSectionIdIntent).map { it.sectionId }
		val itemEvents = intent(BringHomeView::itemEvents).flatMap(listInteractor::itemEvents)
		val onDragRecentlySelection = intent(BringHomeView::onDragRecentlySelectionIntent).map(listInteractor::onDragRecentlySelection)
		val switchToList = intent(BringHomeView::switchToListIntent).map { homeInteractor.switchToList(it.listUuid) }
		val checkForListModificationDate = intent(BringHomeView::checkForListModificationDateIntent).map { homeInteractor.checkForListModificationDate(it.itemPositionSectionId, it.contentChanged) }
		// Repeating the same search view state does not reload anything.
		val searchViewStateChanged = intent(BringHomeView::searchViewStateChangedIntent).distinctUntilChanged().flatMapSingle(listInteractor::searchViewStateChanged)
		// share lets every subscriber use one upstream subscription to the current search item
		// stream.
		val activeSearchItemChange = listInteractor.searchStash.currentItemStream.share()
			.flatMapSingle { listInteractor.loadSearchItem(it) }
			.map { listInteractor.mapActiveSearchItem(it) }

		val discountsConfigChanged = discountsInteractor.reloadDiscountDigest(intent(BringHomeView::discountsConfigChangedIntent))
		val updateDiscounts = discountsInteractor.reloadDiscountDigest(intent(BringHomeView::updateDiscountsIntent))

		val menuRefresh = intent(BringHomeView::updateMenuIntent)
			.flatMapSingle { menuInteractor.loadCurrentList(it) }
			.flatMapSingle { menuInteractor.loadMenuState(it) }
			.map { menuInteractor.mapMenu(it) }
		val homeViewResumed = intent(BringHomeView::homeViewResumedIntent)
			.flatMapSingle { menuInteractor.loadMenuStateOnResume(it) }
			.map { menuInteractor.mapMenu(it) }
		val activityStreamStatusChanges = menuInteractor.listActivitystreamManager.lasStatusStream.share()
			.filter { menuInteractor.isCurrentListStatus(it) }
			.map { menuInteractor.mapActivityStreamStatus(it) }

		val manageSubscriptionsResult = discountsInteractor.reloadDiscountDigest(intent(BringHomeView::manageSubscriptionsResultIntent))
		val reloadDiscountDigest = discountsInteractor.reloadDiscountDigest(intent(BringHomeView::reloadDiscountDigestIntent))
		// subscribeOn moves subscribing to the intent onto the io scheduler. The reload of the
		// retailers always comes before loading the retailer section.
		val reloadRetailerSection = intent(BringHomeView::reloadRetailerSectionIntent)
			.subscribeOn(Schedulers.io())
			.flatMapSingle { retailerHomeInteractor.reloadRetailers(it) }
			.flatMapSingle { retailerHomeInteractor.loadRetailerSection(it) }

		val discountsListContentManager = discountsInteractor.listContentManager
		val discountsManager = discountsInteractor.discountsManager
		// A burst of purchase changes collapses into one reload, 3 seconds after the last change
		// in the burst.
		val discountsPurchasedChanges = discountsListContentManager.listContentPurchasedChanged()
			.debounce(3L, TimeUnit.SECONDS)
			.flatMapSingle { discountsInteractor.reloadForListContent(it) }
		val discountsVisibilityChanges = discountsManager.discountsPreferences.activatorOnMainEnabledObservable
			.map { discountsManager.mapActivatorOnMainVisibility(it) }
			.flatMapSingle { discountsInteractor.reloadForVisibility(it) }
			.flatMapSingle { discountsInteractor.mapVisibilityChange(it) }
		val discountsListSwitch = discountsListContentManager.listContentEventStream()
			.filter { discountsInteractor.isListSwitch(it) }
			.flatMapSingle { discountsInteractor.reloadProviderCells(it) }
		val discountsProviderSyncComplete = discountsManager.providerLocalStoreManager.syncCompleteEvent.share()
			.filter { discountsInteractor.isProviderSyncRelevant(it) }
			.flatMapSingle { discountsInteractor.reloadProviders(it) }
			.flatMapSingle { discountsInteractor.mapProviderSyncComplete(it) }

		val menuChanges = menuInteractor.userSettings.listChangedObservable
			.flatMapSingle { menuInteractor.loadList(it) }
			.map { menuInteractor.mapMenuChange(it) }

		val settingsCheckIntent = intent(BringHomeView::offersIntent)
		val offersIntents = listOf(
			Observable.fromCallable { offersInteractor.loadOffersInitially() }
				.flatMap { offersInteractor.mapInitialOffers(it) },
			settingsCheckIntent.flatMap { offersInteractor.checkSettingsChanged(it) }
		)

		val walletManager = walletInteractor.walletManager
		// The first-run wallet stream is only added if isFirstRun is true when the intents are
		// built. A later change to that setting does not add or remove it.
		val walletIntents = listOfNotNull(
			walletManager.localWalletStore.nordaDexWallet().map { walletInteractor.mapWallet(it) },
			if (walletInteractor.userSettings.isFirstRun()) {
				// Nothing is emitted until both a wallet and a list content event have arrived.
				// After that, each new value of either is combined with the latest of the other.
				Observable.combineLatest(
					walletManager.localWalletStore.nordaDexWallet(),
					walletInteractor.listContentManager.listContentEventStream(),
					BiFunction { wallet, event -> walletInteractor.mapFirstRunWallet(wallet, event) }
				)
			} else null
		)

		val retailerListContentManager = retailerHomeInteractor.listContentManager
		// Purchase changes are debounced by 2 seconds and merged with relevant content events.
		// distinctUntilChanged then drops a trigger equal to the one before, so it does not load
		// the retailer section twice in a row.
		val retailerSectionStream = Observable.merge(
			retailerListContentManager.listContentPurchasedChanged().debounce(2L, TimeUnit.SECONDS),
			retailerListContentManager.listContentEventStream()
				.filter { retailerHomeInteractor.isListContentRelevant(it) }
				.map { retailerHomeInteractor.mapListContentEvent(it) }
		).distinctUntilChanged()
			.subscribeOn(Schedulers.io())
			.flatMapSingle { retailerHomeInteractor.loadRetailerSection(it) }
		val retailerDiscountsManager = retailerHomeInteractor.discountsManager
		val retailerVisibilityChanges = retailerDiscountsManager.discountsPreferences.activatorOnMainEnabledObservable
			.map { retailerDiscountsManager.mapActivatorOnMainVisibility(it) }
			.flatMapSingle { retailerHomeInteractor.reloadForVisibility(it) }
			.flatMapSingle { retailerHomeInteractor.mapVisibilityChange(it) }
		val retailerProviderChanges = retailerDiscountsManager.providerLocalStoreManager.syncCompleteEvent.share()
			.filter { retailerHomeInteractor.isProviderSyncRelevant(it) }
			.flatMapSingle { retailerHomeInteractor.reloadProviders(it) }
			.flatMapSingle { retailerHomeInteractor.mapProviderChange(it) }

		return listOf(
			listSwitchedIntent,
			listContentChanged,
			sectionLeadChanges,
			homeViewModeChanges,
			loadLocalState,
			sponsoredProductCache,
			messageChanges,
			messageDismissed,
			scrollToSection,
			itemEvents,
			onDragRecentlySelection,
			switchToList,
			checkForListModificationDate,
			searchViewStateChanged,
			activeSearchItemChange,
			discountsConfigChanged,
			updateDiscounts,
			menuRefresh,
			homeViewResumed,
			activityStreamStatusChanges,
			manageSubscriptionsResult,
			reloadDiscountDigest,
			reloadRetailerSection,
		) + listOf(
			discountsPurchasedChanges,
			discountsVisibilityChanges,
			discountsListSwitch,
			discountsProviderSyncComplete
		) + listOf(menuChanges) + offersIntents + walletIntents + listOf(
			retailerSectionStream,
			retailerVisibilityChanges,
			retailerProviderChanges
		)
	}

	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		val menuItemClicks = intent(BringHomeView::menuItemClickedIntent)
			.flatMapSingle { menuInteractor.loadMenuItemTarget(it) }
			.doOnNext { menuInteractor.openMenuItem(it) }
			.map { "HookupMenuItem" }
		val listRefresh = intent(BringHomeView::openRecipesIntent)
			.doOnNext { listInteractor.refresh(it) }
			.map { "Refresh" }
		val openBrochure = intent(BringHomeView::openBrochureIntent)
			.doOnNext { offersInteractor.openBrochure(it) }
			.map { "OpenBrochure" }
		val openMoreOffers = intent(BringHomeView::openMoreOffersIntent)
			.doOnNext { offersInteractor.openMoreOffers(it) }
			.map { "OpenMoreOffers" }
		val walletNavigation = intent(BringHomeView::tappedOnWalletIntent)
			.doOnNext { walletInteractor.openWallet(it) }
			.map { "WalletNavigation" }
		val retailerNavigation = intent(BringHomeView::retailerSideEffectsIntent)
			.flatMap { retailerHomeInteractor.handleNavigationEvent(it) }
		val listNavigation = intent(BringHomeView::scanItemIntent)
			.doOnNext { listInteractor.navigate(it) }
			.map { "Navigation" }
		// An error from the sync is only logged here and still passed on downstream.
		// refreshFinished runs on the main thread because of the observeOn above it.
		val manualRefresh = intent(BringHomeView::manualRefreshIntent)
			.flatMapSingle { homeInteractor.syncAll(it) }
			.doOnError { Timber.e(it, "manual refresh failed") }
			.flatMapSingle { homeInteractor.reloadAfterSync(it) }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { homeInteractor.refreshFinished(it) }
		val switchToListFromPush = intent(BringHomeView::switchToListFromPushMessageIntent)
			.flatMapSingle { homeInteractor.switchToListFromPush(it) }
		val addItemFromDeeplink = intent(BringHomeView::addItemToListFromDeeplinkIntent)
			.flatMapSingle { homeInteractor.addItemFromDeeplink(it) }
			.filter { homeInteractor.isItemAdded(it) }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { homeInteractor.showItemAdded(it) }
			.map { "AddItemToListFromDeeplink" }
		// discountsConfigChangedIntent also feeds a digest reload in buildIntents. One intent
		// therefore triggers both the state update and this provider config reload.
		val discountProviderConfig = intent(BringHomeView::discountsConfigChangedIntent)
			.flatMapSingle { discountsInteractor.reloadProviderConfig(it) }
			.map { "ReloadDiscountProviderConfig" }
		// reloadDiscountDigestIntent also drives a digest reload in buildIntents, so both run for
		// each intent. subscribeOn moves the subscription to the io scheduler.
		val retailerProviderConfig = intent(BringHomeView::reloadDiscountDigestIntent)
			.subscribeOn(Schedulers.io())
			.flatMapSingle { retailerHomeInteractor.reloadProviderConfig(it) }
			.map { "ReloadRetailerProviderConfig" }

		val checkForInvitationsIntent = intent(BringHomeView::checkForInvitations)
		val email = homeInteractor.userSettings.email
		// invitations can only be looked up for a known e-mail address
		val checkForInvitations = if (email.isNotNullOrBlank()) {
			checkForInvitationsIntent
				.delay(4L, TimeUnit.SECONDS)
				.flatMapSingle { homeInteractor.loadInvitations(email) }
				.doOnNext { homeInteractor.showInvitations(it) }
				.doOnError { Timber.e(it, "failed to check for invitations") }
				.map { "CheckForInvitations" }
		} else {
			Observable.just("CheckForInvitations")
		}

		// Review requests are driven by searchStateChangedIntent and pass only when
		// shouldRequestReview accepts them.
		val requestReviewIntent = intent(BringHomeView::searchStateChangedIntent)
		val messageSideEffect = messageInteractor.messageManager.messageStream.distinctUntilChanged()
			.doOnNext { Timber.d("message changed: %s", it) }
			.filter { messageInteractor.isSideEffectMessage(it) }
			.map { messageInteractor.mapSideEffectMessage(it) }
			.doOnNext { messageInteractor.showMessage(it) }
			.map { "ShowMessage" }
		val requestReview = requestReviewIntent
			.filter { messageInteractor.shouldRequestReview(it) }
			.doOnNext { messageInteractor.requestReview(it) }
			.map { "RequestReview" }

		val discountSideEffects = intent(BringHomeView::exchangeCoupons)
			.doOnNext { discountsInteractor.trackDiscountEvent(it) }
			.flatMapSingle { discountsInteractor.handleDiscountEvent(it) }
			.flatMapSingle { discountsInteractor.mapDiscountEventResult(it) }

		val openSpecials = intent(BringHomeView::loadSpecialWithRemoteID)
			.doOnNext { specialsInteractor.trackOpenSpecial(it) }
			.flatMapSingle { specialsInteractor.openSpecial(it) }

		return listOf(
			menuItemClicks,
			listRefresh,
			openBrochure,
			openMoreOffers,
			walletNavigation,
			retailerNavigation,
			listNavigation,
			manualRefresh,
			switchToListFromPush,
			addItemFromDeeplink,
			discountProviderConfig,
			retailerProviderConfig,
			checkForInvitations,
		) +
			listOf(messageSideEffect, requestReview) + listOf(discountSideEffects) + listOf(openSpecials)
	}

	override fun attachView(view : BringHomeView) {
		// The base class attaches first, before any tracking or preference update runs.
		super.attachView(view)
		// the first main view is only tracked once
		val trackingSettings = lifecycleTracker.trackingSettings
		// MainView is tracked once, guarded by the EVENTS_TRACKED string set. Checking before
		// adding keeps a repeated attach from tracking it again.
		if (!trackingSettings.preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED).contains("MainView")) {
			lifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.MAIN_VIEW, "")
			trackingSettings.addTrackedEvent("MainView")
		}

		if (onboardingTracker.isOnboardingIncomplete()) {
			onboardingTracker.trackView(BringOnboardingViewEventType.MAIN)
			// Only ordinals 0 to 4 are mapped: 0, 1 and 2 give CANCELLED, 3 gives SIGNIN and 4
			// gives SIGNUP. Any further ordinal throws here and aborts the rest of attachView.
			val onboardingValue = when (onboardingTracker.state.ordinal) {
				0, 1, 2 -> BringOnboardingValue.CANCELLED
				3 -> BringOnboardingValue.SIGNIN
				4 -> BringOnboardingValue.SIGNUP
				else -> throw NoWhenBranchMatchedException()
			}
			onboardingTracker.trackAction(BringOnboardingActionEventType.ONBOARDING_COMPLETED, onboardingValue)
			featureToggleTrackingManager.trackEvent(onboardingTasksToggle, "mainView")
			// The heartbeat is only tracked for a user with a non-blank identifier.
			if (appSessionTracker.userSettings.getUserIdentifier().isNotNullOrBlank()) {
				appSessionTracker.userBehaviourTracker.trackHeartbeatAppSession()
			}
		}

		// apply the feature toggle defaults unless the user chose a style himself
		val featureToggleListAppearance = personalisationManager.featureToggleListAppearance
		val userSettings = personalisationManager.userSettings
		if (!userSettings.preferences.readBooleanPreference(BringPreferenceKey.USER_DEFINED_LIST_STYLE)) {
			// Styles are matched by name, ignoring case. Locale.ROOT keeps the lowercase form
			// independent of the device language. If there is no match or the toggle has no
			// default, the current style is written back unchanged.
			val defaultListStyle = BringListStyle.values().firstOrNull {
				it.name.lowercase(Locale.ROOT) == featureToggleListAppearance.defaultListStyle?.name?.lowercase(Locale.ROOT)
			}
			personalisationManager.updateListStylePreference(defaultListStyle ?: personalisationManager.getListStyle(), false)
		}
		if (!userSettings.preferences.readBooleanPreference(BringPreferenceKey.USE_DEFINED_PURCHASE_STYLE)) {
			val defaultPurchaseStyle = BringPurchaseStyle.values().firstOrNull {
				it.name.lowercase(Locale.ROOT) == featureToggleListAppearance.defaultPurchaseStyle?.name?.lowercase(Locale.ROOT)
			}
			personalisationManager.updatePurchaseStylePreference(defaultPurchaseStyle ?: personalisationManager.getPurchaseStyle(), false)
		}

		// track view enter
		firebaseAnalyticsTracker.firebaseAnalytics.logEvent("bring_view_enter", null)

		// EXPERIMENT -> Willkommensintros
		val experimentsTracker = experimentManager.experimentsTracker
		val welcomeIntrosGroup = experimentsTracker.remoteConfig.getStringFromRemoteConfig("")
		val experimentTrackingSettings = experimentsTracker.trackingSettings
		// The experiment group is tracked at most once, guarded by the same EVENTS_TRACKED set.
		// The remote config value is read on every attach.
		if (!experimentTrackingSettings.preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED).contains("experiment_welcome_intros")) {
			experimentTrackingSettings.addTrackedEvent("experiment_welcome_intros")
			experimentsTracker.trackingManager.enqueueSampleDBBringTracking(
				"experiment_welcome_intros",
				"Group",
				welcomeIntrosGroup,
				experimentsTracker.appSettings.getInstallationUuid()
			)
		}
	}

	override fun getInitialValue(): BringHomeViewState {
		val localizationSystem = homeInteractor.localizationSystem
		val bringListUuid = homeInteractor.userSettings.bringListUuid
		return BringHomeViewState(
			listUuid = null,
			menuActions = BringViewMenuBuilder.buildBringViewMenu(
				menuInteractor.listsManager.localListStore.getCurrentBringList().status,
				menuInteractor.walletEnabled.isEnabled(),
				false
			),
			coachMarks = emptyList(),
			sortMethod = PurchaseSortMethod.CATEGORIES,
			viewCellHolder = if (homeInteractor.userSettings.isFirstRun()) {
				EmptyStateMainViewCellHolder(
					onboardingCells = emptyList(),
					openOrderCell = null,
					editorPickCells = null,
					locoCell = emptyList()
				)
			} else {
				FullHomeViewCellHolder(
					unlisteredItemCells = emptyList(),
					allPurchasedItemCells = emptyList(),
					tilePickerCell = null,
					brochureCell = null,
					recipeCell = null,
					discountDigestCells = null,
					specialsDigest = null,
					locoCells = emptyList(),
					offers = emptyList(),
					memberComes = null
				)
			},
			renderingConfig = RenderingConfig(
				homeInteractor.betterRecentlyToggle.isEnabled,
				homeInteractor.columnCount,
				localizationSystem.getLocalizedString("Zuletzt verwendet", localizationSystem.currentLanguageCode),
				homeInteractor.personalisationManager.getPurchaseStyle(),
				if (homeInteractor.personalisationManager.getListStyle() == BringListStyle.LIST) {
					BringHomeViewType.BRING_ITEM_LIST
				} else {
					BringHomeViewType.BRING_ITEM_TILE
				}
			),
			cellMapper = BringItemCellMapper(
				emptyList(),
				homeInteractor.sponsoredProductManager.getValidAds(),
				homeInteractor.userSettings.currentListArticleLanguage,
				emptyList(),
				emptyList(),
				itemPurchaseConditionsEnabled = homeInteractor.itemPurchaseConditionsToggle.enabled,
			),
			collapsedSections = if (bringListUuid != null) {
				homeInteractor.sectionManager.getClosedSectionsState(bringListUuid)
			} else {
				emptySet()
			},
			carouselItem = null,
			viewMode = BringHomeViewMode.Browse
		)
	}
}
