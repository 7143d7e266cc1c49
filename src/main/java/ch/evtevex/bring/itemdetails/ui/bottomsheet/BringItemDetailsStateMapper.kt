/*
 * Builds the recycler-view cells for an item's detail bottom sheet from one snapshot of state.
 * Most inputs default to the matching fields of the previous view state, so a caller only
 * overrides what changed; the list content, the current list's item details and the
 * purchase-conditions toggle must always be supplied. getCells picks the content mode and, for
 * full item details, joins the sections returned by the map functions in display order. The
 * purchase-conditions toggle is read in three of them, and together they place the attributes cell
 * in at most one section.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.SafeTextCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute.PurchaseConditions
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.MatchingDiscountWithTitleCell
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell.PurchaseConditionOption
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import ch.evtevex.bring.itemdetails.ui.specifications.FlavourCell
import ch.evtevex.bring.itemdetails.ui.specifications.FlavourLiteCell
import ch.evtevex.bring.itemdetails.ui.specifications.SuggestedSpecificationCell
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import org.ocpsoft.prettytime.PrettyTime

/**
 * Maps the item details state to a list of UI [BringRecyclerViewCell]s.
 */
internal class BringItemDetailsStateMapper(
    val previousState: BringItemDetailsViewState,
    val specificationsResult: List<BringSpecification> = previousState.suggestedSpecifications,
    val item: BringItem = previousState.item,
    val engagementAction: SponsoredProduct.EngagementAction? = previousState.engagementAction,
    val history: BringListItemHistory? = previousState.history,
    val userThatModifiedLast: BringUser? = previousState.userThatModifiedLast,
    val itemDetail: BringListItemDetail? = previousState.itemDetail,
    val discount: ItemDetailsDiscountData? = previousState.discount,
    val listContent: BringListContent,
    val itemDetailsForCurrentList: List<BringListItemDetail>,
    val matchingDiscounts: BringMatchingDiscounts = previousState.matchingDiscounts,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) {

    // ------------------ CELLS ------------------

    /**
     * Maps the current state to a list of UI Cells based on the provided content mode.
     *
     * @param contentMode The current display mode
     * @return A filtered list of non-null UI Cells.
     */
    fun getCells(contentMode: ItemDetailsContentMode): List<BringRecyclerViewCell> {
        // Both branches return a new list built from the constructor values alone, so calling this
        // more than once with the same mode gives equal output.
        return when (contentMode) {
            ItemDetailsContentMode.ONLY_SPECIFICATIONS -> {
                // With no specification results this mode shows nothing at all, not even an empty
                // group.
                if (specificationsResult.isNotEmpty()) {
                    // Selection is decided by exact text match against the item's specification,
                    // split on comma plus space. For example "bio, 1kg" gives ["bio", "1kg"],
                    // while an empty specification splits to [""] and is filtered to an empty
                    // list, so nothing is selected.
                    val selectedSpecs = item.specification.split(", ").filter { it.isNotEmpty() }
                    // Every result becomes a suggested-specification cell, flavours included;
                    // flavours are only flagged through isFlavour rather than getting their own
                    // cells as in the details mode.
                    val cellList = specificationsResult.map { spec ->
                        SuggestedSpecificationCell(
                            specification = spec.value,
                            bringItemId = item.itemId,
                            isSelected = selectedSpecs.contains(spec.value),
                            isFlavour = spec is BringSpecification.Flavour,
                        )
                    }
                    // All chips are wrapped in one group cell of the user-custom type, so this
                    // mode always yields zero or one cell.
                    listOf(
                        SpecificationsGroupCell(
                            specifications = cellList,
                            bringItem = item,
                            type = BringItemDetailsViewType.USER_CUSTOM_SPECIFICATIONS,
                        ),
                    )
                } else {
                    emptyList()
                }
            }
            // The order of the concatenation below is the order on screen. Entries that are null,
            // or lists that are empty, drop out at filterNotNull, so absent sections leave no gap.
            ItemDetailsContentMode.ITEM_DETAILS -> {
                (
                    sequenceOf<BringRecyclerViewCell?>(
                        SpecificationsEditCell(item, previousState.isSponsoredProduct),
                    ) +
                        discount?.let {
                            // A concrete discount for this item takes the place of the
                            // matching-discounts search. Logo and currency are null when there is
                            // no provider config, and the currency symbol is then hidden.
                            DiscountCell(
                                discount = it.bringDiscount,
                                bringItem = item,
                                listUuid = previousState.listUuid,
                                providerLogoUrl = it.providerConfig?.discountLogoUrl,
                                showCurrencySymbol = it.providerConfig?.displayCurrencySymbol ?: false,
                                currency = it.providerConfig?.currency,
                            )
                        } +
                        (
                            if (discount == null) {
                                // Matching discounts are only looked up when no concrete discount
                                // is set, so at most one discount section is shown.
                                this.mapMatchingDiscounts()
                            } else {
                                null
                            }
                            ) +
                        this.mapSpecificationsAndFlavours() +
                        this.mapItemImage() +
                        this.mapEngagementAction() +
                        this.mapItemAttributesIfNeeded() +
                        this.mapSettings() +
                        this.mapHistory() +
                        (
                            if (item.isUserItem) {
                                // Only items flagged as user items get a delete cell, placed just
                                // before the trailing placeholder.
                                DeleteUserItemCell(
                                    item = item,
                                    listUuid = previousState.listUuid,
                                )
                            } else {
                                null
                            }
                            ) +
                        BringStaticCell(BringItemDetailsViewType.IMAGE_PLACEHOLDER.ordinal)
                    )
                    .filterNotNull()
                    .toList()
            }
        }
    }

    // ----- MAPPERS -----

    fun getItemAttributesCell(item: BringItem): ItemAttributesCell? =
        if (itemPurchaseConditionsToggle.enabled) {
            // Only the first purchase-conditions attribute is used. Without one, all three options
            // start unselected.
            val purchaseConditions = item.attributes
                .filterIsInstance<PurchaseConditions>()
                .firstOrNull()
                ?: PurchaseConditions(false, false, false)
            // The three options always appear, in the fixed order urgent, discounted, convenient,
            // each marked selected from the matching flag.
            ItemAttributesCell(
                bringItem = item,
                cells = listOf(
                    PurchaseConditionOption(
                        selected = purchaseConditions.urgent,
                        text = R.string.ITEM_PURCHASE_CONDITION_URGENT,
                        icon = R.drawable.ic_urgency,
                        purchaseConditionType = PurchaseConditions.Type.URGENT,
                    ),
                    PurchaseConditionOption(
                        selected = purchaseConditions.discounted,
                        text = R.string.ITEM_PURCHASE_CONDITION_DISCOUNTED,
                        icon = R.drawable.ic_discounted,
                        purchaseConditionType = PurchaseConditions.Type.DISCOUNTED,
                    ),
                    PurchaseConditionOption(
                        selected = purchaseConditions.convenient,
                        text = R.string.ITEM_PURCHASE_CONDITION_CONVENIENT,
                        icon = R.drawable.ic_convenient,
                        purchaseConditionType = PurchaseConditions.Type.CONVENIENT,
                    ),
                ),
            )
        } else {
            // With the toggle off this returns null, and both callers drop the null through
            // filterNotNull.
            null
        }

    /**
     * No engagement action means no cell. Otherwise title, text and button text are copied
     * unchanged.
     */
    fun mapEngagementAction(): EngagementActionCell? = engagementAction?.let {
        // The link-out event carries the item id along with the URL, and stays null when the
        // action has no link-out URL.
        EngagementActionCell(
            title = it.title,
            text = it.text,
            buttonText = it.buttonText,
            linkoutEvent = it.linkoutUrl?.let { url ->
                ItemDetailNavigationEvent.Linkout(
                    linkout = url,
                    itemId = item.itemId,
                )
            },
        )
    }

    /**
     * Always returns exactly two cells, the section title and a history cell; only their content
     * depends on whether both history and last modifier are known.
     */
    fun mapHistory(): List<BringRecyclerViewCell> = if (history != null && userThatModifiedLast != null) {
        // PrettyTime formats the UTC modification time relative to now, giving text such as "3
        // days ago" rather than an absolute date.
        val timeBeforeModifiedString = PrettyTime().format(history.dateTimeUtc.toDate())
        listOf(
            TextResourceCell(BringItemDetailsViewType.TITLE, R.string.ITEM_DETAIL_MODIFIER_SECTION_TITLE),
            HistoryCell(
                user = userThatModifiedLast,
                name = StringPreferredText(
                    text = userThatModifiedLast.userName,
                    resId = R.string.ITEM_DETAIL_HISTORY_ANONYMOUS,
                ),
                historyDate = StringPreferredText(timeBeforeModifiedString),
            ),
        )
    } else {
        // Reached when either value is missing, so the user passed here may still be non-null if
        // only the history is absent; the name is then omitted and the date reads as "no history".
        listOf(
            TextResourceCell(BringItemDetailsViewType.TITLE, R.string.ITEM_DETAIL_MODIFIER_SECTION_TITLE),
            HistoryCell(
                user = userThatModifiedLast,
                name = null,
                historyDate = AndroidResourcePreferredText(
                    R.string.ITEM_DETAIL_NO_HISTORY,
                ),
            ),
        )
    }

    /**
     * Shows the attributes under their own specification title only when there are no suggested
     * specifications. Otherwise mapSpecificationsAndFlavours places them inside the specifications
     * section, so with the toggle on they appear exactly once.
     */
    fun mapItemAttributesIfNeeded(): List<BringRecyclerViewCell> {
        if (itemPurchaseConditionsToggle.enabled) {
            // Only suggested entries count: results that hold only flavours still count as empty
            // here, matching the check that suppresses the attributes in the specifications
            // section.
            val noSpecs = specificationsResult
                .filterIsInstance<BringSpecification.Suggested>()
                .isEmpty()

            // The title and the attributes cell come as a pair; filterNotNull only matters if
            // getItemAttributesCell returns null.
            return if (noSpecs) {
                listOf(
                    SafeTextCell(
                        type = BringItemDetailsViewType.SPECIFICATIONS_TITLE.ordinal,
                        text = AndroidResourcePreferredText(
                            R.string.ITEM_DETAIL_SPECIFICATION_SECTION_TITLE,
                            arguments = listOf(item.name),
                        ),
                    ),
                    getItemAttributesCell(item = item),
                ).filterNotNull()
            } else {
                emptyList()
            }
        }
        // With the toggle off this section is always empty.
        return emptyList()
    }

    /**
     * Returns zero, one or two cells, depending on which image source is present.
     */
    fun mapItemImage(): List<BringRecyclerViewCell> {
        val showDefaultImage = engagementAction == null && !previousState.isSponsoredProduct
        // nullIfBlank turns blank URLs into null, so a blank string is treated the same as no
        // image.
        val engagementActionImage = engagementAction?.imageUrl.nullIfBlank()
        val itemDetailImage = itemDetail?.imageUrl.nullIfBlank()
        val headerText = SafeTextCell(
            type = BringItemDetailsViewType.TITLE.ordinal,
            text = AndroidResourcePreferredText(R.string.ITEM_DETAIL_SECTION_HEADER_IMAGE),
        )

        // The engagement-action image takes priority over the item-detail image, and the two are
        // never shown together.
        return when {
            // Sponsored image is shown without the section header
            engagementActionImage.isNotNullOrBlank() ->
                listOf(
                    ImageCell(
                        imageUrl = engagementActionImage,
                        adIndicator = engagementAction?.adIndicator,
                        bringItemId = item.itemId,
                        listUuid = previousState.listUuid,
                        canEdit = false,
                        loading = false,
                    ),
                )
            // An item-detail image comes with the section header and is editable, unlike the
            // sponsored image above.
            itemDetailImage.isNotNullOrBlank() ->
                listOf(
                    headerText,
                    ImageCell(
                        imageUrl = itemDetailImage,
                        adIndicator = null,
                        bringItemId = item.itemId,
                        listUuid = previousState.listUuid,
                        canEdit = true,
                        loading = false,
                    ),
                )
            else -> emptyList()
        }
    }

    /**
     * Returns one cell wrapping all matching discounts, or null when there are none.
     */
    fun mapMatchingDiscounts(): MatchingDiscountWithTitleCell? {
        // Discounts from every group are flattened into one list, for example groups of 2 and 3
        // give 5 nested cells.
        val discounts = matchingDiscounts.discounts.flatMap { it.discounts }
        return if (discounts.isNotEmpty()) {
            MatchingDiscountWithTitleCell(
                title = AndroidResourcePreferredText(
                    R.string.DISCOUNT_SEARCH_SECTION_HEADER_TITLE,
                    arguments = listOf(item.name),
                ),
                nestedCells = ArrayList<BringRecyclerViewCell>(discounts
                    .map { discount ->
                        val discountStatus = DiscountStatus.getDiscountCurrentStatus(
                            listContent.purchase,
                            itemDetailsForCurrentList,
                            discount,
                        )
                        // The related item is looked up in the current list by the discount's
                        // mapping id, and stays null when there is no id or no such item.
                        val relatedItem =
                            discount.mappingItemId?.let { listContent.getItemByItemId(it) }
                        // Provider logo, currency symbol flag and currency come from the shared
                        // matching-discounts object, so every nested cell uses the same values.
                        BringDiscountGenericCell.DiscountCell(
                            discount,
                            discountStatus,
                            -1,
                            relatedItem,
                            BringItemDetailsViewType.MATCHING_DISCOUNT.ordinal,
                            BringDiscountGenericCell.CellType.DISCOUNT_ITEM_DETAIL_CELL,
                            matchingDiscounts.providerLogoUrl,
                            matchingDiscounts.showCurrencySymbol,
                            matchingDiscounts.currency,
                        )
                    }),
                viewType = BringItemDetailsViewType.MATCHING_DISCOUNTS.ordinal,
            )
        } else {
            null
        }
    }

    /**
     * Sponsored products get no settings section.
     */
    fun mapSettings(): List<BringRecyclerViewCell> = if (!previousState.isSponsoredProduct) {
        listOf(
            TextResourceCell(BringItemDetailsViewType.TITLE, R.string.SETTINGS),
            SettingsActionCell(
                bringItemId = item.itemId,
                isInToBePurchased = listContent.isInToBePurchased(item),
                isLoadingPhoto = false,
            ),
        )
    } else {
        emptyList()
    }

    /**
     * Returns the flavours section followed by the suggested-specifications section; either may be
     * empty, and both are empty when there are no results.
     */
    fun mapSpecificationsAndFlavours(): List<BringRecyclerViewCell> {
        return if (specificationsResult.isNotEmpty()) {
            // Uses the same comma-plus-space split as the specifications-only mode, so selection
            // is judged the same way in both modes.
            val selectedSpecs = item.specification.split(", ").filter { it.isNotEmpty() }
            val flavourSpecs = specificationsResult.filterIsInstance<BringSpecification.Flavour>()
            val suggestedSpecs = specificationsResult.filterIsInstance<BringSpecification.Suggested>()

            // The flavours section gets its own header and a for-sale group.
            val flavours = if (flavourSpecs.isNotEmpty()) {
                // Without a packshot for every flavour, fall back to the lite cells
                val cells = if (flavourSpecs.any { it.packshotUrl.isNullOrBlank() }) {
                    // One flavour without a packshot switches all flavours to lite cells. For
                    // example, three flavours with one blank packshot give three lite cells and no
                    // images.
                    flavourSpecs.map { flavour ->
                        FlavourLiteCell(
                            flavour = flavour.spec,
                            bringItemId = item.itemId,
                            isSelected = selectedSpecs.contains(flavour.spec),
                        )
                    }
                } else {
                    // Reached only when every flavour has a non-blank packshot URL.
                    flavourSpecs.map { flavour ->
                        FlavourCell(
                            flavour = flavour.spec,
                            imageUrl = flavour.packshotUrl,
                            bringItemId = item.itemId,
                            isSelected = selectedSpecs.contains(flavour.spec),
                        )
                    }
                }
                listOf(
                    SafeTextCell(
                        type = BringItemDetailsViewType.SPECIFICATIONS_TITLE.ordinal,
                        text = AndroidResourcePreferredText(
                            R.string.ITEM_DETAIL_SECTION_HEADER_PRODUCT_FLAVOURS,
                        ),
                    ),
                    SpecificationsGroupCell(
                        specifications = cells,
                        bringItem = item,
                        type = BringItemDetailsViewType.FOR_SALE_SPECIFICATIONS,
                    ),
                )
            } else {
                emptyList()
            }

            // Suggested specifications are never flagged as flavours here, because flavours were
            // split off above.
            val specifications = if (suggestedSpecs.isNotEmpty()) {
                val cells = suggestedSpecs.map { spec ->
                    SuggestedSpecificationCell(
                        specification = spec.spec,
                        bringItemId = item.itemId,
                        isSelected = selectedSpecs.contains(spec.spec),
                        isFlavour = false,
                    )
                }

                // The section order is title, specification group, margin placeholder and then the
                // attributes cell; the last two are present only when the toggle is on.
                listOf(
                    SafeTextCell(
                        type = BringItemDetailsViewType.SPECIFICATIONS_TITLE.ordinal,
                        text = AndroidResourcePreferredText(
                            R.string.ITEM_DETAIL_SPECIFICATION_SECTION_TITLE,
                            arguments = listOf(item.name),
                        ),
                    ),
                    SpecificationsGroupCell(
                        specifications = cells,
                        bringItem = item,
                        type = BringItemDetailsViewType.ENTITY_SPECIFICATIONS,
                    ),
                    if (itemPurchaseConditionsToggle.enabled) {
                        // The margin placeholder is tied to the toggle, so it only appears
                        // together with the attributes cell and never leaves a trailing gap when
                        // the toggle is off.
                        BringStaticCell(BringItemDetailsViewType.MARGIN_PLACEHOLDER.ordinal)
                    } else {
                        null
                    },
                    getItemAttributesCell(item = item),
                ).filterNotNull()
            } else {
                emptyList()
            }

            // Flavours always come before the suggested specifications.
            flavours + specifications
        } else {
            emptyList()
        }
    }
}
