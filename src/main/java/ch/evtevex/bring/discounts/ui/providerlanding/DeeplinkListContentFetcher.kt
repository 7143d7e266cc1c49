/*
 * Given the current list content, this loads the discount front for the deeplinked provider,
 * passing the list's purchase collection, and maps every emitted front to a reducer through
 * DeeplinkReducerMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DeeplinkListContentFetcher(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingAutoScrollDetails,
		val providerConfiguration: Optional<BringDiscountProvider>,
) : Function<BringListContent, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(listContent: BringListContent): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		// The result is mapped rather than flat-mapped, so each emitted front yields exactly one
		// reducer. The same listContent instance also goes into the reducer mapper, which keeps
		// the reducer's list state on the snapshot the front was requested with.
		return interactor.discountsManager.loadDiscountFront(data.providerId, listContent.purchase)
		                .map(DeeplinkReducerMapper(providerConfiguration, listContent, interactor, data))
	}
}
