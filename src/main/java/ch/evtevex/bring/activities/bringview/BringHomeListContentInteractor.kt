/*
 * Turns user intents from the home list screen (item taps, search entries, section toggles,
 * recently-section editing, suggested-specification actions) into streams of BringViewStateReducer
 * values for the view state machine. Each public method takes an intent Observable, runs side
 * effects in doOnNext or fromCallable, and maps the event to a reducer. The side effects are
 * toggling items through BringListContentManager, opening the item detail screen, and ad,
 * behaviour and analytics tracking. Item toggles yield a Pair whose second flag is true for an add
 * and false for a removal. That flag drives the forced engagement check, the tracking and whether
 * suggested specifications are looked up.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.activities.bringview.specifications.ClearSuggestedSpecificationReducer
import ch.evtevex.bring.activities.bringview.specifications.EnterDragSelectRecentlyReducer
import ch.evtevex.bring.activities.bringview.viewholders.EditRecentlyEvent
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.helpers.BringItemDecorationsProvider
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent
import ch.evtevex.bring.homeview.common.viewholders.ItemClickedEvent
import ch.evtevex.bring.homeview.common.viewholders.ItemLongClickedEvent
import ch.evtevex.bring.homeview.common.viewholders.RecentlyItemClickedEvent
import ch.evtevex.bring.homeview.common.viewholders.RecentlyItemLongClickedEvent
import ch.evtevex.bring.homeview.common.viewholders.SearchItemClickedEvent
import ch.evtevex.bring.homeview.common.viewholders.SearchItemLongClickedEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.search.itemsearch.BringItemSearchManager
import ch.evtevex.bring.search.itemsearch.helpers.BringQuantitySpecificatioExtractionResult
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.getPercentIn5Increments

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Keeps no mutable state of its own; list state lives in the injected managers and stores. The
 * three FeatureToggle values are read each time a reducer is built, not captured at construction.
 */
