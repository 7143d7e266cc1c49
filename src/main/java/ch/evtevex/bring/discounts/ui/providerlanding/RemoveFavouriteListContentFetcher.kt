/*
 * After a favourite removal, this reloads the discount front for the provider using the current
 * list content's purchase collection, and maps each emitted front to a reducer through
 * RemoveFavouriteReducerMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class RemoveFavouriteListContentFetcher(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
		val providerConfig: Optional<BringDiscountProvider>,
) : Function<BringListContent, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(listContent: BringListContent): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		// listContent goes both into the request and into the reducer mapper, which keeps the
		// reducer's list state aligned with the front it was loaded for.
		return interactor.discountsManager.loadDiscountFront(data.providerId, listContent.purchase)
		                .map(RemoveFavouriteReducerMapper(providerConfig, listContent, interactor, data))
	}
}
