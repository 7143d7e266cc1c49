package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront

class CompanyFavouriteSelector(
	val name: String,
	val path: String,
	val companies: List<OffersCompany>,
	override val contentLoader: OffersFront.ModuleLoader?
) : OffersFront.Module() {
	/**
	 * contentLoader counts toward equality, so selectors with equal data but different loaders are
	 * not equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CompanyFavouriteSelector) return false

		if (name != other.name) return false
		if (path != other.path) return false
		if (companies != other.companies) return false
		if (contentLoader != other.contentLoader) return false

		return true
	}

	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + path.hashCode()
		result = 31 * result + companies.hashCode()
		// A null contentLoader contributes 0, keeping hashCode consistent with equals.
		result = 31 * result + (contentLoader?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "CompanyFavouriteSelector(name=$name, path=$path, companies=$companies, contentLoader=$contentLoader)"
	}
}