class BringHomeListContentInteractor @Inject constructor(
	private val homeNavigator: BringHomeViewNavigator,
	private val listContentManager: BringListContentManager,
	private val itemSearchManager: BringItemSearchManager,
	private val itemDecorationsProvider: BringItemDecorationsProvider,
	private val homeViewManager: BringHomeViewManager,
	private val adManager: BringSponsoredProductManager,
	private val itemPredictionManager: BringItemPredictionManager,
	private val specificationManager: BringSpecificationManager,
	private val themeManager: BringThemeManager,
	private val sectionLeadManager: BringSectionLeadManager,
	private val userSettings: BringUserSettings,
	private val suggestionsLocalStore: BringSuggestionLocalStore,
	private val localListStore: BringLocalListStore,
	private val localizationSystem: BringLocalizationSystem,
	private val userBehaviourTracker: BringUserBehaviourTracker,
	private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
	private val betterRecentlyToggle: FeatureToggle,
	private val suggestionsOnMainToggle: FeatureToggle,
	private val suggestedSpecifications: FeatureToggle
) {

	/**
	 * Uses flatMap, so reducers from different events can interleave when a toggle is slow.
	 * Outside edit mode, recently-section taps and long presses are rebuilt as plain
	 * ItemClickedEvent or ItemLongClickedEvent from the same view and item state. The cast is
	 * needed because the branches yield Observables of different reducer subtypes.
	 */
	fun itemEvents(intent: Observable<BringItemEvent>): Observable<BringViewStateReducer> {
		return intent.flatMap { event ->
			when (event) {
				is ItemClickedEvent -> onBringItemClicked(event)
				is ItemLongClickedEvent -> onBringItemLongClicked(event)
				is RecentlyItemClickedEvent -> {
					// In edit mode a tap only changes the removal selection; the list content is
					// not toggled.
					if (event.recentlyInEditMode) {
						Observable.just(onRecentlyItemClickedInEditMode(event.itemViewState, event.isSelectedToRemove))
					} else {
						onBringItemClicked(ItemClickedEvent(event.view, event.itemViewState))
					}
				}
				is RecentlyItemLongClickedEvent -> {
					if (event.recentlyInEditMode) {
						// A long press in edit mode starts drag selection from the pressed adapter
						// position.
						Observable.just(onRecentlyItemLongClickedInEditMode(event.adapterPosition))
					} else {
						onBringItemLongClicked(ItemLongClickedEvent(event.view, event.itemViewState))
					}
				}
				is SearchItemClickedEvent -> onBringSearchItemClicked(event)
				is SearchItemLongClickedEvent -> onBringSearchItemLongClicked(event)
			}
		}
			.cast(BringViewStateReducer::class.java)
	}

	private fun onRecentlyItemClickedInEditMode(itemViewState: BringViewItemState, selectedToRemove: Boolean): BringViewStateReducer {
		// Passes false here, while onDragRecentlySelection builds the same reducer with true.
		return SelectRecentlyItemReducer(itemViewState, selectedToRemove, false)
	}

	private fun onRecentlyItemLongClickedInEditMode(dragSelectingPosition: Int): BringViewStateReducer {
		return EnterDragSelectRecentlyReducer(dragSelectingPosition)
	}

	private fun onBringItemClicked(itemEvent: ItemClickedEvent): Observable<out BringViewStateReducer> {
		val itemViewState = itemEvent.itemViewState

		// The toggle runs inside fromCallable on the thread delivering the event. observeOn then
		// moves the following navigation and tracking to the main thread, where
		// startItemDetailActivity is called.
		return Observable.fromCallable { toggleItemInternal(itemViewState.item, itemViewState.isRecommended) }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { bringItemIntegerPair ->
				val item = bringItemIntegerPair.first
				// Only an add can trigger forced engagement. If the ad manager asks for it and a
				// list uuid exists, the detail screen opens without a shared view and the ad
				// manager records that it was shown.
				if (bringItemIntegerPair.second) {
					if (adManager.shouldForceEngagementAction(item)) {
						val bringListUuid = userSettings.bringListUuid
						if (bringListUuid != null) {
							homeNavigator.startItemDetailActivity(null, bringListUuid, item)
							adManager.showedForcedEngagementAction(item.itemId)
						}
					}
				}

				// behaviour tracking start
				if (bringItemIntegerPair.second) {
					// Browse adds are tracked as AddedItemBrowse; removals use RemovedItem on both
					// the browse and search paths.
					userBehaviourTracker.trackBehaviourEvent(ShoppingListEvent.AddedItemBrowse(item.itemId))
				} else {
					userBehaviourTracker.trackBehaviourEvent(ShoppingListEvent.RemovedItem(item.itemId))
				}
				// behaviour tracking end
			}
			.flatMap {
				// Single.merge subscribes to both Singles and emits their results in completion
				// order, after the leading end-search reducer. Example: adding an item with
				// suggestions enabled emits BringEndSearchReducer(false), then Noop and
				// ShowSuggestedSpecificationsReducer in whichever order they finish.
				Single.merge(performItemPrediction(it.first), lookupSpecifications(it))
					.startWith(BringEndSearchReducer(false))
					.toObservable()
			}
	}

	private fun onBringItemLongClicked(itemEvent: ItemLongClickedEvent): Observable<out BringViewStateReducer> {
		val item = itemEvent.itemViewState.item
		// subscribeOn puts the whole callable, including navigation, on the main thread. If
		// bringListUuid is null, the !! throws inside the callable and RxJava delivers it as an
		// error on this stream.
		return Observable.fromCallable {
			val bringListUuid = userSettings.bringListUuid!!
			homeNavigator.startItemDetailActivity(itemEvent.view, bringListUuid, item)
			BringEndSearchReducer(false)
		}.subscribeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * Same flow as a browse tap, but the toggle goes through toggleItemFromSearch. The add is
	 * tracked as AddedItemSearch, and the follow-up reducers come from
	 * loadPredictionsAndSuggestionsForItem.
	 */
	private fun onBringSearchItemClicked(itemEvent: SearchItemClickedEvent): Observable<out BringViewStateReducer> {
		val itemViewState = itemEvent.itemViewState
		return Observable.fromCallable {
			Timber.d("item clicked: " + itemViewState.item)
			toggleItemFromSearch(itemViewState.item,
				itemEvent.willCreateNewUserItem,
				itemViewState.specification,
				itemEvent.originalSearch)

		}.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { bringItemIntegerPair ->
				val item = bringItemIntegerPair.first

				if (bringItemIntegerPair.second) {
					if (adManager.shouldForceEngagementAction(item)) {
						val bringListUuid = userSettings.bringListUuid
						if (bringListUuid != null) {
							homeNavigator.startItemDetailActivity(null, bringListUuid, item)
							adManager.showedForcedEngagementAction(item.itemId)
						}
					}
				}

				// behaviour tracking start
				if (bringItemIntegerPair.second) {
					userBehaviourTracker.trackBehaviourEvent(ShoppingListEvent.AddedItemSearch(item.itemId))
				} else {
					userBehaviourTracker.trackBehaviourEvent(ShoppingListEvent.RemovedItem(item.itemId))
				}
				// behaviour tracking end
			}
			.flatMap { loadPredictionsAndSuggestionsForItem(it) }
	}

	/**
	 * Same merge as the browse path, but the leading reducer is BringEndSearchReducer(true)
	 * instead of false.
	 */
	private fun loadPredictionsAndSuggestionsForItem(pair: Pair<BringItem, Boolean>): Observable<BringViewStateReducer> {
		return Single.merge(
			performItemPrediction(pair.first),
			lookupSpecifications(pair))
			.toObservable()
			.startWith(BringEndSearchReducer(true))
	}

	private fun toggleItemFromSearch(bringItem: BringItem, isNewUserItem: Boolean, newSpecification: String?, searchString: String?): Pair<BringItem, Boolean> {
		// A new user item is created from the clicked item's name and the given specification and
		// always reported as added. This branch sends no ad search tracking.
		return if (isNewUserItem) {
			val item = listContentManager.createNewUserBringItemAndSelect(bringItem.name, newSpecification)
			Pair(item, true)
		} else {
			// For an existing item the manager's own Pair is returned; its flag picks add or
			// remove search tracking, with the search string attached.
			val bringItemBooleanPair = listContentManager.selectBringItemWithSpecification(bringItem, newSpecification)
			if (bringItemBooleanPair.second) {
				adManager.trackAddProductFromSearch(bringItem.itemId, searchString)
			} else {
				adManager.trackRemoveProductFromSearch(bringItem.itemId, searchString)
			}
			bringItemBooleanPair
		}
	}

	private fun onBringSearchItemLongClicked(itemEvent: SearchItemLongClickedEvent): Observable<out BringViewStateReducer> {
		val item = itemEvent.itemViewState.item
		return Observable.fromCallable {
			// For a search row that would create a new user item, no detail screen opens, but the
			// end-search reducer is still emitted.
			if (!itemEvent.willCreateNewUserItem) {
				val bringListUuid = userSettings.bringListUuid!!
				homeNavigator.startItemDetailActivity(itemEvent.view, bringListUuid, item)
			}
			BringEndSearchReducer(false)
		}.subscribeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * toggleBringItem decides add or remove. The recommended-section flag only chooses which add
	 * tracking call is made; removals are tracked the same way either way.
	 */
	private fun toggleItemInternal(item: BringItem, isFromRecommendedSection: Boolean): Pair<BringItem, Boolean> {
		Timber.d("item clicked: " + item.name)
		val result = listContentManager.toggleBringItem(item)
		if (result.second) {
			if (isFromRecommendedSection) {
				adManager.trackAddProductFromRecommendedItem(item.itemId)
			} else {
				adManager.trackAddProduct(item.itemId)
			}
		} else {
			adManager.trackRemoveProduct(item.itemId)
		}

		return result
	}

	private fun performItemPrediction(item: BringItem): Single<out BringViewStateReducer> {
		// Every prediction result is logged and mapped to Noop, so prediction never changes view
		// state. The merge in the callers still waits for it to complete.
		return itemPredictionManager.performItemPrediction(item)
			.map { result ->
				when (result) {
					BringItemPredictionManager.Result.PREDICTION_SUCCESSFUL -> Timber.i("item prediction successful")
					BringItemPredictionManager.Result.ITEM_PREDICTION_NOT_APPLICABLE -> Timber.i("item prediction not performed")
					BringItemPredictionManager.Result.FAILED -> Timber.i("item prediction failed")
				}
				Noop
			}
	}

	private fun lookupSpecifications(pair: Pair<BringItem, Boolean>): Single<out BringViewStateReducer> {
		val addedToList = pair.second
		// Both the toggle and an add are required. Example: removing an item, or adding one with
		// the toggle off, yields ClearSuggestedSpecificationReducer, which hides any suggestions
		// already shown.
		return if (suggestedSpecifications.isEnabled && addedToList) {
			specificationManager.getSuggestedSpecificationsForItem(pair.first.itemId, pair.first.specification)
				.flatMap { suggestedSpecificationItemOptional ->
					if (suggestedSpecificationItemOptional.isPresent) {
						Single.just(ShowSuggestedSpecificationsReducer(pair.first, suggestedSpecificationItemOptional.get()))
					} else {
						// An empty Optional still produces a show reducer, with null in place of
						// the suggestion.
						Single.just(ShowSuggestedSpecificationsReducer(pair.first, null))
					}
				}
		} else {
			Single.just(ClearSuggestedSpecificationReducer)
		}
	}

	fun onDragRecentlySelection(intent: Observable<Pair<BringViewItemState, Boolean>>): Observable<out BringViewStateReducer> {
		// The pair's Boolean is passed as the selection flag, together with true, as the
		// counterpart of the tap path.
		return intent.map { SelectRecentlyItemReducer(it.first, it.second, true) }
	}

	/**
	 * Runs on the thread the intent arrives on and reads the list through a blocking snapshot. The
	 * suggestion is matched by itemId.
	 */
	fun suggestionClicked(intent: Observable<BringPantryItemViewModel>): Observable<out BringViewStateReducer> {
		return intent
			.doOnNext { model ->
				userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.PredictionsEvent.AddedItemPredictionOnMain)

				val listContent = listContentManager.getListContentSnapshotBlocking()
				val bringItem = listContent.getItemByItemId(model.itemId)

				// If the suggested item is not in the snapshot, only the behaviour event and the
				// purchase-status refresh happen. The stream still emits Noop.
				if (bringItem != null) {
					googleAnalyticsTracker.trackEvent(
						BringGoogleAnalyticsTracker.PANTRY_VIEW.SUGGESTIONS_ON_MAIN_ADD_TO_LIST,
						bringItem.itemId
					)
					toggleItemInternal(bringItem, false)
				}
			}
			.doOnNext {
				// doOnNext callbacks run in order for each emission, so the purchase status is
				// refreshed after the toggle above.
				suggestionsLocalStore.refreshPurchaseStatus()
			}
			.map { Noop }
	}

	fun searchEnter(intent: Observable<BringViewSearchState>): Observable<out BringViewStateReducer> {
		// if there is exactly one result item, toggle it
		// otherwise toggle the matching list item or add a custom item
		return intent
			.flatMap { searchState: BringViewSearchState ->
				val searchItems = searchState.searchItems
				// Example: a search showing exactly one result row toggles that row, using the
				// row's own new-item flag and specification and originalSearch as the ad search
				// string.
				if (searchItems.size == 1) {
					val state = searchItems[0]
					Observable.just(toggleItemFromSearch(state.itemState.item,
						state.willCreateNewUserItem,
						state.itemState.specification,
						searchState.originalSearch))
						.map { Optional.of(it) }
				} else {
					// With zero or several result rows, originalSearch is matched against the list
					// snapshot by item id or name.
					var item = listContentManager.getListContentSnapshotBlocking().getItemByItemIdOrName(searchState.originalSearch)
					var willCreateNewUserItem = false
					if (item == null) {
						// No match builds a transient item named after the search text with an
						// empty specification. It is flagged as new, so toggleItemFromSearch
						// creates a user item from it.
						item = BringItem(null, searchState.originalSearch, searchState.originalSearch, "")
						willCreateNewUserItem = true
					}
					// This branch passes searchState.search, not originalSearch, as the ad search
					// string.
					Observable.just(Optional.of(toggleItemFromSearch(item, willCreateNewUserItem, item.specification, searchState.search)))
				}
			}
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// Runs on the main thread and applies the same forced engagement check as the tap
				// handlers.
				if (it.isPresent) {
					val item = it.get().first
					if (it.get().second) {
						if (adManager.shouldForceEngagementAction(item)) {
							val bringListUuid = userSettings.bringListUuid
							if (bringListUuid != null) {
								homeNavigator.startItemDetailActivity(null, bringListUuid, item)
								adManager.showedForcedEngagementAction(item.itemId)
							}
						}
					}
				}
			}
			.flatMap {
				if (it.isPresent) {
					loadPredictionsAndSuggestionsForItem(it.get())
				} else {
					Observable.just(BringEndSearchReducer(true))
				}
			}
	}

	fun recommendedSectionClicked(intent: Observable<EmbeddedSectionViewState>): Observable<out BringViewStateReducer> {
		return intent
			.doOnNext {
				// it.open is the state before the click, so an open section is tracked as closed
				// and a closed one as opened.
				if (it.open) {
					googleAnalyticsTracker.trackEvent(
						"BringSectionViewClosed",
						"RecommendedProducts"
					)
				} else {
					googleAnalyticsTracker.trackEvent(
						"BringSectionViewOpenend",
						"RecommendedProducts"
					)
				}
			}
			.map { BringRecommendedSectionOpenCloseReducer() }
	}

	fun catalogSectionClicked(intent: Observable<BringViewSectionState>): Observable<out BringViewStateReducer> {
		return intent
			.doOnNext {
				if (it.isRecently) {
					// Saves the inverted flag, i.e. the state after this click. Example: tapping
					// an open recently section stores false for the current list uuid.
					homeViewManager.saveRecentlySectionOpenState(userSettings.bringListUuid, !it.isOpen)
				}
				if (it.isOpen) {
					// Closing any section also records its sectionId as a closed promoted section.
					homeViewManager.savePromotedSectionClosed(it.section.sectionId)
					googleAnalyticsTracker.trackEvent(
						"BringSectionViewClosed",
						it.key
					)
				} else {
					googleAnalyticsTracker.trackEvent(
						"BringSectionViewOpenend",
						it.key
					)
				}
			}
			.map { BringSectionOpenCloseReducer(it, suggestionsOnMainToggle.isEnabled, betterRecentlyToggle.isEnabled) }
	}

	fun editRecentlyEvent(intent: Observable<EditRecentlyEvent>): Observable<out BringViewStateReducer> {
		return intent
			.doOnNext { event ->
				if (event is EditRecentlyEvent.RemoveItems) {
					// Both counts are taken from the section state before removal. They feed an
					// absolute count event and a percentage event rounded by
					// getPercentIn5Increments.
					val selectedItems = event.recentlySectionState.selectedItemUuids
					val recentlyTotalItemCount = event.recentlySectionState.sectionState.viewItems.size
					googleAnalyticsTracker.trackEvent(
						BringGoogleAnalyticsTracker.BETTER_RECENTLY.ACTION,
						BringGoogleAnalyticsTracker.BETTER_RECENTLY.REMOVED_ITEMS(selectedItems.size)
					)
					googleAnalyticsTracker.trackEvent(
						BringGoogleAnalyticsTracker.BETTER_RECENTLY.ACTION,
						BringGoogleAnalyticsTracker.BETTER_RECENTLY.REMOVED_ITEMS_IN_PERCENT(
							getPercentIn5Increments(selectedItems.size, recentlyTotalItemCount)
						)
					)
					// Removal happens after tracking and only for RemoveItems; Edit and Cancel do
					// not touch the list.
					listContentManager.removeRecentlyItems(selectedItems)
				}
			}
			.map {
				// RemoveItems and Cancel both map to the cancel reducer, so removing items also
				// leaves edit mode.
				when (it) {
					is EditRecentlyEvent.Edit -> BringRecentlyEditEventReducer
					is EditRecentlyEvent.RemoveItems, is EditRecentlyEvent.Cancel -> BringRecentlyCancelEventReducer
				}
			}
	}

	fun openItemDetail(intent: Observable<String>): Observable<out BringViewStateReducer> {
		return intent
			.doOnNext { bringItemId ->
				val listContent = listContentManager.getListContentSnapshotBlocking()
				val item = listContent.getItemByItemId(bringItemId)
				val bringListUuid = userSettings.bringListUuid
				// Both the item and a list uuid must be present to navigate and track. The
				// suggestions are cleared either way.
				if (item != null && bringListUuid != null) {
					homeNavigator.startItemDetailActivity(null, bringListUuid, item)
					googleAnalyticsTracker.trackEvent(
						BringGoogleAnalyticsTracker.SUGGESTED_SPECIFICATIONS.ACTION,
						BringGoogleAnalyticsTracker.SUGGESTED_SPECIFICATIONS.OPEN_DETAIL(item.itemId)
					)
				}
			}
			.map { ClearSuggestedSpecificationReducer }
	}

	fun addSpecification(intent: Observable<BringSuggestedSpecification>): Observable<out BringViewStateReducer> {
		return intent
			.doOnNext { suggestedSpecification ->
				userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ItemDetailsEvent.SmartSuggestionClick(suggestedSpecification.specification))
				val bringListUuid = userSettings.bringListUuid
				// Without a current list uuid, nothing is selected or tracked, but the behaviour
				// event above has already been sent and the suggestions are still cleared.
				if (bringListUuid != null) {
					listContentManager.selectBringItemWithSpecification(suggestedSpecification.item, suggestedSpecification.specification)
					googleAnalyticsTracker.trackEvent(
						BringGoogleAnalyticsTracker.SUGGESTED_SPECIFICATIONS.ACTION,
						BringGoogleAnalyticsTracker.SUGGESTED_SPECIFICATIONS.ADDED_SPECIFICATION(
							suggestedSpecification.item.itemId,
							suggestedSpecification.specification
						)
					)
				}
			}
			.map { ClearSuggestedSpecificationReducer }
	}

	fun hideSuggestedSpecifications(intent: Observable<Boolean>): Observable<out BringViewStateReducer> {
		// The Boolean value is ignored; every emission clears the suggestions.
		return intent
			.map { ClearSuggestedSpecificationReducer }
	}

	fun searchFocused(intent: Observable<Boolean>): Observable<out BringViewStateReducer> {
		return intent
			.map { BringSearchFocusedReducer(it) }
	}

	fun searchText(intent: Observable<BringQuantitySpecificatioExtractionResult>): Observable<out BringViewStateReducer> {
		// Each text change takes a fresh blocking snapshot of the list and hands it, with the
		// search manager and decorations provider, to a new BringSearchReducer.
		return intent
			.map { BringSearchReducer(
				listContentManager.getListContentSnapshotBlocking(),
				itemSearchManager,
				itemDecorationsProvider, it)
			}
	}

	fun endSearch(intent: Observable<Boolean>): Observable<out BringViewStateReducer> {
		return intent
			.map { BringEndSearchReducer(false) }
	}

	fun listContentChanged(): Observable<out BringViewStateReducer> {
		// Not driven by a user intent. Each list content event becomes a full reducer, with the
		// current list and both section toggles read at the moment the event arrives.
		return listContentManager.listContentEventStream()
			.map { event ->
				val currentList = localListStore.currentBringList
				BringListContentChangedReducer(
					event.listContent,
					localizationSystem,
					itemDecorationsProvider,
					homeViewManager,
					sectionLeadManager,
					themeManager,
					userSettings,
					currentList,
					suggestionsOnMainToggle.isEnabled,
					betterRecentlyToggle.isEnabled
				)
			}
	}
}
