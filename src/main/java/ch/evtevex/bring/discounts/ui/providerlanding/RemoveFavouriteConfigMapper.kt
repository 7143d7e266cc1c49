/*
 * In the remove-favourite flow, once the refreshed provider configuration arrives, this reads the
 * list content snapshot and flat-maps it into RemoveFavouriteListContentFetcher. It passes along
 * the landing parameters and the configuration Optional, which stays unchecked until
 * RemoveFavouriteReducerMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class RemoveFavouriteConfigMapper(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
) : Function<Optional<BringDiscountProvider>, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(providerConfig: Optional<BringDiscountProvider>): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		return interactor.listContentManager.listContentSnapshotAsync.toObservable()
		                .flatMap(RemoveFavouriteListContentFetcher(interactor, data, providerConfig))
	}
}
