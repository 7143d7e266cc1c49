/*
 * Loads the discount front for the provider id in the landing parameters and the list content's
 * purchase collection, then maps each emitted front to one reducer through
 * LoadDiscountFrontDataReducerMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class LoadDiscountFrontDataFetcher(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
		val config: Optional<BringDiscountProvider>,
) : Function<BringListContent, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(listContent: BringListContent): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		// The list content is also handed to the reducer mapper, so the reducer works on the same
		// snapshot whose purchase collection was used for the request.
		return interactor.discountsManager.loadDiscountFront(data.providerId, listContent.purchase)
		                .map(LoadDiscountFrontDataReducerMapper(config, listContent, interactor, data))
	}
}
