/*
 * In the final step of the remove-favourite flow, a present provider configuration leads to a
 * LoadDiscountProviderContentReducer. It is built from the reloaded front, the list content, the
 * current list name, the current list's item details, the configuration and the column count. An
 * empty Optional instead returns the shared DiscountsErrorReducer.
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

class RemoveFavouriteReducerMapper(
		val providerConfig: Optional<BringDiscountProvider>,
		val listContent: BringListContent,
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
) : Function<BringDiscountsFront, BringMviReducer<BringDiscountProviderLandingViewState>> {

	override fun apply(discountsFront: BringDiscountsFront): BringMviReducer<BringDiscountProviderLandingViewState> {
		// No auto-scroll details are passed on this path, so the rebuilt state carries no scroll
		// target, and the column count comes from the landing parameters.
		return if (providerConfig.isPresent) {
			// Unlike the initial load, this redraws the cells without diffing and always
			// invalidates the previous state. A missing list name preference becomes an empty
			// string.
			LoadDiscountProviderContentReducer(discountsFront,
			                                   listContent,
			                                   interactor.userSettings.preferences.readStringPreference(BringPreferenceKey.BRING_CURRENT_LIST_NAME) ?: "",
			                                   interactor.discountsManager.itemDetailsForCurrentList,
			                                   providerConfig.get(),
			                                   skipDiff = true,
			                                   providerLandingAutoScrollDetails = null,
			                                   invalidatePreviousViewState = true,
			                                   columnCount = data.columnCount
			)
		}
		else {
			// An empty configuration Optional discards both the reloaded front and the list
			// content.
			DiscountsErrorReducer
		}
	}
}
