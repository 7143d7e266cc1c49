/*
 * Turns an offers front's ordered modules into a flat list of recycler view cells, using the
 * previous view state, the location permission, favourite companies, read brochures and the
 * shopping list. mapOffersFrontCells walks the modules in order and expands each module type into
 * zero or more cells. It then chooses between an empty state, the previous state's cells, or the
 * new cells with a trailing back-to-top or padding cell. generateDiscountsProviderCell builds the
 * full discount provider cells for that walk, and getOffersGridBrochureCells separately collects
 * the grid brochures without the industry filter.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateMagicIndexForHorizontalRecycleView
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.bringoffers.ui.common.BringBrochuresViewType
import ch.evtevex.bring.bringoffers.ui.model.BringShowIndustryFilterBrochures
import ch.evtevex.bring.bringoffers.ui.model.BringShowMoreBrochures
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.model.DiscountProvider
import ch.evtevex.bring.discounts.model.DiscountProvider.ProviderType.FAVOURITE
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingViewType
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.model.BrochureListModule.BrochureListType.GRID
import ch.evtevex.common.offers.model.CompanyFavouriteSelector
import ch.evtevex.common.offers.model.LocationActivator
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureListCell
import ch.evtevex.common.offers.ui.HeroGenericCell
import ch.evtevex.common.offersfront.model.OffersFront

/**
 * The offers front, favourites and read brochures default to the values in previousState, so
 * callers pass them only to override that snapshot.
 */
