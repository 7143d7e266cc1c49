/*
 * Builds the rows of a search screen as a RecyclerView adapter and records sponsored-product
 * impressions as rows are bound. onCreateViewHolder maps each numeric view type to a holder: item
 * rows and tiles, suggestion and pantry chip strips, specification, attribute and flavour pickers,
 * titles, spacers, a details button, a discount title and a recommended-section tile. The holders
 * turn clicks into SearchItemEvent or SearchItemNavigationEvent values and push them into the
 * adapter's two relays, which outside code subscribes to. Each holder keeps the last rendered cell
 * or item, so a click always uses the most recent render. On a full bind (no payloads),
 * onBindViewCellWithPayloads checks the cached sponsored products and fires impression triggers
 * for view types 0, 1, 2 and 16.
 */
package ch.evtevex.bring.search.front.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.SafeTextCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewMatchingDiscountTitleBinding
import ch.evtevex.bring.discounts.ui.common.BringMatchingDiscountTitleViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.homeview.common.tracking.SponsoredItemLinking
import ch.evtevex.bring.homeview.common.tracking.SponsoredKeywords
import ch.evtevex.bring.itemdetails.ui.attributes.BringItemAttributesAdapter
import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell
import ch.evtevex.bring.itemdetails.ui.specifications.BringSpecificationsAdapter
import ch.evtevex.bring.itemdetails.ui.specifications.SpecificationRecyclerViewCell
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.search.databinding.ViewSearchPantryPredictionChipBinding
import ch.evtevex.bring.search.databinding.ViewSearchRecommendationChipBinding
import ch.evtevex.bring.search.databinding.ViewSearchRecommendationsBinding
import ch.evtevex.bring.search.databinding.ViewSearchTitleBinding
import ch.evtevex.bring.search.databinding.ViewSearchTitleWithNavigationBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.mapNotNull
import ch.evtevex.bring.utils.extensions.normalize
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.util.Locale

import kotlin.math.min

import org.joda.time.DateTime
import org.joda.time.Period

import timber.log.Timber

/**
 * Relies on BringBaseRecyclerViewAdapter for cell storage and binding and adds the view-type
 * mapping and impression tracking. Inner holders read the constructor fields picasso, iconLoader,
 * userSettings and the tracking managers directly.
 */
