/*
 * Holds everything the item details bottom sheet shows: the item and its list, the content mode,
 * suggestions, history, sponsored-product and discount data, plus the built list of recycler
 * cells. Every field has a default, so the no-argument constructor gives a starting state with
 * empty lists and null optional parts; being a data class, later states can come from copy().
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

/**
 * Each nullable field stays null until its data is known, and matchingDiscounts starts as a fresh
 * BringMatchingDiscounts rather than null.
 */
data class BringItemDetailsViewState(
    val cells: List<BringRecyclerViewCell> = listOf(),
    val item: BringItem = BringItem(null, "", "", ""),
    val listUuid: String = "",
    val contentMode: ItemDetailsContentMode = ItemDetailsContentMode.ONLY_SPECIFICATIONS,
    val suggestedSpecifications: List<BringSpecification> = listOf(),
    val history: BringListItemHistory? = null,
    val userThatModifiedLast: BringUser? = null,
    val engagementAction: SponsoredProduct.EngagementAction? = null,
    val itemDetail: BringListItemDetail? = null,
    val isSponsoredProduct: Boolean = false,
    val discount: ItemDetailsDiscountData? = null,
    val matchingDiscounts: BringMatchingDiscounts = BringMatchingDiscounts()
)
