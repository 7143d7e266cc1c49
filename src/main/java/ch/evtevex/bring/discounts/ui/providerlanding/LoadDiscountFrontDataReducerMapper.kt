/*
 * Picks the reducer for a discount front on the regular load path: a
 * LoadDiscountProviderContentReducer when the configuration is present, otherwise the shared
 * DiscountsErrorReducer, which leaves the front and list content unused.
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

class LoadDiscountFrontDataReducerMapper(
		val config: Optional<BringDiscountProvider>,
		val listContent: BringListContent,
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
) : Function<BringDiscountsFront, BringMviReducer<BringDiscountProviderLandingViewState>> {

	override fun apply(discountsFront: BringDiscountsFront): BringMviReducer<BringDiscountProviderLandingViewState> {
		return if (config.isPresent) {
			// This path passes no auto-scroll details, and whether the previous view state is
			// invalidated follows the caller's parameters, whereas the deeplink path always
			// invalidates. Diffing stays on, and a missing current list name preference becomes an
			// empty string.
			LoadDiscountProviderContentReducer(
					discountsFront,
					listContent,
					interactor.userSettings.preferences.readStringPreference(BringPreferenceKey.BRING_CURRENT_LIST_NAME) ?: "",
					interactor.discountsManager.itemDetailsForCurrentList,
					config.get(),
					skipDiff = false,
					providerLandingAutoScrollDetails = null,
					invalidatePreviousViewState = data.invalidatePreviousViewState,
					columnCount = data.columnCount,
			)
		} else {
			DiscountsErrorReducer
		}
	}
}
