/*
 * Refreshes the ad-driven home cells when the valid ads change. The item cell mapper gets the new
 * ads, recommendations and promoted sections are remapped with it, and all other cells are kept.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

class UpdateAdsReducer(private val listContent: BringListContent,
	private val validAds: Map<String, SponsoredProduct>,
	private val promotedSectionList: List<BringPromotedSectionConfiguration.PromotedSection>,
	private val isFirstAppRun: Boolean) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		val updatedCellMapper = previousState.itemCellMapper.copy(adItems = validAds)
		val mapper = BringHomeListContentCellMapper(
			previousState = previousState,
			itemCellMapper = updatedCellMapper,
			listContent = listContent,
			isFirstAppRun = isFirstAppRun
		)

		// Only promoted sections that hold items are passed on for mapping.
		val promotedSections =
			listContent.sections.filter { it.bringItems.isNotEmpty() && it.type == BringSection.Type.PROMOTED
			}

		val newCells = previousState.cellsHolder.copy(
			recommendations = mapper.mapRecommendations(),
			promotedSections = mapper.mapPromotedSections(promotedSections, promotedSectionList)
		)
		// The updated mapper is stored too, so later reducers that read itemCellMapper map cells
		// with the same ads.
		return previousState.copy(
			cellsHolder = newCells,
			itemCellMapper = updatedCellMapper
		)
	}
}
