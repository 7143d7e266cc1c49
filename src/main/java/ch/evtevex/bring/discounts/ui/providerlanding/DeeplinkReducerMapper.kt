/*
 * Chooses the reducer for a loaded discount front on the deeplink path. When a provider
 * configuration is present, it builds a LoadDiscountProviderContentReducer that carries the
 * auto-scroll details. Otherwise it falls back to the shared error reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountsFront
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DeeplinkReducerMapper(
		val providerConfiguration: Optional<BringDiscountProvider>,
		val listContent: BringListContent,
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingAutoScrollDetails,
) : Function<BringDiscountsFront, BringMviReducer<BringDiscountProviderLandingViewState>> {

	override fun apply(discountsFront: BringDiscountsFront): BringMviReducer<BringDiscountProviderLandingViewState> {
		return when {
			// When the configuration Optional is empty, the front and the list content are not
			// used at all.
			providerConfiguration.isPresent -> {
				// Unlike LoadDiscountFrontDataReducerMapper, this variant passes the scroll
				// details and always invalidates the previous view state. Diffing stays on, the
				// column count comes from the scroll details, and a missing current list name
				// preference becomes an empty string.
				LoadDiscountProviderContentReducer(discountsFront,
				                                   listContent,
				                                   interactor.userSettings.preferences.readStringPreference(BringPreferenceKey.BRING_CURRENT_LIST_NAME) ?: "",
				                                   interactor.discountsManager.itemDetailsForCurrentList,
				                                   providerConfiguration.get(),
				                                   skipDiff = false,
				                                   providerLandingAutoScrollDetails = data,
				                                   invalidatePreviousViewState = true,
				                                   columnCount = data.columnCount,
				)
			}
			else             -> {
				DiscountsErrorReducer
			}
		}
	}

}
