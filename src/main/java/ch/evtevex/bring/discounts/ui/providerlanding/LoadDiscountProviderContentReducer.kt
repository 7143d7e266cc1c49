/*
 * Turns a loaded discount front and the current shopping list into the next view state for a
 * provider's landing screen. `reduce` keeps the previous state, or switches it to LOADING, until
 * the front reports its last module loaded. After that it builds two cell lists, one for current
 * and one for upcoming discounts, with `generateCellsForAllModules`. It then passes each list to
 * `generateNavigationSectionCellsForAllModules`, which finds the positions of title or list cells
 * in it. Because those positions are looked up in the cells just built, navigation chips must be
 * built from the cell list of the same discount type and after it. The same lists also give the
 * tab selection, the toolbar and the auto-scroll target.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.base.recyclerview.calculateMagicIndexForHorizontalRecycleView
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountsFront
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountHorizontalListCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountHorizontalPantryListCell
import ch.evtevex.bring.pantry.PantryFillLevel
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import kotlin.math.roundToInt

/**
 * Holds every input a single reduction needs. `reduce` reads these fields and returns a copy of
 * the previous state, so one instance can be applied to any earlier state. `columnCount` is used
 * only for the grid position of category discounts.
 */
data class LoadDiscountProviderContentReducer(
   val discountFront: BringDiscountsFront,
   val listContent: BringListContent,
   val listName: String,
   val listItemsForCurrentList: List<BringListItemDetail>,
   val providerDetails: BringDiscountProvider,
   val skipDiff: Boolean,
   val providerLandingAutoScrollDetails: ProviderLandingAutoScrollDetails?,
   val invalidatePreviousViewState: Boolean,
   val columnCount: Int,
) : BringDiscountProviderLandingReducer {

   override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState {
      // A tab already chosen in the previous state is kept. Otherwise the first MappingModule
      // decides: non-empty current categories give CURRENT, then non-empty upcoming categories
      // give UPCOMING. Next, any module whose bringDiscountsMapping has current categories gives
      // CURRENT, then `hasUpcomingDiscount` gives UPCOMING, and otherwise null. A null category
      // list counts as empty. For example, a front with no MappingModule but one module with
      // current categories gives CURRENT.
      val selectedDiscountType = previousState.selectedDiscountType
         ?: if (discountFront.modules
               .filterIsInstance<BringDiscountsFront.BringDiscountModule.MappingModule>()
               .firstOrNull()?.discounts?.currentDiscounts?.category.isNullOrEmpty().not()
         ) SelectedDiscountType.CURRENT_DISCOUNTS
         else if (discountFront.modules
               .filterIsInstance<BringDiscountsFront.BringDiscountModule.MappingModule>()
               .firstOrNull()?.discounts?.upcomingDiscounts?.category.isNullOrEmpty().not()
         ) SelectedDiscountType.UPCOMING_DISCOUNTS
         else if (discountFront.modules.map { module -> module.bringDiscountsMapping?.currentDiscounts?.category.isNullOrEmpty().not() }
               .any { it }) SelectedDiscountType.CURRENT_DISCOUNTS
         else if (discountFront.hasUpcomingDiscount()) SelectedDiscountType.UPCOMING_DISCOUNTS
         else null

      // This is -1 when no navigation chip was marked selected in the previous state; the value
      // decides below whether the previous chips are kept.
      val selectedSectionCellIndex = previousState.scrollToSectionCells.indexOfFirst { it.isSelected }
      val hasUpcomingDiscount = discountFront.hasUpcomingDiscount()

      // The provider is shown as favoured when the toolbar has no address yet but a selected store has one
      val previousToolbarConfiguration = previousState.toolbarConfiguration
      // On the first reduction the toolbar configuration is still null, so the result is always
      // DISCOUNT_CONTENT. PROVIDER_FAVOURED needs an earlier toolbar with a blank address.
      val providerLandingViewStateType =
         if (previousToolbarConfiguration != null &&
            previousToolbarConfiguration.providerStoreAddress.isNullOrBlank() &&
            providerDetails.selectedStores.firstOrNull()?.storeDetails?.getStoreAddress().isNotNullOrBlank()
         ) ProviderLandingViewStateType.PROVIDER_FAVOURED
         else ProviderLandingViewStateType.DISCOUNT_CONTENT

      // The toolbar is rebuilt from the provider on every call, and the address is taken from the
      // first selected store only.
      val providerToolbarConfiguration = ProviderToolbarConfiguration(
         backgroundImageUrl = providerDetails.landingPageHeaderImageUrl,
         providerIconUrl = providerDetails.landingPageLogoUrl,
         providerName = providerDetails.name,
         providerStoreAddress = providerDetails.selectedStores.firstOrNull()?.storeDetails?.getStoreAddress(),
      )

      // While modules are still arriving, no cells are built, and the toolbar and view type
      // computed above are not used.
      return if (!discountFront.lastModuleLoaded) {
         // The view moves to LOADING only when a caller asks to invalidate and the state is not
         // already LOADING. In every other case the same previous state object is returned
         // unchanged.
         if (invalidatePreviousViewState && previousState.viewType != ProviderLandingViewStateType.LOADING) {
            previousState.copy(
               viewType = ProviderLandingViewStateType.LOADING
            )
         } else {
            previousState
         }

      } else {
         // Both tabs are built on every reduction, so the state holds both lists and the chips for
         // each.
         val currentDiscountsViewItems = generateCellsForAllModules(SelectedDiscountType.CURRENT_DISCOUNTS)
         val upcomingDiscountsViewItems = generateCellsForAllModules(SelectedDiscountType.UPCOMING_DISCOUNTS)

         // The chip indexes point into `currentDiscountsViewItems`, so they are valid only against
         // that list.
         val currentDiscountsScrollToCells =
            generateNavigationSectionCellsForAllModules(SelectedDiscountType.CURRENT_DISCOUNTS, currentDiscountsViewItems)

         val upcomingDiscountsScrollToCells =
            generateNavigationSectionCellsForAllModules(SelectedDiscountType.UPCOMING_DISCOUNTS, upcomingDiscountsViewItems)

         // The shared reducer helper derives the rendered list from the selected type and both
         // prebuilt lists.
         val cellsForRendering = BringDiscountProviderLandingReducer.getCellsForRendering(
            selectedDiscountType,
            currentDiscountsViewItems,
            upcomingDiscountsViewItems,
         )

         // If the user had a chip selected, the previous chips and their indexes are kept as they
         // were. Otherwise the chips of the current tab are used, and a null or UPCOMING selection
         // falls through to the upcoming chips.
         val scrollToCellIndex =
            if (selectedSectionCellIndex != -1) previousState.scrollToSectionCells
            else if (selectedDiscountType == SelectedDiscountType.CURRENT_DISCOUNTS) currentDiscountsScrollToCells
            else upcomingDiscountsScrollToCells

         // This is a position in `cellsForRendering`: 0 for None scrolls to the top, and null
         // gives -1, the same value `indexOfFirst` returns when nothing matches.
         val scrollToSection = when (providerLandingAutoScrollDetails) {
            is ProviderLandingAutoScrollDetails.ModuleCategories ->
               cellsForRendering.indexOfFirst {
                  // The category name is compared with the cell title ignoring case, so "Fruits"
                  // matches a title of "fruits".
                  it is TextCell && it.viewType == 10 &&
                     it.title.equals(providerLandingAutoScrollDetails.categoryName, ignoreCase = true)
               }
            is ProviderLandingAutoScrollDetails.ModuleDiscountList ->
               cellsForRendering.indexOfFirst {
                  // The list title is compared with the horizontal list cell's title, which is
                  // "discount list" when the module title is null.
                  it is BringDiscountHorizontalListCell &&
                     it.title.equals(providerLandingAutoScrollDetails.listTitle, ignoreCase = true)
               }
            is ProviderLandingAutoScrollDetails.ModuleMapping ->
               cellsForRendering.indexOfFirst { it.viewType == 3 }
            is ProviderLandingAutoScrollDetails.None -> 0
            null -> -1
         }

         // Fields not named here carry over from the previous state. `skipDiff` is stored as
         // given.
         previousState.copy(
            toolbarConfiguration = providerToolbarConfiguration,
            currentDiscounts = currentDiscountsViewItems,
            upcomingDiscounts = upcomingDiscountsViewItems,
            currentScrollToSectionCells = currentDiscountsScrollToCells,
            upcomingScrollToSectionCells = upcomingDiscountsScrollToCells,
            cells = cellsForRendering,
            scrollToSectionCells = scrollToCellIndex,
            displayTabView = hasUpcomingDiscount,
            selectedDiscountType = selectedDiscountType,
            providerLandingAutoScrollPositionDetails = providerLandingAutoScrollDetails,
            autoScrollToCellPosition = scrollToSection,
            skipDiff = skipDiff,
            viewType = providerLandingViewStateType,
         )
      }
   }

   /**
    * Walks the modules in order and appends each module's cells. A module whose discounts for
    * `type` are null or empty adds nothing. `BackToTopCell` is appended last, so even an empty
    * front yields one cell.
    */
   fun generateCellsForAllModules(type: SelectedDiscountType): List<BringRecyclerViewCell> {
      val allItemViews = mutableListOf<BringRecyclerViewCell>()

      discountFront.modules.forEach { module ->
         when (module) {
            is BringDiscountsFront.BringDiscountModule.StoreFinderActivator -> {
               val discountsStoreFinderActivatorCell =
                  BringDiscountStoreFinderActivatorCell(
                     title = module.title,
                     message = module.text,
                     buttonText = module.buttonText,
                  )

               // The store finder cell does not depend on `type`, so it appears in both tabs'
               // lists.
               allItemViews += discountsStoreFinderActivatorCell
            }

            is BringDiscountsFront.BringDiscountModule.MappingModule -> {
               // `return@forEach` skips only this module; the loop goes on with the next one.
               val discounts = module.discounts?.getDiscounts(type)?.category ?: return@forEach
               if (discounts.isEmpty()) return@forEach

               // The title cell is added only when a subtitle exists, and its "{listName}"
               // placeholder is replaced with the current list's name.
               module.subtitle?.let { subtitle ->
                  val discountsMappingTitleCell = BringDiscountsMappingTitleCell(
                     title = module.title,
                     subHeader = subtitle.replace("{listName}", listName),
                  )

                  allItemViews += discountsMappingTitleCell
               }

               // All categories of the mapping are flattened into one run of cells. The grid index
               // uses a column count of 1 whatever `columnCount` is; for example, 3 discounts get
               // indexes computed for positions 0, 1 and 2 out of 3.
               allItemViews += discounts
                  .flatMap { it.discounts }
                  .mapIndexed { index, discount ->

                     val status = DiscountStatus.getDiscountCurrentStatus(
                        listContent.purchase,
                        listItemsForCurrentList,
                        discount,
                     )

                     // The discount is tied to the list item with its `mappingItemId`; with no id,
                     // `bringItem` is null.
                     val concreteListMappingItem = discount.mappingItemId?.let { listContent.getItemByItemId(it) }

                     BringDiscountGenericCell.DiscountCell(
                        discount = discount,
                        currentDiscountStatus = status,
                        magicIndex = calculateIndexForGridRecycleView(index, discounts.flatMap { it.discounts }.size, 1),
                        bringItem = concreteListMappingItem,
                        viewType = 3,
                        cellType = BringDiscountGenericCell.CellType.DISCOUNT_MAPPING_CELL,
                        providerLogoUrl = providerDetails.discountLogoUrl,
                        showCurrencySymbol = providerDetails.displayCurrencySymbol,
                        currency = providerDetails.currency,
                     )
                  }
            }

            is BringDiscountsFront.BringDiscountModule.DiscountsListModule -> {
               val discountsForModule = module.discounts?.getDiscounts(type)?.category ?: return@forEach
               if (discountsForModule.isEmpty()) return@forEach

               // A text title cell goes directly before the horizontal list.
               // `generateNavigationSectionCellsForAllModules` relies on this order when it steps
               // one cell back from the list.
               allItemViews += TextCell(module.title.orEmpty(), BringDiscountProviderLandingViewType.DISCOUNT_LIST_TITLE)

               // The list cell falls back to the title "discount list", and the navigation lookup
               // matches this same fallback.
               allItemViews += BringDiscountHorizontalListCell(
                  title = module.title ?: "discount list",
                  discountCells = discountsForModule
                     .flatMap { it.discounts }
                     .mapIndexed { index, discount ->

                        val status = DiscountStatus.getDiscountCurrentStatus(
                           listContent.purchase,
                           listItemsForCurrentList,
                           discount,
                        )

                        val concreteListMappingItem = discount.mappingItemId?.let { listContent.getItemByItemId(it) }

                        BringDiscountGenericCell.DiscountCell(
                           discount = discount,
                           currentDiscountStatus = status,
                           magicIndex = calculateMagicIndexForHorizontalRecycleView(
                              index,
                              discountsForModule.flatMap { it.discounts }.size,
                           ),
                           bringItem = concreteListMappingItem,
                           viewType = 6,
                           cellType = BringDiscountGenericCell.CellType.DISCOUNT_LIST_CELL,
                           providerLogoUrl = providerDetails.discountLogoUrl,
                           showCurrencySymbol = providerDetails.displayCurrencySymbol,
                           currency = providerDetails.currency,
                        )
                     },
                  cellType = BringDiscountProviderLandingViewType.DISCOUNT_LIST,
                  skipDiffing = skipDiff,
               )
            }

            is BringDiscountsFront.BringDiscountModule.DiscountCategoriesModule -> {
               val discountsForModule = module.discounts?.getDiscounts(type)?.category ?: return@forEach
               if (discountsForModule.isEmpty()) return@forEach

               // Each category contributes a title cell followed by its own discounts, so a
               // category name can be found later as a TextCell title.
               allItemViews += discountsForModule.flatMap { category ->
                  mutableListOf<BringRecyclerViewCell>().apply {
                     add(
                        TextCell(category.name, BringDiscountProviderLandingViewType.DISCOUNT_CATEGORY_TITLE)
                     )

                     val allDiscountsOfCategory = category.discounts
                     addAll(
                        allDiscountsOfCategory.mapIndexed { index, discount ->
                           val status = DiscountStatus.getDiscountCurrentStatus(
                              listContent.purchase,
                              listItemsForCurrentList,
                              discount,
                           )

                           val concreteListMappingItem = discount.mappingItemId?.let { listContent.getItemByItemId(it) }
                           BringDiscountGenericCell.DiscountCell(
                              discount = discount,
                              currentDiscountStatus = status,
                              magicIndex = calculateIndexForGridRecycleView(
                                 index,
                                 allDiscountsOfCategory.size,
                                 columnCount
                              ),
                              bringItem = concreteListMappingItem,
                              viewType = 11,
                              cellType = BringDiscountGenericCell.CellType.DISCOUNT_CATEGORY_CELL,
                              providerLogoUrl = providerDetails.discountLogoUrl,
                              showCurrencySymbol = providerDetails.displayCurrencySymbol,
                              currency = providerDetails.currency,
                           )
                        }
                     )
                  }
               }
            }

            is BringDiscountsFront.BringDiscountModule.DiscountPantryMappingModule -> {
               // A module without a pantry mapping adds nothing. The mapping's `getDiscounts` is
               // called without a null check here.
               val pantryMapping = module.pantryMapping ?: return@forEach
               val pantryItems = pantryMapping.getDiscounts(type).discountPredictionList
               // The server total can exceed the returned count. For example, with total 12 and
               // count 10, a "more" cell is appended and positions are computed over 11 cells.
               val hasMorePantryItems = pantryMapping.getDiscounts(type).total > pantryMapping.getDiscounts(type).count
               if (pantryItems.isEmpty()) return@forEach

               val pantryItemViews = pantryItems.mapIndexed { index, prediction ->
                  val percent = prediction.ratio
                  val discount = prediction.discount
                  // The ratio is turned into a whole percent capped at 100, so 1.3 becomes 100 and
                  // 0.456 becomes 46. Only the upper bound is limited.
                  val percentage = (percent * 100).roundToInt().coerceAtMost(100)

                  // A higher ratio means a more depleted pantry item. At 0.75 or more it is shown
                  // as out of stock, from 0.25 up to 0.75 as running out soon, and below 0.25 as
                  // in stock. For example, 0.5 gives the out-soon colour with 50 percent. The raw
                  // ratio is kept next to the rounded percent.
                  val fillLevel = when {
                     percent >= 0.75 -> PantryFillLevel(percent, R.color.pantry_color_out_of_stock, percentage)
                     percent >= 0.25 -> PantryFillLevel(percent, R.color.pantry_color_out_soon, percentage)
                     else -> PantryFillLevel(percent, R.color.pantry_color_in_stock, percentage)
                  }

                  val status = DiscountStatus.getDiscountCurrentStatus(
                     listContent.purchase,
                     listItemsForCurrentList,
                     discount,
                  )

                  val concreteListMappingItem = discount.mappingItemId?.let { listContent.getItemByItemId(it) }
                  BringDiscountGenericCell.PantryMappingCell(
                     pantryFillLevel = fillLevel,
                     discount = discount,
                     currentDiscountStatus = status,
                     magicIndex = calculateMagicIndexForHorizontalRecycleView(
                        index, if (hasMorePantryItems) pantryItems.size + 1 else pantryItems.size
                     ),
                     bringItem = concreteListMappingItem,
                     viewType = 8,
                     providerLogoUrl = providerDetails.discountLogoUrl,
                     showCurrencySymbol = providerDetails.displayCurrencySymbol,
                     currency = providerDetails.currency,
                  )
               }

               // `PantryMoreCell` is added only when more predictions exist than were returned,
               // matching the extra slot counted in the magic index.
               allItemViews += BringDiscountHorizontalPantryListCell(
                  title = module.title ?: "discount list",
                  discountCells = if (hasMorePantryItems) pantryItemViews.plus(PantryMoreCell) else pantryItemViews,
                  cellType = BringDiscountProviderLandingViewType.DISCOUNT_PANTRY_LIST,
                  skipDiffing = skipDiff,
               )

            }
            else -> Unit // do nothing here
         }
      }

      // `BackToTopCell` is added after every module, including when no module produced cells.
      return allItemViews + BackToTopCell
   }

   /**
    * Builds one chip per navigable section, in module order. Each chip holds the index of that
    * section's first cell in `allViewItems`.
    */
   fun generateNavigationSectionCellsForAllModules(
      selectedDiscountType: SelectedDiscountType,
      allViewItems: List<BringRecyclerViewCell>,
   ): List<BringDiscountsScrollToSectionCell> {
      // Every chip starts unselected, and the final `mapIndexed` marks only the first one as
      // selected; an empty result stays empty.
      return mutableListOf<BringDiscountsScrollToSectionCell>().apply {
         // `map` is used only for its side effects, and `return@map` skips a module without adding
         // a chip.
         discountFront.modules.map {
            when (it) {
               is BringDiscountsFront.BringDiscountModule.MappingModule -> {
                  // The chip is skipped unless the mapping has some discount for this type,
                  // mirroring the empty check in the cell builder.
                  val discounts = it.discounts?.getDiscounts(selectedDiscountType)?.takeIf { discount ->
                     discount.hasAnyDiscounts()
                  } ?: return@map
                  // Resolves to the mapping title cell with this module's title. It is -1 when no
                  // title cell was built, for example when the module has no subtitle.
                  val indexOfCellsForNavigation = allViewItems.indexOfFirst { element ->
                     element is BringDiscountsMappingTitleCell && element.title == it.title
                  }
                  // A null module title gives a chip with an empty label.
                  add(BringDiscountsScrollToSectionCell(it.title ?: "", false, indexOfCellsForNavigation))
               }
               is BringDiscountsFront.BringDiscountModule.DiscountsListModule -> {
                  val discounts = it.discounts?.getDiscounts(selectedDiscountType)?.takeIf { discount ->
                     discount.hasAnyDiscounts()
                  } ?: return@map
                  // The list cell is found by the same title fallback used when it was built.
                  var indexOfCellsForNavigation = allViewItems.indexOfFirst { element ->
                     element is BringDiscountHorizontalListCell && element.title == (it.title ?: "discount list")
                  }
                  // Stepping back one cell moves the target from the horizontal list to the text
                  // title cell placed just before it.
                  indexOfCellsForNavigation--
                  add(BringDiscountsScrollToSectionCell(it.title ?: "", false, indexOfCellsForNavigation))
               }
               is BringDiscountsFront.BringDiscountModule.DiscountCategoriesModule -> {
                  // A category module adds one chip per category; a null or empty category list
                  // adds none. Each chip's index is the first text cell whose title equals the
                  // category name.
                  it.discounts?.getDiscounts(selectedDiscountType)?.category?.forEach { category ->
                     val indexOfCellsForNavigation =
                        allViewItems.indexOfFirst { element -> element is TextCell && element.title == category.name }
                     add(BringDiscountsScrollToSectionCell(category.name, false, indexOfCellsForNavigation))
                  }
               }
               is BringDiscountsFront.BringDiscountModule.DiscountPantryMappingModule -> {
                  // The chip exists only when the prediction list for this type is non-empty,
                  // which is the same condition the cell builder uses before adding the pantry
                  // list.
                  val pantryMapping = it.pantryMapping?.takeUnless { pantryMapping ->
                     pantryMapping.getDiscounts(selectedDiscountType).discountPredictionList.isEmpty()
                  } ?: return@map
                  // The pantry list cell is matched by its title, with the "discount list"
                  // fallback used when it was built.
                  val indexOfCellsForNavigation = allViewItems.indexOfFirst { element ->
                     element is BringDiscountHorizontalPantryListCell && element.title == (it.title ?: "discount list")
                  }
                  // The chip label uses an empty string when the title is null, while the cell
                  // lookup above uses "discount list".
                  add(BringDiscountsScrollToSectionCell(it.title ?: "", false, indexOfCellsForNavigation))
               }
               else -> Unit // do nothing

            }
         }

      }.mapIndexed { index, item ->
         item.copy(isSelected = index == 0) // first item is selected
      }
   }
}
