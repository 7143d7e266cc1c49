package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront

/**
 * The offers front module to pick favourite companies from the companies at [path].
 * contentLoader counts toward equality, so selectors with equal data but different loaders are
 * not equal.
 */
data class CompanyFavouriteSelector(
	val name: String,
	val path: String,
	val companies: List<OffersCompany>,
	override val contentLoader: OffersFront.ModuleLoader?
) : OffersFront.Module()