internal class BringOffersCellMapper(
    val previousState: BringOffersFrontViewState,
    val offersFront: OffersFront = previousState.currentOffersFront,
    val locationPermissionState: LocationPermissionState,
    val favouriteCompanyIds: Set<String> = previousState.favouriteCompanies,
    val readBrochures: Set<String> = previousState.readBrochures,
    val listContent: BringListContent,
    val itemDetails: List<BringListItemDetail>,
    val discountProviderConfiguration: BringDiscountProviderConfiguration?
) {

    /**
     * A null industry means grid modules are not filtered; otherwise grid brochures must match its
     * title.
     */
    val selectedIndustry = previousState.selectedIndustry
    /**
     * Used to work out each discount's status in generateDiscountsProviderCell.
     */
    val currentPurchase = listContent.purchase

    fun mapOffersFrontCells(): List<BringRecyclerViewCell> {
        val modules = offersFront.modules
        // Gates both the final empty state and the back-to-top cell, so neither appears while
        // modules are still arriving.
        val lastModuleLoaded = offersFront.lastModuleLoaded
        val cells = mutableListOf<BringRecyclerViewCell>()
        for (module in modules) {
            // Each branch yields a possibly empty list that is appended in module order; module
            // types not matched below add nothing.
            cells += when (module) {
                is BrochureListModule -> {
                    val moduleName = module.name
                    val brochuresContainer = module.brochureList
                    val brochureListType = module.type
                    val brochures = brochuresContainer.brochures
                    val brochuresPath = brochuresContainer.brochuresPath
                    if (brochures.isEmpty()) {
                        // if no brochures, the whole module is
                        // filtered away
                        emptyList()
                    } else {
                        val brochureCells = mutableListOf<BringRecyclerViewCell>()
                        val brochuresBackup = brochuresContainer.brochures
                        val showShowMoreCell: Boolean
                        when {
                            brochureListType == GRID -> {
                                // Matching is by title only; with a filter set, brochures whose
                                // industry is null are dropped.
                                val filteredBrochures = if (selectedIndustry == null) {
                                    brochuresBackup
                                } else {
                                    brochuresBackup.filter { it.industry?.title == selectedIndustry.title }
                                }
                                val industryOrder = brochuresContainer.industries
                                // Industries are gathered from the unfiltered list, so all filter
                                // options stay visible while one is selected.
                                val distinctIndustries = brochuresBackup.mapNotNull { it.industry }
                                    .distinctBy { it.title }
                                // industries follow the order given by the brochure list, if there is one
                                val industries = if (industryOrder != null) {
                                    // Maps each title to its position in the given order. With
                                    // order [Food, Drinks] and brochure industries Drinks, Food,
                                    // Toys, Toys has no index; compareBy puts null first, giving
                                    // Toys, Food, Drinks.
                                    val industryIndices = industryOrder.mapIndexed { index, s -> s.title to index }.toMap()
                                    distinctIndustries.sortedWith(compareBy { industryIndices[it.title] })
                                } else {
                                    distinctIndustries
                                }
                                // Grid modules never get a show-more link.
                                showShowMoreCell = false
                                // The filter is offered only when there is a non-blank brochures
                                // path and at least one industry; otherwise the title cell gets
                                // null and shows just the module name.
                                val brochureListIndustryFilterCell = BringBrochureListIndustryFilterTitleCell(
                                        if (brochuresPath.isNotNullOrBlank() and industries.isNotNullOrEmpty()) {
                                            BringShowIndustryFilterBrochures(industries, selectedIndustry)
                                        } else null,
                                        moduleName
                                    )
                                brochureCells += brochureListIndustryFilterCell
                                // Each filtered brochure becomes its own cell, marked favourite by
                                // company identifier and read by brochure identifier.
                                brochureCells += filteredBrochures
                                    .map { brochure: Brochure ->
                                        BrochureCell(
                                            brochure,
                                            favourite = favouriteCompanyIds.contains(brochure.companyIdentifier),
                                            read = readBrochures.contains(brochure.identifier),
                                            type = BringOffersViewType.BROCHURE_FORMAT_DYNAMIC
                                        )
                                    }
                            }
                            else -> {
                                // Needs more than two brochures and a non-blank path: three
                                // brochures with a path give true, two give false.
                                showShowMoreCell = brochuresBackup.size > 2 && brochuresPath.isNotNullOrBlank()
                                // A non-blank module name wins; otherwise the list container's
                                // title is used.
                                val titleText = moduleName
                                    .takeIf { it.isNotNullOrBlank() }
                                    ?.let { StringPreferredText(it) }
                                    ?: StringPreferredText(brochuresContainer.title)
                                val moduleTitleCell = BringBrochureListTitleCell(
                                    titleText,
                                    if (showShowMoreCell) BringShowMoreBrochures(titleText, brochuresPath) else null
                                )
                                brochureCells += moduleTitleCell
                                // Non-grid modules show all their brochures, ignoring the industry
                                // filter, inside one horizontal list cell.
                                brochureCells += BringBrochureListCell(
                                    brochuresContainer,
                                    brochuresBackup.map { brochure: Brochure ->
                                        BrochureCell(
                                            brochure,
                                            favourite = favouriteCompanyIds.contains(brochure.companyIdentifier),
                                            read = readBrochures.contains(brochure.identifier),
                                            type = BringBrochuresViewType.BROCHURE_LIST
                                        )
                                    }
                                )
                            }
                        }
                        brochureCells
                    }
                }
                is LocationActivator -> listOfNotNull(getLocationCell(locationPermissionState, module))
                is Slide ->
                    listOfNotNull(
                        module.slides
                            .mapNotNull { slide ->
                                when (slide) {
                                    is Slide.HeroGeneric -> HeroGenericCell(slide)
                                    is Slide.HeroBrochure -> HeroBrochureCell(slide)
                                    is Slide.HeroBrochureList -> HeroBrochureListCell(slide)
                                    else -> null
                                }
                            }.takeIf { it.isNotEmpty() }
                            ?.let { BringBasicHorizontalListCell("hero", it, BringOffersViewType.BRING_BANNER_HERO_LIST) }
                    )
                is DiscountProvider -> {
                    // A provider module without discounts adds no cells, not even its title.
                    if (module.providerDiscounts.isEmpty()) {
                        emptyList()
                    } else {
                        // The block's cells are kept only when there are more than one, so a title
                        // with a single provider is shown, while a lone title or a lone untitled
                        // provider is dropped.
                        mutableListOf<BringRecyclerViewCell>().apply {
                            // The optional title is added first, so it counts toward the
                            // more-than-one check.
                            module.title.takeIf(String?::isNotNullOrBlank)?.let { add(TextCell(it, BringOffersViewType.TITLE)) }
                            // Sorting a Boolean descending puts providers with
                            // showDiscountsIfNotFavoured first, keeping their relative order;
                            // providers with no discounts are then removed.
                            val discountsList = module.providerDiscounts.toList().sortedByDescending { it.first.showDiscountsIfNotFavoured }.filter { it.second.hasAnyDiscounts() }
                            discountsList.forEach { (subProvider, mapping) ->
                                add(
                                    when (module.type) {
                                        // In favourite modules, flagged providers get the full
                                        // cell and the rest get compact cells.
                                        FAVOURITE -> {
                                            if (subProvider.showDiscountsIfNotFavoured) {
                                                generateDiscountsProviderCell(module, subProvider, mapping)
                                            } else {
                                                // Positions are taken within the unflagged subset
                                                // only, and after the sort those entries sit
                                                // together after the flagged ones, so the compact
                                                // cells form one card.
                                                discountsList.filter { it.first.showDiscountsIfNotFavoured.not() }.let {
                                                    val discountsListSize = it.size
                                                    // Found by pair equality against the same list, so
                                                    // an entry always has an index.
                                                    val currentItemPosition = it.indexOf(subProvider to mapping)
                                                    // The discount count is the digest entry whose
                                                    // providerId matches, or 0 when no digest or entry
                                                    // exists.
                                                    BringCompactProviderCell(
                                                        providerDetails = subProvider,
                                                        providerId = subProvider.providerId,
                                                        discountCount = module.discountsDigest?.mappingDigest?.firstOrNull { digest -> digest.providerId == subProvider.providerId }?.count ?: 0,
                                                        backgroundStyle = when {
                                                            // With three compact entries, positions 0, 1 and 2
                                                            // get CARD_TOP, FLAT and CARD_BOTTOM; a single entry
                                                            // gets CARD_SINGLE.
                                                            discountsListSize == 1 -> BringCompactProviderCell.BackgroundStyle.CARD_SINGLE
                                                            currentItemPosition == 0 -> BringCompactProviderCell.BackgroundStyle.CARD_TOP
                                                            currentItemPosition == discountsListSize - 1 -> BringCompactProviderCell.BackgroundStyle.CARD_BOTTOM
                                                            else -> BringCompactProviderCell.BackgroundStyle.FLAT
                                                        }
                                                    )
                                                }
                                            }
                                        }
                                        else -> {
                                            // Any other module type always gets the full provider
                                            // cell.
                                            generateDiscountsProviderCell(module, subProvider, mapping)
                                        }
                                    }
                                )
                            }
                        }.takeIf { providerCells -> providerCells.size > 1 } ?: emptyList()
                    }
                }
                is CompanyFavouriteSelector -> {
                    // An empty company list adds no cells, not even the title.
                    val companies = module.companies
                    if (companies.isEmpty()) {
                        emptyList()
                    } else {
                        val companyCellList = companies.map { company ->
                            val isFavoured = favouriteCompanyIds.contains(company.identifier)
                            // Favourite state comes from matching the company identifier against
                            // favouriteCompanyIds.
                            BringCompanyCell(
                                identifier = company.identifier,
                                title = company.title,
                                storeIdentifier = company.storeIdentifier,
                                providerId = company.providerId,
                                isFavourite = isFavoured,
                                image = company.logo
                            )
                        }
                        // A non-blank module name adds a title cell before the company list; the
                        // list cell also carries the module path.
                        listOfNotNull(
                            module.name.takeIf { it.isNotNullOrBlank() }?.let {
                                TextCell(it, BringOffersViewType.TITLE)
                            },
                            BringCompanyListCell(module.path, companyCellList)
                        )
                    }
                }
                else -> emptyList()
            }
        }

        // True only once the last module has loaded and the cells contain no top-level
        // BrochureCell and no BringDiscountsProviderCell.
        val isEmptySpace = lastModuleLoaded && cells.isEmptyOrHasNoBrochures() && cells.isEmptyOrHasNoProviderCells()
        val isModulesEmpty = modules.isEmpty()
        // A front whose single module is a location activator is treated as still loading.
        val isEmptyOrOnlyInitialLoading = modules.size == 1 && modules.first() is LocationActivator
        // The same content test as isEmptySpace without the loaded check, so content-free cells
        // before the last module keep the previous cells.
        val isOnlyActivator = cells.isEmptyOrHasNoBrochures() && cells.isEmptyOrHasNoProviderCells()
        // Order matters: the empty state is checked first, so once loading ends without content it
        // replaces the previous cells.
        return when {

            isEmptySpace -> {
                // No activator is passed, so a not-given permission yields an activator cell with
                // null title and text.
                val locationPermissionCell = getLocationCell(locationPermissionState, null)
                return if (locationPermissionCell == null) {
                    // With permission granted there is no location cell, so only the generic empty
                    // cell is shown.
                    listOf(BringEmptyCell)
                } else {
                    listOf(locationPermissionCell, BringEmptyNoLocationCell)
                }
            }
            isEmptyOrOnlyInitialLoading || isOnlyActivator -> {
                // Keeps showing the previous state's cells instead of a list with no content.
                previousState.cells
            }
            !isModulesEmpty -> {
                // Counts brochure list, full provider and horizontal list cells: for example three
                // brochure lists and two provider cells make five, which adds the back-to-top cell
                // once loading has finished.
                if (cells.filterIsInstance<BringBrochureListCell>().size +
                    cells.filterIsInstance<BringDiscountsProviderCell>().size +
                    cells.filterIsInstance<BringBasicHorizontalListCell>().size >= 5 && lastModuleLoaded
                ) {
                    cells += BringBackToTopCell
                } else {
                    cells += BringPaddingCell
                }
                cells
            }
            else -> {
                previousState.cells
            }
        }
    }

    /**
     * The description is the claim for favourite modules, else the first selected store's address
     * with the claim as fallback. Discount cells come from the current discounts' categories, or
     * from the upcoming ones when there are no current categories, flattened in category order.
     * Each cell's magic index comes from its position and the list size, and its shopping list
     * item is looked up by the discount's mappingItemId when present.
     */
    fun generateDiscountsProviderCell(
        module: DiscountProvider,
        subProvider: BringDiscountProvider,
        mapping: BringDiscountsMapping
    ) = BringDiscountsProviderCell(
        providerDetails = subProvider,
        providerId = subProvider.providerId,
        title = subProvider.name,
        providerColor = subProvider.providerColor,
        description = when(module.type) {
            // Favourite modules never show a store address.
            FAVOURITE -> subProvider.claim
            else -> subProvider.selectedStores.firstOrNull()?.storeDetails?.address ?: subProvider.claim
        },
        providerLogoUrl = subProvider.chooserLogoUrl,
        discountCount = module.discountsDigest?.mappingDigest?.firstOrNull { digest -> digest.providerId == subProvider.providerId }?.count
            ?: 0,
        isFavourite = module.type == FAVOURITE,
        discountCells = mapping
            .let { discountMappingList ->
                discountMappingList.currentDiscounts.category
                    .takeIf { it.isNotEmpty() }
                    ?: discountMappingList.upcomingDiscounts.category
            }.flatMap { it.discounts }.let { discounts ->
                discounts.mapIndexed { currentItemPosition, subProviderDiscount ->
                    BringDiscountGenericCell.DiscountCell(
                        discount = subProviderDiscount,
                        currentDiscountStatus = DiscountStatus.getDiscountCurrentStatus(currentPurchase, itemDetails, subProviderDiscount),
                        magicIndex = calculateMagicIndexForHorizontalRecycleView(
                            position = currentItemPosition,
                            listSize = discounts.size
                        ),
                        bringItem = subProviderDiscount.mappingItemId?.let { mappingItemId -> listContent.getItemByItemId(mappingItemId) },
                        viewType = BringDiscountProviderLandingViewType.DISCOUNT_LIST_TITLE.ordinal,
                        cellType = BringDiscountGenericCell.CellType.DISCOUNT_OFFERS_CELL,
                        providerLogoUrl = subProvider.discountLogoUrl,
                        showCurrencySymbol = subProvider.displayCurrencySymbol,
                        currency =  subProvider.currency
                    )
                }
            }
    )

    /**
     * Collects brochures from every grid module in module order, ignoring the selected industry,
     * and keeps only the first brochure for each identifier, with the same favourite and read
     * marks as the grid path.
     */
    fun getOffersGridBrochureCells(): List<BrochureCell> {
        return offersFront.modules.asSequence().filterIsInstance<BrochureListModule>()
            .filter { it.type == BrochureListModule.BrochureListType.GRID }
            .flatMap { it.brochureList.brochures.asSequence() }
            .distinctBy { it.identifier }
            .map { brochure -> toBrochureCell(brochure) }
            .toList()
    }

    /**
     * True when no cell is itself a BrochureCell; cells that only wrap brochures do not count.
     */
    fun List<BringRecyclerViewCell>.isEmptyOrHasNoBrochures(): Boolean =
        isEmpty() || any { it is BrochureCell }.not()

    /**
     * True when no cell is itself a BringDiscountsProviderCell.
     */
    fun List<BringRecyclerViewCell>.isEmptyOrHasNoProviderCells(): Boolean =
        isEmpty() || any { it is BringDiscountsProviderCell }.not()

    /**
     * Builds the same cell as the grid branch of mapOffersFrontCells.
     */
    private fun toBrochureCell(brochure: Brochure): BrochureCell = BrochureCell(
        brochure,
        favourite = favouriteCompanyIds.contains(brochure.companyIdentifier),
        read = readBrochures.contains(brochure.identifier),
        type = BringOffersViewType.BROCHURE_FORMAT_DYNAMIC
    )

    /**
     * Lists the constructor values plus selectedIndustry; currentPurchase is left out.
     */
    override fun toString(): String = "BringOffersCellMapper(previousState=$previousState, offersFront=$offersFront, locationPermissionState=$locationPermissionState, favouriteCompanyIds=$favouriteCompanyIds, readBrochures=$readBrochures, listContent=$listContent, itemDetails=$itemDetails, discountProviderConfiguration=$discountProviderConfiguration, selectedIndustry=$selectedIndustry)"

    /**
     * Combines the same values that equals compares, with the usual multiply-by-31 scheme; null
     * values add 0.
     */
    override fun hashCode(): Int {
        var result = previousState.hashCode()
        result = 31 * result + offersFront.hashCode()
        result = 31 * result + locationPermissionState.hashCode()
        result = 31 * result + favouriteCompanyIds.hashCode()
        result = 31 * result + readBrochures.hashCode()
        result = 31 * result + listContent.hashCode()
        result = 31 * result + itemDetails.hashCode()
        result = 31 * result + (discountProviderConfiguration?.hashCode() ?: 0)
        result = 31 * result + (selectedIndustry?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same values as hashCode, so equal mappers always have equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringOffersCellMapper) return false

        if (previousState != other.previousState) return false
        if (offersFront != other.offersFront) return false
        if (locationPermissionState != other.locationPermissionState) return false
        if (favouriteCompanyIds != other.favouriteCompanyIds) return false
        if (readBrochures != other.readBrochures) return false
        if (listContent != other.listContent) return false
        if (itemDetails != other.itemDetails) return false
        if (discountProviderConfiguration != other.discountProviderConfiguration) return false
        if (selectedIndustry != other.selectedIndustry) return false

        return true
    }

    companion object {
        /**
         * Chooses the location prompt for a permission state; the activator only supplies title
         * and text when permission was never asked.
         */
        fun getLocationCell(
            locationPermissionState: LocationPermissionState,
            activator: LocationActivator?
        ): LocationActivatorCell? {
            return when (locationPermissionState) {
                // The system will not ask again, so the prompt points to settings instead.
                LocationPermissionState.DENIED_NEVER_ASK_AGAIN -> BringOffersLocationGotoSettingsCell
                // No prompt is needed once permission is granted.
                LocationPermissionState.GRANTED -> null
                // Denied and deferred states share the compact activator.
                LocationPermissionState.DENIED, LocationPermissionState.DEFERRED -> {
                    BringOffersLocationSmallActivatorCell
                }
                LocationPermissionState.NOT_GIVEN -> {
                    // The activator's title and text are passed as is and are both null when no
                    // activator is given.
                    BringLocationActivatorCell(activator?.title, activator?.text)
                }
            }
        }
    }
}
