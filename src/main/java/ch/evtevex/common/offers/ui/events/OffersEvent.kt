/*
 * Sealed set of UI events raised from the offers screens. Each subclass carries only the data its
 * handler needs: an industry filter, opening a brochure, adding or removing a brochure or company
 * favourite, or opening a brochure browse view either directly or from a hero banner with campaign
 * and tracking data.
 */
package ch.evtevex.common.offers.ui.events

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

sealed class OffersEvent {
	data class SelectIndustryFilter(val industry: Industry?) : OffersEvent()

	data class OpenBrochure(val brochure: Brochure) : OffersEvent()

	data class BrochureFavourite(val brochure: Brochure,
	                             val isAddToFavourite: Boolean) : OffersEvent()

	/**
	 * isAddFavouriteEvent tells an add from a removal, and industryName may be omitted by callers
	 * because it defaults to null.
	 */
	data class CompanyFavourite(val companyIdentifier: String,
	                            val companyName: String,
	                            val storeIdentifier: String?,
	                            val providerId: String?,
	                            val isAddFavouriteEvent: Boolean,
	                            val industryName: String? = null) : OffersEvent()

	data class OpenBrochureBrowseView(val title: StringPreferredText,
	                                  val dataPath: String?) : OffersEvent() {
		/**
		 * A null dataPath counts as 0, so the result is then just title.hashCode(). The generated
		 * equals still compares both fields, so equal events keep equal hashes.
		 */
		override fun hashCode(): Int = (dataPath?.hashCode() ?: 0) * 31 + title.hashCode()

		override fun toString(): String = "OpenBrochureBrowseView(dataPath=$dataPath, title=$title)"
	}

	data class OpenBrochureBrowseViewFromHeroBanner(val dataPath: String?,
	                                   val title: StringPreferredText,
	                                   val campaign: String?,
	                                   val tracking: TrackingConfigurationResponse?) : OffersEvent()
}
