/*
 * Once the provider configuration has been synced or read, this fetches the Optional configuration
 * for the provider id in the parameters, so that later steps work with that single provider. The
 * incoming configuration only sets off the request; its contents are not read.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class RemoveFavouriteProviderConfigurationMapper(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
) : Function<BringDiscountProviderConfiguration, ObservableSource<Optional<BringDiscountProvider>>> {

	override fun apply(configuration: BringDiscountProviderConfiguration): ObservableSource<Optional<BringDiscountProvider>> {
		return interactor.discountsManager.getDiscountProviderConfiguration(data.providerId)
		                .toObservable()
	}
}
