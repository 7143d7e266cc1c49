package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront

/**
 * An offers front module showing one list of brochures. [type] tells how the list was loaded and
 * how it is laid out.
 */
data class BrochureListModule(
	val name: String,
	val brochureList: BrochureList,
	val type: BrochureListType,
	override val contentLoader: OffersFront.ModuleLoader?,
) : OffersFront.Module() {

	enum class BrochureListType {
		/**
		 * The brochures at a server path, e.g. the popular brochures.
		 */
		PATH,

		/**
		 * The brochures of the user's favourite companies.
		 */
		FAVOURITES,

		/**
		 * The brochures of one industry.
		 */
		INDUSTRIES,

		/**
		 * Brochures shown as a grid, with the industries as filters.
		 */
		GRID,
	}
}
