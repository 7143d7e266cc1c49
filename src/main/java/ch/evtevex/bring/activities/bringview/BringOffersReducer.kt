/*
 * Builds the offers section from an optional popular brochure category, capping its brochures at a
 * count read from remote config. When no category is present, the state is returned unchanged.
 * Otherwise the section and its cells are set together.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.activities.bringview.SectionRenderStyle.OFFERS_CARD
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.model.BringOffersSection

import com.google.common.base.Optional

class BringOffersReducer(private val remoteConfig: BringRemoteConfiguration,
		private val userSettings: BringUserSettings, private val optinalPopularCategory: Optional<BringBrochureCategory>)
	: BringViewStateReducer {
	override fun reduce(previousState: BringViewState): BringViewState {

		return createCatalogSection(optinalPopularCategory, previousState)

	}

	private fun createCatalogSection(optinalPopularCategory: Optional<BringBrochureCategory>, previousState: BringViewState): BringViewState {
		val offersCategory =
			if (optinalPopularCategory.isPresent)
				// The else branch returns early from the whole function, so nothing below runs
				// without a category.
				createCategory(optinalPopularCategory)
			else return previousState
		// The remote config default only applies when no previous offers state exists; after that,
		// the user's open flag is kept.
		val startOpen = remoteConfig.getBooleanFromRemoteConfig("offers_on_main_start_open")

		val offersSection = BringViewOffersSectionState(
			offersCategory,
			open = previousState.offers?.open ?: startOpen,
			sectionRenderStyle = OFFERS_CARD,
			feedbackIsVisible = !userSettings.hasGivenFeedbackToOffersOnMain(),

		)
		return previousState.copy(
			mainViewCellHolder = previousState.mainViewCellHolder.copy(
				offerSectionState = getOffersSectionCells(offersSection)
			),
			offers = offersSection
		)
	}

	private fun createCategory(
		optinalPopularCategory: Optional<BringBrochureCategory>): BringOffersSection {


		// The config value is truncated to Int. take keeps every brochure if there are fewer than
		// asked for, so 8 brochures with a value of 5 keep the first 5. A negative value makes
		// take throw.
		val catalogs = optinalPopularCategory.get().brochures.take(
			n = remoteConfig.getLongFromRemoteConfig("offers_on_main_number_of_catalog").toInt()
		)
		return BringOffersSection(categoryTitle = optinalPopularCategory.get().title, category = optinalPopularCategory.get().copy(brochures = catalogs))
	}
}
