/*
 * Requests the discount digest for a list content's purchase items and turns the result into an
 * offers front reducer through ReloadProviderCellsDigestMapper.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ReloadProviderCellsContentMapper(private val bringOffersFrontInteractor: BringOffersFrontInteractor) :
		Function<BringListContent, ObservableSource<out BringOffersFrontReducer>> {

	override fun apply(bringListContent: BringListContent): ObservableSource<out BringOffersFrontReducer> {
		// Only the purchase items feed the digest; the rest of the list content is ignored.
		val digestKtSingle = bringOffersFrontInteractor.discountsManager.loadDiscountDigestForPurchaseItems(bringListContent.purchase)
		return digestKtSingle.toObservable()
				.map(ReloadProviderCellsDigestMapper)
	}
}
