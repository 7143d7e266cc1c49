/*
 * The regular load path mirrors DeeplinkConfigMapper. Once a provider configuration Optional
 * arrives, it reads the list content snapshot and flat-maps it into LoadDiscountFrontDataFetcher
 * with the landing parameters and the configuration. The Optional is forwarded as it is; only
 * LoadDiscountFrontDataReducerMapper checks whether it is empty.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class LoadDiscountFrontDataConfigMapper(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
) : Function<Optional<BringDiscountProvider>, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(config: Optional<BringDiscountProvider>): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		return interactor.listContentManager.listContentSnapshotAsync.toObservable()
		                .flatMap(LoadDiscountFrontDataFetcher(interactor, data, config))
	}
}
