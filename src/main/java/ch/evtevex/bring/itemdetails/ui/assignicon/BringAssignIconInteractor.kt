/*
 * Holds the managers the icon chooser needs and turns each UI intent stream into a stream of
 * reducers, handing each step to a small mapper or handler that receives this interactor. Those
 * helpers read its fields directly: listContent for lookup and search, the managers for storing
 * icons, and the navigator for error toasts and closing. Icon changes and resets use switchMap, so
 * a newer request unsubscribes from the pending one.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringAssignIconInteractor @Inject constructor(
	val listItemDetailsManager: BringListItemDetailManager,
	val listContentManager: BringListContentManager,
	val bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
	val sponsoredProductManager: BringSponsoredProductManager,
	val navigator: BringAssignIconNavigator) {
	
	/**
	 * Fetched once, blocking, when the interactor is built; every lookup and search uses this
	 * value.
	 */
	val listContent: BringListContent = listContentManager.listContentSnapshotBlocking

	/** Loads the catalog for the item the chooser was opened for; an unknown item closes the chooser. */
	fun initialLoad(intent: Observable<AssignIconIntentParams>): Observable<BringAssignIconReducer> {
		return intent
			.map(AssignIconInitialLoadMapper(this))
			.doOnNext(AssignIconResultConsumer(this))
	}

	/** Assigns the chosen catalog item's icon to the item (at once in the chooser, then on the backend). */
	fun onChangeIconOfBringItem(intent: Observable<Pair<BringAssignIconViewState, BringItem>>): Observable<BringAssignIconReducer> {
		return intent.switchMap(AssignIconChangeMapper(this))
	}

	/** Goes back to the item's default icon. */
	fun resetIcon(intent: Observable<BringAssignIconViewState>): Observable<BringAssignIconReducer> {
		return intent.switchMap(ResetIconHandler(this))
	}

	fun search(intent: Observable<String>): Observable<BringAssignIconReducer> {
		// Each search term is filtered synchronously through map, giving one reducer per term.
		return intent.map(SearchIconMapper(this))
	}

	fun toggleSection(intent: Observable<BringAssignSectionRenderable>): Observable<BringAssignIconReducer> {
		return intent.map(ToggleSectionMapper())
	}
	
	/**
	 * Keeps the input order and returns a new list, dropping items the sponsored-product manager
	 * reports as ads.
	 */
	internal fun cleanseBringItemsFromAds(bringItems: List<BringItem>): ArrayList<BringItem> {
		val cleanedBringItems = ArrayList<BringItem>()
		for (bringItem in bringItems) {
			if (!sponsoredProductManager.isAd(bringItem.itemId)) {
				cleanedBringItems.add(bringItem)
			}
		}
		return cleanedBringItems
	}
	
}
