package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.home.reducer.BringDiscountsUpdatedReducer
import ch.evtevex.bring.homeview.home.reducer.BringHideDiscountsReducer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.UnicastSubject
import javax.inject.Inject

/**
 * Holds the collaborators that this class and the discount functions in this package read from.
 */
class BringHomeDiscountsInteractor @Inject constructor(
	val discountsManager: BringDiscountsManager,
	val discountsTrackingManager: BringDiscountsTrackingManager,
	val listContentManager: BringListContentManager,
	val homeViewNavigator: BringHomeViewNavigator,
	val retailerOnMainToggle: BringRetailerOnMainToggle,
) {

	/**
	 * Each reload signal reads a fresh list snapshot, then loads the discount digest for its
	 * purchase items. The emitted value itself is ignored.
	 */
	fun reloadDiscountDigest(reloadIntent: UnicastSubject<Boolean>): Observable<Any> {
		// The discounts show only with the retailer section toggle off and a digest present;
		// otherwise the hide reducer is emitted.
		return reloadIntent
			.flatMapSingle { trigger -> listContentManager.getListContentSnapshotAsync() }
			.flatMapSingle { content ->
				discountsManager.loadDiscountDigestForPurchaseItems(content.purchase)
					.map { discountDigest -> if (!retailerOnMainToggle.enableRetailerSection && discountDigest.isPresent) BringDiscountsUpdatedReducer(discountDigest.get()) else BringHideDiscountsReducer }
			}
	}
}
