/*
 * Builds the offers section from the popular brochure category when one is present. The brochure
 * list is trimmed to a remote-config count, the open flag is carried over or read from the home
 * view manager, and the feedback button flag comes from a stored preference. The new section
 * replaces the old one and the main view cells are rebuilt from it. Suggested specifications are
 * cleared on both branches.
 */
package ch.evtevex.bring.activities.bringview.offers

import ch.evtevex.bring.activities.bringview.BringViewOffersSectionState
import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.getOffersSectionCells
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.model.BringOffersSection
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.Optional

class BringOffersReducer(
		private val remoteConfig: BringRemoteConfiguration,
		private val homeViewManager: BringHomeViewManager,
		private val userSettings: BringUserSettings,
		private val optinalPopularCategory: Optional<BringBrochureCategory>
) : BringViewStateReducer {

	override fun reduce(previousState: BringViewState): BringViewState {
		if (optinalPopularCategory.isPresent) {
			// The remote value is read as a Long and narrowed to Int, and take keeps the first
			// that many brochures: a count of 3 on 5 brochures keeps 3, while a count of 10 keeps
			// all 5.
			val offerNumber = remoteConfig.getLongFromRemoteConfig("offers_on_main_number_of_catalog").toInt()
			val brochureThumbnails = optinalPopularCategory.get().brochures.take(offerNumber)
			val offersCategory = optinalPopularCategory.get().copy(brochures = brochureThumbnails)
			// The category title doubles as the section subtitle.
			val offersSection = BringOffersSection(sectionSubtitle = offersCategory.title, sectionCategory = offersCategory)

			// keep the current open state; otherwise ask the home view manager for the current list
			val isOpen = previousState.offersSectionState?.isOpen
					?: homeViewManager.isOffersSectionOpen(previousState.currentList?.list?.listUuid)

			// The feedback button shows until the user has given feedback.
			val bringViewOffersSectionState = BringViewOffersSectionState(
					bringOffersSection = offersSection,
					showFeedbackButton = !userSettings.preferences.readBooleanPreference(BringPreferenceKey.EXPERIMENT_OFFERS_ON_MAIN_FEEDBACK),
					isOpen = isOpen,
					renderStyle = SectionRenderStyle.OFFERS_CARD
			)
			return previousState.copy(
					offersSectionState = bringViewOffersSectionState,
					suggestedSpecifications = null,
					mainViewCellHolder = previousState.mainViewCellHolder.copy(
							viewCells = getOffersSectionCells(bringViewOffersSectionState)
					)
			)
		} else {
			// Without a popular category, the existing offers section state and its cells are left
			// as they were.
			return previousState.copy(suggestedSpecifications = null)
		}
	}
}
