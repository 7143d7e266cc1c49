/*
 * Maps an optional discount digest to a reducer. A present digest becomes a discount count reload,
 * and an empty one becomes OffersFrontNoopReducer.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.discounts.model.BringDiscountsDigest

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

object ReloadProviderCellsDigestMapper : Function<Optional<BringDiscountsDigest>, BringOffersFrontReducer> {

	override fun apply(optionalDigests: Optional<BringDiscountsDigest>): BringOffersFrontReducer {
		return if (optionalDigests.isPresent) {
			BringOffersFrontReloadDiscountCountReducer(optionalDigests.get())
		} else OffersFrontNoopReducer
	}
}
