/*
 * Turns the current list content into the home screen's recycler cells for the purchase list, the
 * promoted sections and the recommendation section. Each public method reads the items from
 * listContent and reads rendering settings and collapse states from previousState. In add order,
 * it also takes the item order shown before from previousState. It hands the items to
 * itemCellMapper to get item cells, then wraps them with padding, sorting, title, section or
 * activator cells. mapPurchase takes its settings as parameters that default to previousState,
 * while the section methods always use previousState and the columnCount field.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.cell.CollapsibleSectionCell
import ch.evtevex.bring.homeview.home.cell.EmptyStateMainViewCell
import ch.evtevex.bring.homeview.home.cell.NothingToPurchaseCell
import ch.evtevex.bring.homeview.home.cell.PaddinTopCell
import ch.evtevex.bring.homeview.home.cell.SearchPaddingTopCell
import ch.evtevex.bring.homeview.home.cell.SectionActivatorCell
import ch.evtevex.bring.homeview.home.cell.SortingCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.BringViewCurrentList
import ch.evtevex.bring.homeview.home.viewstate.PurchaseSortMethod
import ch.evtevex.bring.homeview.home.viewstate.RenderingConfig
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder
import ch.evtevex.bring.utils.extensions.toIndexMap
import org.joda.time.DateTime

class BringHomeListContentCellMapper(
   val previousState: BringHomeViewState,
   val itemCellMapper: BringItemCellMapper,
   val listContent: BringListContent,
   val isFirstAppRun: Boolean
) {

   /**
    * Tile mode lays items out in columnCountInTilesMode columns, and every other view type uses
    * one column. Only the section methods read this field; mapPurchase computes its own from its
    * renderingConfig argument, so a caller can pass a config that differs from previousState.
    */
   val columnCount =
      if (previousState.renderingConfig.viewItemType === BringHomeViewType.BRING_ITEM_TILE) previousState.renderingConfig
         .columnCountInTilesMode else 1

   /**
    * Chooses the layout by purchase state and sort method: empty list, add order, grouped
    * categories or flat categories. Any other sort method gives an empty list.
    */
   fun mapPurchase(
      renderingConfig: RenderingConfig = previousState.renderingConfig,
      purchaseSortingMethod: PurchaseSortMethod = previousState.purchaseSortingMethod,
      viewCurrentList: BringViewCurrentList? = previousState.currentList,
      homeViewMode: BringHomeViewMode = previousState.homeViewMode
   ): List<BringRecyclerViewCell> {
      val columnCount =
         if (renderingConfig.viewItemType === BringHomeViewType.BRING_ITEM_TILE) renderingConfig.columnCountInTilesMode else 1
      val purchaseItems = listContent.purchase
      if (purchaseItems.isEmpty()) {
         // The onboarding empty state shows only on a first app run with no recently used items;
         // otherwise the nothing-to-purchase cell is shown, with a null theme when there is no
         // current list.
         return if (isFirstAppRun && listContent.recently.isEmpty()) {
            listOf(EmptyStateMainViewCell)
         } else {
            val theme = viewCurrentList?.theme
            // The flag is true when the last list change lies within the past four hours, so a
            // change three hours ago gives true and one five hours ago gives false. A null
            // modification time gives false.
            listOf(
               NothingToPurchaseCell(
                  theme,
                  listContent.lastListModification?.isAfter(DateTime.now().minusHours(4)) ?: false
               )
            )
         }
      }
      if (purchaseSortingMethod === PurchaseSortMethod.ADD_ORDER) {
         // Only item cells of the previous purchase cells are kept, so padding and title cells do
         // not affect the previous order.
         val previousPurchaseItems =
            previousState
               .cellsHolder
               .purchase
               .filterIsInstance<BringViewItemCell>()
               .map { it.bringItem }
         // In search mode the active item is passed on so it sorts after all others; outside
         // search mode no item gets that treatment.
         val bringPurchaseItemsAfterFilter =
            itemCellMapper.mapItemsForContext(
               getPurchaseSortedByLastAdded(
                  previousPurchaseItems,
                  (homeViewMode as? BringHomeViewMode.Searching)?.currentActiveItem
               ),
               columnCount,
               BringItemContext.PURCHASE,
               renderingConfig.viewItemType,
               null,
               homeViewMode
            )

         return listOf(SearchPaddingTopCell) + bringPurchaseItemsAfterFilter
      }

      if (purchaseSortingMethod === PurchaseSortMethod.CATEGORIES
         && renderingConfig.purchaseStyle === BringPurchaseStyle.GROUPED
      ) {

         //If there are items with own catalog name they will be grouped in "Eigene Artikel"
         val ownItemsCategory = listContent.getSectionById("Eigene Artikel")
         // Items with no catalog section fall under the own-items section name, or under an empty
         // title when that section is missing.
         val ownItemsCategoryName = ownItemsCategory?.name ?: ""
         // groupBy keeps the order in which each category first appears in purchaseSorted, so the
         // groups follow the sorted list and each group is a title cell followed by its item
         // cells.
         return listOf(SortingCell) + listContent.purchaseSorted
            //@formatter:off
                  .groupBy { item ->
                     listContent
                        .getCatalogSectionByItemId(item.itemId)
                        ?.name
                        ?: ownItemsCategoryName
                  }
                  //@formatter:on
                  .map { (catName, bringItems) ->
                     listOf(TextCell(catName, BringHomeViewType.GROUP_TITLE)) + itemCellMapper.mapItemsForContext(
                        bringItems,
                        columnCount,
                        BringItemContext.PURCHASE,
                        renderingConfig.viewItemType,
                        null,
                        homeViewMode
                     )
                  }
                  .flatten()
      } else if (purchaseSortingMethod === PurchaseSortMethod.CATEGORIES) {
         // Ungrouped category sorting shows all sorted items as one block after the sorting and
         // padding cells, with no group titles.
         return listOf(SortingCell, PaddinTopCell) + itemCellMapper.mapItemsForContext(
            listContent.purchaseSorted,
            columnCount,
            BringItemContext.PURCHASE,
            renderingConfig.viewItemType,
            null,
            homeViewMode
         )
      }
      return emptyList()

   }

   // The active search item goes last; the others keep their previous position, new ones their current one
   private fun getPurchaseSortedByLastAdded(
      previousPurchaseItems: List<BringItem>,
      currentActiveItemIfAny: BringItem?
   ): List<BringItem> {
      // Keys from the previous and the current map can be equal, and sortedBy is stable, so items
      // with the same key keep their order in listContent.purchase.
      val previousPurchaseSortOrder = previousPurchaseItems.toIndexMap()
      val currentPurchaseSortOrder = listContent.purchase.toIndexMap()
      return listContent.purchase.sortedBy { item ->
         if (currentActiveItemIfAny?.uuid == item.uuid) {
            listContent.purchase.size
         } else {
            previousPurchaseSortOrder[item] ?: currentPurchaseSortOrder[item]
         }
      }
   }

   /**
    * Builds one SectionHolder per promoted section in input order, and each section cell's
    * position is its index in promotedSections.
    */
   fun mapPromotedSections(
      promotedSections: List<BringSection>,
      promotedSectionList: List<BringPromotedSectionConfiguration.PromotedSection>
   ): ArrayList<SectionHolder> {
      val mappedList = ArrayList<SectionHolder>(promotedSections.size)
      for ((index, promotedSection) in promotedSections.withIndex()) {
         // The flag is true when the section id is absent from closeSectionStates, so the collapse
         // state comes from previousState on every remap.
         val sectionIsClosed =
            !previousState
               .closeSectionStates.contains(promotedSection.sectionId)
         // The first configuration with a matching section id supplies the activator and campaign;
         // without one, the section holds only its item cells.
         val correspondingConfiguration =
            promotedSectionList
               .firstOrNull { it.sectionId == promotedSection.sectionId }

         //@formatter:off
            val collapsibleSectionCell =
               CollapsibleSectionCell(
                  promotedSection.sectionId,
                  sectionIsClosed,
                  StringPreferredText(promotedSection.name),
                  position = index,
               )
            //@formatter:on
         val mappedItems = ArrayList<BringRecyclerViewCell>()
         mappedItems.addAll(
            itemCellMapper.mapItemsForContext(
               promotedSection.bringItems,
               columnCount,
               BringItemContext.PROMOTED_SECTION,
               previousState.renderingConfig.viewItemType,
               null,
               previousState.homeViewMode
            ),
         )
         // The activator cell is appended after the item cells, and only when a matching
         // configuration has a non-null activator.
         correspondingConfiguration?.activator?.let { activator ->
            mappedItems.add(
               SectionActivatorCell(
                  activator,
                  promotedSection.sectionId,
                  correspondingConfiguration.campaign,
               ),
            )
         }
         mappedList.add(SectionHolder(collapsibleSectionCell, mappedItems, null))
      }
      return mappedList
   }

   /**
    * Returns null when there is no recommended section, or when every recommendation is already in
    * the purchase list.
    */
   fun mapRecommendations(): SectionHolder? {
      val recommendedItemsSection: BringRecommendedSection? = listContent.recommendedSection
      if (recommendedItemsSection != null && recommendedItemsSection.recommendationsNotInPurchase.isNotEmpty()) {
         val recommendedItemsNotInPurchase = recommendedItemsSection.recommendationsNotInPurchase

         val mappedRecommendations =
            itemCellMapper.mapItemsForContext(
               recommendedItemsNotInPurchase,
               columnCount,
               BringItemContext.RECOMMENDED_SECTION,
               previousState.renderingConfig.viewItemType,
               null,
               previousState.homeViewMode
            )

         // This prefixed id is the key looked up in closeSectionStates for the recommendation
         // section's collapse flag.
         val recommendationSectionId = "RecommendedProducts-" + recommendedItemsSection.id

         //@formatter:off
            val recommendationSectionCell =
               CollapsibleSectionCell(
                  recommendationSectionId,
                  !previousState
                     .closeSectionStates.contains(recommendationSectionId),
                  StringPreferredText(recommendedItemsSection.name),
                  recommendedItemsSection.attribution,
               )
            //@formatter:on
         return SectionHolder(
            recommendationSectionCell, mappedRecommendations, null
         )
      }
      return null
   }

}
