/*
 * Rebuilds the home view state from newly loaded list content. The to-be-purchased items, the
 * recommended section, the recently section and the visible catalog sections are each mapped to
 * item states and copied onto the previous state, together with the current list and its theme.
 * Open or closed flags of the sections are carried over from the previous state, so a content
 * refresh keeps what the user expanded. The main cell holder is built last, from the already
 * updated state.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.helpers.BringItemDecorationContext
import ch.evtevex.bring.helpers.BringItemDecorationsProvider
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.ui.StringPreferredText

/**
 * Holds one snapshot of list content plus the helpers that supply decorations, section leads,
 * themes and hidden sections; each reduce call derives a whole new state from them.
 */
internal class BringListContentChangedReducer(
    private val listContent: BringListContent,
    private val localizationSystem: BringLocalizationSystem,
    private val itemDecorationsProvider: BringItemDecorationsProvider,
    private val homeViewManager: BringHomeViewManager,
    private val sectionLeadManager: BringSectionLeadManager,
    private val themeManager: BringThemeManager,
    private val userSettings: BringUserSettings,
    private val currentUserList: BringCurrentUserList,
    private val isSuggestionsEnabled: Boolean,
    private val betterRecentlyEnabled: Boolean,
) : BringViewStateReducer {

  override fun reduce(previous: BringViewState): BringViewState {
    val newPurchaseItems = initPurchaseItems(listContent.purchaseSorted)
    val newRecommendedSection = initRecommendedSection(previous, listContent.recommendedSection)
    // Hidden sections are stored per list under its uuid; they are removed before render styles
    // are chosen, so the first and last styles fall on visible sections only.
    val hiddenSections = userSettings.getUserHiddenSectionsForList(currentUserList.listUuid)
    val catalogSections = initCatalogSections(
        previous = previous,
        visibleCatalogSections = listContent.sections
            .filter { !hiddenSections.contains(it.sectionId) },
        sectionLeadManager = sectionLeadManager,
        hasSuggestionsEnabled = isSuggestionsEnabled,
        currentListArticleLanguage = userSettings.currentListArticleLanguage,
    )
    val newRecentlySection = initRecentlySectionState(
        betterRecentlyEnabled = betterRecentlyEnabled,
        sectionLeadManager = sectionLeadManager,
        recently = listContent.recentlySorted,
        previous = previous,
        currentListArticleLanguage = userSettings.currentListArticleLanguage,
    )
    // Everything not named here, such as column count and message state, is kept from the previous
    // state.
    val newViewState = previous.copy(
        purchaseItems = newPurchaseItems,
        recommendedSection = newRecommendedSection,
        recentlySection = newRecentlySection,
        sections = catalogSections,
        currentList = BringViewCurrentList(
            bringList = currentUserList,
            bringTheme = themeManager.getThemeByKey(currentUserList.theme)),
    )

    // A second copy is needed because the cell holder must be built from the new sections;
    // building it from the previous state would render stale content.
    return newViewState.copy(
        mainViewCellHolder = getMainCellViewHolder(newViewState, previous.columnCount))
  }

  private fun initPurchaseItems(items: List<BringItem>): List<BringViewItemState> {
    // Every item here is marked both purchase = true and recently = true. Of the other sections,
    // only the recently section sets recently = true.
    return items.map {
      // Decorations are looked up in the BROWSE context against the whole list content, as in the
      // other sections.
      nordaDexViewItemState(
          bringItem = it,
          purchase = true,
          recently = true,
          recommended = false,
          itemDecorations = itemDecorationsProvider.getDecorationsForListAndBringItem(
              it, BringItemDecorationContext.BROWSE, listContent))
    }
  }

  private fun initCatalogSections(
      visibleCatalogSections: List<BringSection>,
      previous: BringViewState?,
      sectionLeadManager: BringSectionLeadManager,
      hasSuggestionsEnabled: Boolean,
      currentListArticleLanguage: String?
  ): List<BringViewSectionState> = visibleCatalogSections.mapIndexed { index, section ->
    val bringViewItemStates = section.itemsSorted
        .map { item ->
          nordaDexViewItemState(
              bringItem = item,
              purchase = listContent.isInToBePurchased(item),
              recently = false,
              recommended = false,
              itemDecorations = itemDecorationsProvider.getDecorationsForListAndBringItem(
                  item, BringItemDecorationContext.BROWSE, listContent))
        }

    val sectionLead = sectionLeadManager.getSectionLeadForSectionKey(
        section.sectionId, currentListArticleLanguage)

    // Example: with three visible sections and suggestions on, the styles are TOP_CARD, INLINE,
    // BOTTOM_CARD; with two sections and suggestions off, INLINE then BOTTOM_CARD; a single
    // section is checked at index 0 first and gets CARD.
    val renderStyle = when {
      index == 0 -> {
        when {
          visibleCatalogSections.size == 1 -> SectionRenderStyle.CARD
          hasSuggestionsEnabled -> SectionRenderStyle.TOP_CARD
          else -> SectionRenderStyle.INLINE
        }
      }
      index == (visibleCatalogSections.size - 1) -> SectionRenderStyle.BOTTOM_CARD
      else -> SectionRenderStyle.INLINE
    }

    // A section found in the previous state keeps its flag even when it was closed; only sections
    // with no previous match ask the home view manager.
    val open = previous?.sections?.find {
      it.key == section.sectionId
    }?.isOpen ?: homeViewManager.shouldRenderCatalogSectionOpen(section)

    BringViewSectionState(
        catalogSection = section,
        items = bringViewItemStates,
        isRecentlySection = false,
        sectionLead = sectionLead,
        isOpen = open,
        sectionRenderStyle = renderStyle)
  }

  /**
   * Returns null when the content has no recommended section, which removes it from the new state.
   */
  private fun initRecommendedSection(previous: BringViewState?,
      recommendedSection: BringRecommendedSection?
  ): BringViewRecommendedSectionState? {
    recommendedSection ?: return null
    // Items already on the to-be-purchased list are dropped, so the section can remain with zero
    // items.
    val filteredItems = recommendedSection.bringItems.filter { !listContent.isInToBePurchased(it) }

    val bringViewItemStates = filteredItems.map {
      nordaDexViewItemState(
          bringItem = it,
          purchase = false,
          recently = false,
          recommended = true,
          itemDecorations = itemDecorationsProvider.getDecorationsForListAndBringItem(
              it, BringItemDecorationContext.BROWSE, listContent))
    }
    val recommendedTitle = StringPreferredText(recommendedSection.name)

    // Defaults to open when the previous state had no recommended section.
    val recommendedWasOpenPreviously = previous?.recommendedSection?.open ?: true
    return BringViewRecommendedSectionState(
        recommendedTitle, recommendedWasOpenPreviously, bringViewItemStates)
  }

  private fun initRecentlySectionState(
      betterRecentlyEnabled: Boolean,
      sectionLeadManager: BringSectionLeadManager,
      recently: List<BringItem>,
      previous: BringViewState,
      currentListArticleLanguage: String?,
  ): BringViewRecentlySectionState {
    // The same string serves as section id, section lead key and localization key, so changing it
    // affects all three lookups.
    val sectionName = "Zuletzt verwendet"
    val sectionTitle = sectionName
    val sectionLead = sectionLeadManager.getSectionLeadForSectionKey(
        sectionName, currentListArticleLanguage)
    val items: List<BringViewItemState> = recently
        .map {
          nordaDexViewItemState(
              bringItem = it,
              purchase = false,
              recently = true,
              recommended = false,
              itemDecorations = itemDecorationsProvider.getDecorationsForListAndBringItem(
                  it, BringItemDecorationContext.BROWSE, listContent))
        }

    // The open flag is always copied from the previous recently section; there is no fallback
    // default.
    val sectionOpen = previous.recentlySection.sectionState.isOpen
    val newSection = BringViewSectionState(
        catalogSection = BringSection(
            sectionId = sectionName,
            translatedName = localizationSystem.getLocalizedString(sectionTitle),
            bringItems = recently,
            collapsed = true),
        items = items,
        isRecentlySection = true,
        sectionLead = sectionLead,
        isOpen = sectionOpen,
        sectionRenderStyle = SectionRenderStyle.TOP_CARD)

    // Each content change resets edit mode, selection and counter, using -1 as the count reset
    // value like the recently cancel and edit reducers.
    return BringViewRecentlySectionState(
        sectionState = newSection,
        toBePurchasedSectionEnabled = betterRecentlyEnabled,
        editing = false,
        counterEnabled = false,
        itemsToDeleteCount = -1,
        selectedItemsToDelete = emptySet(),
    )
  }
}
