/*
 * Builds provider landing parameters from the activity's current scroll details, or returns null
 * when there are none.
 */
package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters

internal class ProviderLandingParametersFactory(private val activity: BringDiscountProviderLandingActivity) : () -> ProviderLandingParameters? {

	/**
	 * The column count is read from resources on each call, and providerId is taken from the
	 * scroll details.
	 */
	override fun invoke(): ProviderLandingParameters? = activity.scrollDetails?.let { scrollDetails ->
		ProviderLandingParameters(
			activity.resources.getInteger(R.integer.bring_discount_column_count),
			16,
			scrollDetails.providerId,
			null,
			null,
		)
	}
}
