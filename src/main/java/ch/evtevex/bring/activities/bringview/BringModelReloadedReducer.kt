/*
 * Rebuilds the main view state from the current BringModel, keeping only user-facing toggles from
 * the previous state. The purchase list, the catalog sections, the recommended section and the
 * recently section each become view item states through nordaDexViewItemState, with flags that
 * mark where each item appears. Open flags carry over from the previous state, while offers,
 * suggestions, wallet, search and message pass through unchanged. The cell holder is built last,
 * from the finished state.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.activities.bringview.SectionRenderStyle.BOTTOM_CARD
import ch.evtevex.bring.activities.bringview.SectionRenderStyle.INLINE
import ch.evtevex.bring.activities.bringview.SectionRenderStyle.TOP_CARD
import ch.evtevex.bring.ad.sectionLead.BringSectionLeadManager
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.lib.model.BringCurrentUserList
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringSection

class BringModelReloadedReducer(
	private val bringModel: BringModel,
	private val sectionLeadManager: BringSectionLeadManager,
	private val themeManager: BringThemeManager,
	private val currentUserList: BringCurrentUserList,
	private val isConnectEnabled: Boolean,
	private val isLoyaltyCardsEnabled: Boolean,
	private val isSuggestionsEnabled: Boolean,
	private val columnCount: Int,
) : BringViewStateReducer {
	/**
	 * Holding the model's monitor stops any other code that synchronizes on the same BringModel
	 * from changing it while all its lists are read.
	 */
	override fun reduce(previous: BringViewState): BringViewState = synchronized(bringModel) {
		// A blank MainViewCellHolder is set first because getMainCellViewHolder reads the new
		// state; the let step then replaces it with cells built from these sections.
		previous.copy(
			message = previous.message,
			purchaseItems = bringModel.toBePurchasedItems.initPurchaseItems(),
			recommendedSection = initRecommendedSection(previous, bringModel),
			sections = bringModel.sections.initSections(
				previousState = previous,
				sectionLeadManager = sectionLeadManager,
				hasSuggestionsEnabled = isSuggestionsEnabled,
			),
			recentlySection = initRecentlySectionState(
				sectionLeadManager = sectionLeadManager,
				previousState = previous,
				recently = bringModel.recentlySection,
			),
			menuItemsState = buildBringViewMenu(
				currentUserState = currentUserList.status,
				isConnectEnabled = isConnectEnabled,
				connectActivationThresholdReached = previous.connectActivationReached,
				isLoyaltyCardsEnabled = isLoyaltyCardsEnabled,
			),
			searchState = previous.searchState,
			hideRecentlySectionWhenSearching = false,
			currentList = BringViewCurrentList(
				currentUser = currentUserList,
				themeByKey = themeManager.getThemeByKey(currentUserList.theme),
			),
			offers = previous.offers,
			suggestions = previous.suggestions,
			wallet = previous.wallet,
			mainViewCellHolder = MainViewCellHolder(),
		).let { it.copy(mainViewCellHolder = it.getMainCellViewHolder(columnCount)) }
	}

	/**
	 * Purchase list items are flagged both as to be purchased and as recently state, never as
	 * recommended or day items.
	 */
	private fun List<BringItem>.initPurchaseItems() = map {
		nordaDexViewItemState(
			item = it,
			isInToBePurchased = true,
			isInRecentlyState = true,
			isInRecommendedState = false,
			isDayItem = false,
		)
	}

	/**
	 * A null section key makes the !! in the section lead lookup throw. Open state is matched to
	 * the previous state by key, so a section that is new in this reload starts closed.
	 */
	private fun List<BringSection>.initSections(
		previousState: BringViewState?,
		sectionLeadManager: BringSectionLeadManager,
		hasSuggestionsEnabled: Boolean,
	): List<BringViewSectionState> {
		return mapIndexed { index, section ->
			BringViewSectionState(
				bringSection = section,
				items = section.bringItems.map { bringItem ->

					val isInToBePurchased = bringModel.isInToBePurchased(bringItem)
					// Only items whose icon id starts with "XMAS" in the section keyed
					// "Adventskalender" are day items; a null icon id counts as false.
					val isDayItem = section.key == "Adventskalender" && bringItem.userIconItemId?.startsWith("XMAS") == true
					nordaDexViewItemState(
						item = bringItem,
						isDayItem = isDayItem,
						isInToBePurchased = isInToBePurchased,
						isInRecentlyState = false,
						isInRecommendedState = false,
					)
				},
				open = previousState?.sections?.firstOrNull { state -> state.key == section.key }?.open ?: false,
				addItemsDirectly = false,
				advertisement = sectionLeadManager.getSectionLeadForSectionKey(section.key!!),
				sectionRenderStyle = when (index) {
					// The when branches are tried in order, so a single section gets the
					// first-section style, never BOTTOM_CARD. For example, three sections give
					// INLINE, INLINE, BOTTOM_CARD when suggestions are off, and TOP_CARD, INLINE,
					// BOTTOM_CARD when they are on.
					0 -> if (hasSuggestionsEnabled) TOP_CARD else INLINE
					size - 1 -> BOTTOM_CARD
					else -> INLINE
				},
			)
		}
	}

	private fun initRecommendedSection(
		previousState: BringViewState?,
		bringModel: BringModel,
	): BringViewRecommendedSectionState? {
		val recommendedSection = bringModel.recommendedSection
		// An empty recommended section yields null. Otherwise a null name throws, and the section
		// starts open on its first build.
		return if (recommendedSection.bringItems.isEmpty()) {
			null
		} else {
			// Items already on the purchase list are filtered out, so this state can be non-null
			// yet hold no items.
			BringViewRecommendedSectionState(
				sectionKey = recommendedSection.name!!,
				open = previousState?.recommendedSection?.open ?: true,
				items = recommendedSection.bringItems.filterNot { bringModel.isInToBePurchased(it) }.map { bringItem ->
					nordaDexViewItemState(
						item = bringItem,
						isInToBePurchased = false,
						isInRecentlyState = false,
						isInRecommendedState = true,
						isDayItem = false,
					)
				},
			)
		}
	}

	// The recently section is mapped into a BringViewSectionState together with its section lead
	private fun initRecentlySectionState(
		sectionLeadManager: BringSectionLeadManager,
		previousState: BringViewState?,
		recently: BringSection,
	) = BringViewSectionState(
		bringSection = recently,
		items = recently.bringItems.map { bringItem ->
			nordaDexViewItemState(
				item = bringItem,
				isInToBePurchased = false,
				isInRecentlyState = false,
				isInRecommendedState = false,
				isDayItem = false,
			)
		},
		addItemsDirectly = true,
		advertisement = sectionLeadManager.getSectionLeadForSectionKey(recently.key!!),
		open = previousState?.recentlySection?.open ?: false,
		sectionRenderStyle = TOP_CARD,
	)
}
