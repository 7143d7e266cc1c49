/*
 * Maps every provider landing request to one fixed descriptive label and ignores the provider and
 * store values it carries.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters

import io.reactivex.rxjava3.functions.Function

object ProviderLandingLabelFunction : Function<ProviderLandingParameters, String> {
	override fun apply(event: ProviderLandingParameters): String = "Open provider landing page called"
}