class BringSearchAdapter(
    context: Context,
    val picasso: Picasso,
    val iconLoader: BringIconLoader,
    val itemTracker: BringItemTracker,
    val userSettings: BringUserSettings,
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    val discountsTrackingManager: BringDiscountsTrackingManager,
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>
) : BringBaseRecyclerViewAdapter() {
    /**
     * Built from the constructor context and used only for the plain layout inflations.
     * Binding-based holders inflate from parent.context instead.
     */
    val layoutInflater = LayoutInflater.from(context)
    /**
     * Shared sink for item actions from item rows, chips, specification and attribute pickers and
     * recommended tiles. Subscribers outside the adapter receive every event.
     */
    val itemEvents: PublishRelay<SearchItemEvent> = PublishRelay.create()
    /**
     * Receives navigation requests from the details button and the title-with-navigation row.
     */
    val itemNavigationEvents: PublishRelay<SearchItemNavigationEvent> = PublishRelay.create()

    // view types are the ordinals of BringSearchViewType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // entries[viewType].ordinal equals viewType itself, so a value outside the enum's range
        // throws at the indexing. Any in-range value without a branch below reaches the else and
        // throws IllegalArgumentException. Types 3 and 5 belong to the inner chip adapter, not
        // this one.
        return when (BringSearchViewType.entries[viewType].ordinal) {
            // Types 0 and 1 share one holder class and differ only in layout: a list row versus a
            // tile. Both report to itemEvents.
            0 -> BringSearchItemViewHolder(
                ViewBringItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemEvents,
                iconLoader,
                userSettings
            )

            1 -> BringSearchItemViewHolder(
                ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemEvents,
                iconLoader,
                userSettings
            )

            // The generic argument fixes which chip cell subtype the strip renders. Type 4 uses
            // the same layout for pantry predictions.
            2 -> {
                BringSearchChipsViewHolder<GenericChipCell.ProductSuggestionCell>(
                    ViewSearchRecommendationsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    iconLoader,
                    itemEvents
                )
            }

            4 -> {
                BringSearchChipsViewHolder<GenericChipCell.PantryPredictionCell>(
                    ViewSearchRecommendationsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    iconLoader,
                    itemEvents
                )
            }

            // The last argument false means no horizontal spacing decoration; type 8 passes true
            // to get it.
            6 -> BringSpecificationsViewHolder(
                layoutInflater.inflate(
                    R.layout.view_search_specifications_group,
                    parent,
                    false
                ), itemEvents, false
            )

            // Reuses the specifications group layout, because the holder only needs its
            // rvSpecifications list.
            7 -> BringItemAttributesViewHolder(
                layoutInflater.inflate(R.layout.view_search_specifications_group, parent, false),
                itemEvents
            )

            // Same holder logic as type 6, but on the flavours layout and with the spacing
            // decoration turned on.
            8 -> BringProductFlavoursViewHolder(
                layoutInflater.inflate(
                    R.layout.view_search_flavours_group,
                    parent,
                    false
                ), itemEvents, true
            )

            9 -> BringTitleViewHolder(
                ViewSearchTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // A fixed 300dp blank row; type 11 is an 8dp one.
            10 -> {
                BringSpacerViewHolder(parent, 300.dip2px())
            }

            11 -> BringSpacerViewHolder(
                parent,
                8.dip2px()
            )

            12 -> BringDetailsViewHolder(
                layoutInflater.inflate(R.layout.view_search_details, parent, false),
                itemNavigationEvents
            )

            13 -> BringTitleViewHolderWithNavigation(
                ViewSearchTitleWithNavigationBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // Passes a fixed label string together with the discount relays, so its add and info
            // clicks go straight to addDiscountEvent and showDiscountInfoEvent.
            14 -> BringMatchingDiscountTitleViewHolder(
                ViewMatchingDiscountTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                visibilityTracker,
                discountsTrackingManager,
                picasso,
                "MatchingDiscountsInSearch",
                addDiscountEvent,
                showDiscountInfoEvent
            )

            // Unlike the type 0/1 holder, this one is not given itemEvents in its constructor. Its
            // clicks are wired to the relay after construction.
            16 -> BringSearchRecSecItemViewHolder(
                ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                iconLoader,
                userSettings
            ).apply {
                // A click on a recommended item toggles it on the list.
                addDisposable(recommendationClicks.subscribe(itemEvents))
            }

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Fires impressions at bind time, so a row that is re-bound after scrolling can fire again.
     * How often is left to the manager's own gating.
     */
    override fun onBindViewCellWithPayloads(
        holder: RecyclerView.ViewHolder,
        viewType: Int,
        cell: BringRecyclerViewCell,
        payloads: List<Any>
    ) {
        // The base binding runs before any tracking, so a tracking early return never skips
        // rendering.
        super.onBindViewCellWithPayloads(holder, viewType, cell, payloads)
        // Partial updates with payloads skip tracking entirely; only full binds count as
        // impressions.
        if (payloads.isEmpty()) {
            val tracker = itemTracker
            when (viewType) {
                // List and tile rows share one decision chain. It ends with an early return at the
                // first stop condition. One full bind can produce the V2 impression plus at most
                // one of ProductName, Productlink, the keyword triggers or CharacterMatch.
                0, 1 -> {
                    val searchItemCell = cell as SearchItemCell
                    val itemId = searchItemCell.item.itemId
                    val searchString = searchItemCell.searchString
                    val isNewlyDiscovered = searchItemCell.item.comesFromExperiment
                    // Turns how the result was found into an enrichment type. Item linking carries
                    // the matched item id, keywords carry the matched keyword list, and any other
                    // origin gives null, which later selects the character-match path.
                    val enrichmentType = when (val origin = searchItemCell.searchResultOrigin) {
                        is SponsoredItemLinking -> {
                            BringSponsoredProductEnrichment.EnrichmentType.ItemLinking(origin.matchingItemId)
                        }

                        is SponsoredKeywords -> {
                            BringSponsoredProductEnrichment.EnrichmentType.Keywords(matchingKeywords = origin.keywords)
                        }

                        else -> null
                    }
                    // Taken from itemTracker, not from the adapter's own
                    // sponsoredProductTrackingManager field, which is only handed to the
                    // specifications adapter.
                    val tracking = tracker.sponsoredProductTrackingManager
                    val unmappedUserItemFeatureToggle =
                        tracking.unmappedUserItemFeatureToogle

                    // The per-item key is the item id with "-search" appended. Binding stops
                    // whenever the manager reports that the last tracking under that key is not
                    // older than its limit.
                    if (!tracking.isLastTrackingOlderThan("$itemId-search")) {
                        return
                    }
                    // no impressions shortly after an item was added or removed
                    val lastTimeTriggerAddRemoveItem = tracking.lastTimeTriggerAddRemoveItem
                    // The Period is built with the manager's debouncingIntervalType, and only its
                    // millis field is compared with addItemDebouncingInterval. A null timestamp
                    // means no add or remove has been recorded, so the check is skipped.
                    if (lastTimeTriggerAddRemoveItem != null &&
                        Period(
                            lastTimeTriggerAddRemoveItem,
                            DateTime.now(),
                            tracking.debouncingIntervalType
                        ).millis < tracking.addItemDebouncingInterval
                    ) {
                        return
                    }
                    // Items missing from the cached valid sponsored products end here, so ordinary
                    // results fire nothing.
                    val product =
                        tracking.cachedValidSponsoredProductsByIdMap[itemId] ?: return

                    val matchType = product.nameConfig.matchType
                    val threshold = product.nameConfig.threshold
                    // The name and the input are normalized the same way and lowercased with
                    // Locale.ROOT. This makes the prefix and contains checks below independent of
                    // case and of the device locale.
                    val normalizedName = product.nameConfig.name
                        .normalize()
                        .lowercase(Locale.ROOT)
                    val normalizedInput = searchString
                        .normalize()
                        .lowercase(Locale.ROOT)

                    Timber.v("$itemId search impression v2 tracking")
                    // Fires for every sponsored item that got past the guards above, whatever the
                    // match kind.
                    tracking.performTrigger(
                        itemId,
                        "Impression-SP-Search-V2",
                        BringSponsoredProductPlaceholder(
                            product.campaign, product.revenue, searchString, null, null, null, null,
                            null, itemId, null, null, product.currency, null, null
                        ).toTrackingReplacements(),
                        tracking.getTrackingConfigurations("Impression-SP-Search-V2", product, null)
                    )

                    // The threshold is compared with the raw search string's length, not the
                    // normalized one. For example, threshold 3, input "coca" and name "Coca-Cola"
                    // gives 4 >= 3 and a prefix match. That fires ProductName and returns, so the
                    // linking, keyword and character-match triggers are skipped for this bind.
                    if (searchString.length >= threshold && normalizedName.startsWith(normalizedInput)) {
                        Timber.v("$itemId search impression SP tracking")
                        tracking.performTrigger(
                            itemId,
                            "Impression-SP-ProductName",
                            BringSponsoredProductPlaceholder(
                                product.campaign, product.revenue, searchString, null, null, null, null,
                                null, null, null, null, product.currency, product.nameConfig.name, threshold
                            ).toTrackingReplacements(),
                            tracking.getTrackingConfigurations("Impression-SP-ProductName", product, null)
                        )
                        return
                    }

                    when (enrichmentType) {
                        is BringSponsoredProductEnrichment.EnrichmentType.ItemLinking -> {
                            // Linking impressions carry the id of the item the sponsored product
                            // was linked to, rather than the search string.
                            val matchingItemId = enrichmentType.matchingItemId
                            Timber.v("search itemLinking impression v2 tracking")
                            tracking.performTrigger(
                                itemId,
                                "Impression-SP-Productlink",
                                BringSponsoredProductPlaceholder(
                                    product.campaign, product.revenue, null, null, null, null, matchingItemId,
                                    null, itemId, null, null, product.currency, null, null
                                ).toTrackingReplacements(),
                                tracking.getTrackingConfigurations("Impression-SP-Productlink", product, null)
                            )
                            // The extra feature-toggle event fires only when
                            // unmappedUserItemFeatureToogle is enabled and the item's
                            // comesFromExperiment flag is set.
                            if (unmappedUserItemFeatureToggle.isEnabled && isNewlyDiscovered) {
                                Timber.tag("search.tracking")
                                    .d("track IMPRESSON_SP_UNMAPPED_BY_DICT for ${product.campaign} / $matchingItemId}")
                                tracking.featureToggleTrackingManager.trackEvent(
                                    unmappedUserItemFeatureToggle,
                                    "impressionSponsoredProductSearchProductlinkUnmappedByDictionary",
                                    TrackingPlaceholderReplacements(
                                        mapOf(
                                            "campaign" to product.campaign,
                                            "itemLink" to matchingItemId
                                        )
                                    )
                                )
                                return
                            }
                        }

                        is BringSponsoredProductEnrichment.EnrichmentType.Keywords -> {
                            Timber.v("search keyword impression v2 tracking for $itemId")
                            // Fires one keyword impression per matched keyword. For example, two
                            // matched keywords give two triggers.
                            for (keyword in enrichmentType.matchingKeywords) {
                                // Looks up the product again by the same itemId, so every keyword
                                // trigger uses the same product's campaign, revenue and currency.
                                val keywordProduct = tracking.cachedValidSponsoredProductsByIdMap[itemId]
                                if (keywordProduct != null) {
                                    tracking.performTrigger(
                                        itemId,
                                        "Impression-SP-Keyword-V2",
                                        BringSponsoredProductPlaceholder(
                                            keywordProduct.campaign, keywordProduct.revenue, null, null, null,
                                            keyword, null, null, itemId, null, null, keywordProduct.currency,
                                            null, null
                                        ).toTrackingReplacements(),
                                        tracking.getTrackingConfigurations(
                                            "Impression-SP-Keyword-V2",
                                            keywordProduct,
                                            null
                                        )
                                    )
                                }
                            }
                        }

                        else -> {
                            // Needs all three conditions: the name contains the input, matchType
                            // is CONTAINS, and either threshold is 0 or the input is long enough.
                            // For example, threshold 5 and input "cola" (length 4) fire nothing
                            // even though "coca-cola" contains "cola".
                            if (normalizedName.contains(normalizedInput) &&
                                matchType == SponsoredProduct.MatchType.CONTAINS &&
                                (threshold == 0 || searchString.length >= threshold)
                            ) {
                                Timber.v("$itemId search impression sp char match tracking")
                                tracking.performTrigger(
                                    itemId,
                                    "Impression-SP-CharacterMatch",
                                    BringSponsoredProductPlaceholder(
                                        product.campaign, product.revenue, searchString, null, null, null,
                                        null, null, null, null, null, product.currency, product.nameConfig.name,
                                        threshold
                                    ).toTrackingReplacements(),
                                    tracking.getTrackingConfigurations("Impression-SP-CharacterMatch", product, null)
                                )
                            }
                        }
                    }
                }

                // Only sponsored suggestion chips are tracked; pantry strips (type 4) fire nothing
                // here.
                2 -> {
                    val chipList =
                        (cell as BringSearchChipsCell<*>).genericChipCells.filterIsInstance<GenericChipCell.ProductSuggestionCell>()
                            .filter { it.isSponsoredProduct }

                    if (chipList.isNotEmpty()) {
                        val itemList = chipList.map { it.item }
                        // Every tracked chip in the strip reports the linked item id of the first
                        // sponsored chip.
                        val linkedItemId = chipList.first().linkedItemId

                        itemList.forEach { bringItem ->
                            val tracking = tracker.sponsoredProductTrackingManager
                            val itemId = bringItem.itemId
                            val product = tracking.cachedValidSponsoredProductsByIdMap[itemId]
                                ?: return@forEach
                            tracking.performTrigger(
                                itemId,
                                "Impression-SP-SearchProductRecommendation",
                                BringSponsoredProductPlaceholder(
                                    product.campaign, product.revenue, null, linkedItemId, null, null, null,
                                    null, itemId, null, null, product.currency, null, null
                                ).toTrackingReplacements(),
                                tracking.getTrackingConfigurations(
                                    "Impression-SP-SearchProductRecommendation",
                                    product,
                                    null
                                )
                            )
                        }
                    }
                }

                // Recommended-section tiles fire a single impression per full bind. No recency,
                // debounce or name matching is applied, unlike types 0 and 1.
                16 -> {
                    val bringItem = (cell as BringViewItemCell).bringItem
                    val tracking = tracker.sponsoredProductTrackingManager
                    val itemId = bringItem.itemId
                    val product = tracking.cachedValidSponsoredProductsByIdMap[itemId]
                        ?: return
                    tracking.performTrigger(
                        itemId,
                        "Impression-SP-Search-RecommendedSection",
                        BringSponsoredProductPlaceholder(
                            product.campaign, product.revenue, null, null, null, null, null,
                            null, itemId, null, null, product.currency, null, null
                        ).toTrackingReplacements(),
                        tracking.getTrackingConfigurations(
                            "Impression-SP-Search-RecommendedSection",
                            product,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * A button that requests the item's details screen. It keeps the last rendered item so a click
     * can name it.
     */
    inner class BringDetailsViewHolder constructor(
        val view: View,
        itemNavigationEvents: PublishRelay<SearchItemNavigationEvent>
    ) : BringBaseViewHolder<SearchSpecificationDetailsCell>(view) {
        var bringItem: BringItem? = null

        init {
            // Clicks before the first render, while bringItem is still null, are dropped by the
            // filter. That is what makes the non-null assertion in the map hold.
            addDisposable(
                view.clicks()
                    .filter { bringItem != null }
                    .map { SearchItemNavigationEvent.DetailsEvent(bringItem!!) }
                    .subscribe(itemNavigationEvents)
            )
        }

        override fun render(
            cellItem: SearchSpecificationDetailsCell,
            payloads: Bundle
        ) {
            bringItem = cellItem.bringItem
            (view as? Button)?.apply {
                // A null or blank specification shows the "add" style title; any other text shows
                // the "change" title. If the view is not a Button, the text is left untouched.
                text = if (bringItem?.specification.isNullOrBlank()) {
                    getString(R.string.ITEM_SPECIFICATION_BUTTON_TITLE)
                } else {
                    getString(R.string.ITEM_SPECIFICATION_CHANGE_BUTTON_TITLE)
                }
            }
        }
    }

    /**
     * Hosts a nested list of purchase-condition options. Each option tap is turned into an
     * attribute change for the current item.
     */
    inner class BringItemAttributesViewHolder constructor(
        itemView: View,
        itemEvents: PublishRelay<SearchItemEvent>
    ) : BringBaseViewHolder<SearchItemAttributesCell>(itemView) {
        var bringItem: BringItem? = null
        val adapter: BringItemAttributesAdapter

        init {
            val attributeEvents = PublishRelay.create<ItemAttributeRecyclerViewCell>()
            adapter = BringItemAttributesAdapter(attributeEvents)
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvSpecifications)
            // A click on a purchase condition toggles it on the item.
            addDisposable(
                attributeEvents
                    .mapNotNull { attributeCell ->
                        val item = bringItem
                        // Only PurchaseConditionOption cells produce events. Other cells, or taps
                        // before an item is rendered, map to null and are dropped by mapNotNull.
                        if (item != null && attributeCell is ItemAttributeRecyclerViewCell.PurchaseConditionOption) {
                            // Sends the negation of the option's current selected flag, so a
                            // selected option is requested as deselected and vice versa.
                            SearchItemEvent.ItemAttributeEvent.PurchaseAttributeChanged(item, !attributeCell.selected, attributeCell.purchaseConditionType)
                        } else {
                            null
                        }
                    }
                    .subscribe(itemEvents)
            )
            recyclerView.adapter = adapter
        }

        override fun render(
            cellItem: SearchItemAttributesCell,
            payloads: Bundle
        ) {
            // Passes whether the bind has no payloads along with the cells. bringItem is updated
            // right after, so taps handled later use the new item.
            adapter.render(cellItem.cells, payloads.isEmpty)
            bringItem = cellItem.bringItem
        }
    }

    /**
     * Shared by specification (type 6) and flavour (type 8) rows. Taps on a nested specification
     * cell are turned into SpecificationEvent values for the current item.
     */
    open inner class BringSpecificationsViewHolder constructor(
        itemView: View,
        itemEvents: PublishRelay<SearchItemEvent>,
        isFlavours: Boolean
    ) : BringBaseViewHolder<SearchSpecificationsCell>(itemView) {
        var bringItem: BringItem? = null
        val adapter: BringSpecificationsAdapter

        init {
            // Typed as Any? because the nested adapter emits untyped events. Each one is cast to
            // SpecificationRecyclerViewCell before use.
            val specificationEvents = PublishRelay.create<Any?>()
            adapter = BringSpecificationsAdapter(picasso, specificationEvents, sponsoredProductTrackingManager)
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvSpecifications)
            addDisposable(
                specificationEvents
                    .mapNotNull { specificationEvent: Any? ->
                        val specAnCell = specificationEvent as SpecificationRecyclerViewCell?
                        if (bringItem != null) SearchItemEvent.SpecificationEvent(bringItem!!, specAnCell!!.specification, !specAnCell.selected, specAnCell.isSponsored) else null as SearchItemEvent.SpecificationEvent?
                    }
                    .subscribe(itemEvents)
            )
            recyclerView.adapter = adapter
            // Only the flavours holder, built with true, gets the horizontal spacing decoration.
            if (isFlavours) {
                recyclerView.addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        16.dip2px(), 16
                            .dip2px(), 19
                    )
                )
            }
        }

        /**
         * Marked final so the flavours subclass renders exactly like specifications.
         */
        final override fun render(
            cellItem: SearchSpecificationsCell,
            payloads: Bundle
        ) {
            adapter.render(cellItem.specifications, payloads.isEmpty)
            bringItem = cellItem.bringItem
        }
    }

    /**
     * Adds no behaviour of its own; the separate class only gives flavour rows their own holder
     * type.
     */
    inner class BringProductFlavoursViewHolder constructor(
        itemView: View,
        itemEvents: PublishRelay<SearchItemEvent>,
        isFlavours: Boolean
    ) : BringSpecificationsViewHolder(itemView, itemEvents, isFlavours)

    /**
     * Shows a strip of chips in a nested adapter. With maxLines set, it trims the chips to those
     * estimated to fit in that many rows.
     */
    inner class BringSearchChipsViewHolder<T : GenericChipCell> constructor(
        val binding: ViewSearchRecommendationsBinding,
        val iconLoader: BringIconLoader,
        val itemEvents: PublishRelay<SearchItemEvent>
    ) : BringBaseViewHolder<BringSearchChipsCell<T>>(binding) {
        val adapter: Adapter = Adapter()

        /**
         * These values feed the width estimate in render: a base chip width, a per-character
         * width, an extra for the ad indicator and a cap from a dimension resource.
         */
        val chipWidthWithoutText: Int = 68.dip2px()
        val genericCharacterWidth: Int = 8.dip2px()
        val adIndicatorExtra: Int = 14.dip2px()
        val maxChipWidth: Int = getDimens(R.dimen.search_recommendation_chip_max_width)

        init {
            binding.rvChips.adapter = adapter
        }

        override fun render(
            cellItem: BringSearchChipsCell<T>,
            payloads: Bundle
        ) {
            val maxLines: Int = cellItem.maxLines
            // Zero or a negative value means no limit, and all chips are rendered at once.
            if (maxLines > 0) {
                // estimate the chip widths and keep only the chips that fit into maxLines rows
                binding.rvChips.post {
                    val allowedWidth = binding.rvChips.measuredWidth
                    var totalWidth = 0
                    var currentLine = 0
                    // Each chip's estimated width is base plus ad extra plus name length times
                    // character width, capped at maxChipWidth. For example, "Milk" gives 68 + 4×8
                    // = 100dp. With three such chips, a 250dp-wide row and maxLines 1, the third
                    // chip overflows, so the chips kept are the first two.
                    val reducedCells = cellItem.genericChipCells.takeWhile { chipCell ->
                        val linkedItemExtra = if (chipCell is GenericChipCell.ProductSuggestionCell && chipCell.isSponsoredProduct) adIndicatorExtra else 0
                        totalWidth += min(chipWidthWithoutText + linkedItemExtra + (chipCell.item.name.length * genericCharacterWidth), maxChipWidth)
                        if (totalWidth > allowedWidth) {
                            // On overflow the running width restarts at this chip's own width, as
                            // the first chip of a new row.
                            totalWidth = min(chipWidthWithoutText + linkedItemExtra + (chipCell.item.name.length * genericCharacterWidth), maxChipWidth)
                            // The pre-increment counts the new row before comparing. With maxLines
                            // 1, the first overflow gives 1 < 1, which is false, so takeWhile
                            // stops there.
                            ++currentLine < maxLines
                        } else {
                            true
                        }
                    }
                    adapter.render(reducedCells, true)
                }
            } else {
                adapter.render(cellItem.genericChipCells, true)
            }
        }

        /**
         * Handles only chip view types 3 and 5; any other type throws IllegalStateException.
         */
        inner class Adapter : BringBaseRecyclerViewAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (viewType) {
                    3 -> RecommendationViewHolder(
                        ViewSearchRecommendationChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )

                    5 -> PantryPredictionViewHolder(
                        ViewSearchPantryPredictionChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )

                    else -> throw IllegalStateException()
                }
            }

            /**
             * A suggestion chip that emits ProductSuggestionClick with the chip's item and linked
             * item id.
             */
            inner class RecommendationViewHolder constructor(val binding: ViewSearchRecommendationChipBinding) :
                BringBaseViewHolder<GenericChipCell.ProductSuggestionCell>(binding) {
                var cell: GenericChipCell.ProductSuggestionCell? = null

                init {
                    addDisposable(
                        itemView.clicks()
                            .mapNotNull { cell?.let { SearchItemEvent.ProductSuggestionClick(it.item, it.linkedItemId) } }
                            .subscribe(itemEvents)
                    )
                }

                override fun render(
                    cellItem: GenericChipCell.ProductSuggestionCell,
                    payloads: Bundle
                ) {
                    val item = cellItem.item
                    val adIndicator = cellItem.adIndicator
                    binding.tvName.text = item.name
                    // Only sponsored chips get an ad indicator next to the name. It is the
                    // supplied bitmap when present, otherwise a bundled drawable.
                    if (cellItem.isSponsoredProduct) {
                        binding.tvName.compoundDrawablePadding = 4.dip2px()
                        if (adIndicator != null) {
                            // The bitmap is wrapped using the outer holder's context resources,
                            // because it has no drawable bounds of its own yet.
                            val drawable =
                                BitmapDrawable(this@BringSearchChipsViewHolder.context.resources, adIndicator)
                            val indicatorWidth = 5.dip2px()
                            // Scales the indicator to 5dp wide and keeps its aspect ratio with
                            // integer maths. For example, an intrinsic size of 20×40 with 5dp =
                            // 15px gives a height of 40×15/20 = 30.
                            drawable.setBounds(
                                0,
                                0,
                                indicatorWidth,
                                drawable.intrinsicHeight * indicatorWidth / drawable.intrinsicWidth
                            )
                            this@BringSearchChipsViewHolder.setDrawableInTextView(
                                binding.tvName, null, drawable
                            )
                        } else {
                            this@BringSearchChipsViewHolder.setDrawableInTextView(
                                binding.tvName,
                                null,
                                this@BringSearchChipsViewHolder.getDrawable(R.drawable.bring_ad_indicator_ch)
                            )
                        }
                    } else {
                        // Non-sponsored chips pass null drawables, so a recycled view that last
                        // showed a sponsored chip is reset.
                        setDrawableInTextView(binding.tvName, null, null)
                    }
                    iconLoader.loadIconInto(
                        cellItem.item.itemId,
                        binding.ivIcon
                    )
                    // Stored last, so a click arriving mid-render still uses the previous cell.
                    this.cell = cellItem
                }
            }
        }

        /**
         * A pantry prediction chip that emits PantryClick with its item. It never shows an ad
         * indicator.
         */
        inner class PantryPredictionViewHolder constructor(val binding: ViewSearchPantryPredictionChipBinding) :
            BringBaseViewHolder<GenericChipCell.PantryPredictionCell>(binding) {
            var cell: GenericChipCell.PantryPredictionCell? = null

            init {
                addDisposable(
                    itemView.clicks()
                        .mapNotNull { cell?.let { SearchItemEvent.PantryClick(it.item) } }
                        .subscribe(itemEvents)
                )
            }

            override fun render(
                cellItem: GenericChipCell.PantryPredictionCell,
                payloads: Bundle
            ) {
                binding.tvName.text = cellItem.item.name
                // Called with only the text view, unlike the suggestion chip, which passes the
                // drawables explicitly.
                setDrawableInTextView(binding.tvName)
                iconLoader.loadIconInto(
                    cellItem.item.itemId,
                    binding.ivIcon
                )
                this.cell = cellItem
            }
        }
    }

    /**
     * Renders a plain title whose text is resolved against the holder's context at bind time.
     */
    inner class BringTitleViewHolder constructor(val binding: ViewSearchTitleBinding) :
        BringBaseViewHolder<SafeTextCell>(binding) {
        override fun render(
            cellItem: SafeTextCell,
            payloads: Bundle
        ) {
            binding.tvTitle.text = cellItem.text.getString(context)
        }
    }

    /**
     * A title row with a button that emits whatever navigation event the last rendered cell
     * carried.
     */
    inner class BringTitleViewHolderWithNavigation constructor(
        val binding: ViewSearchTitleWithNavigationBinding
    ) : BringBaseViewHolder<SearchTitleWithNavigationCell>(binding) {
        var navigationEvent: SearchItemNavigationEvent? = null

        init {
            addDisposable(
                binding.btnNavigate.clicks()
                    .mapNotNull { navigationEvent }
                    .subscribe(itemNavigationEvents)
            )
        }

        override fun render(
            cellItem: SearchTitleWithNavigationCell,
            payloads: Bundle
        ) {
            binding.tvTitle.text = cellItem.title.getString(context)
            // Sets the end drawable on every render, so every title in this row type shows the
            // same icon whatever the cell.
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_prediction_search, 0
            )
            navigationEvent = cellItem.navigationEvent
        }
    }
}
