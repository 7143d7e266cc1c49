/*
 * Once the provider configuration Optional arrives, the deeplink flow reads the list content
 * snapshot and flat-maps it into DeeplinkListContentFetcher together with the auto-scroll details
 * and that configuration. The Optional is passed on unchecked, and DeeplinkReducerMapper decides
 * later whether it is empty. The snapshot is turned into an Observable so that flatMap can merge
 * the fetcher's reducer stream into the result.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DeeplinkConfigMapper(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingAutoScrollDetails,
) : Function<Optional<BringDiscountProvider>, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(providerConfiguration: Optional<BringDiscountProvider>): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		return interactor.listContentManager.listContentSnapshotAsync.toObservable()
		                .flatMap(DeeplinkListContentFetcher(interactor, data, providerConfiguration))
	}
}
