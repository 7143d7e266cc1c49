/*
 * Holds everything the specials landing screen shows in one immutable value: header image and
 * texts, the selected list, the recycler cells, and the specials, purchase, item detail, ad and
 * discount data kept alongside them.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.specials.model.BringSpecialsFront
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

/**
 * Only cells, currentPurchaseList, listItemDetail, adItems and validLocalDiscounts are non-null,
 * so a state can exist before the header, list, front data, language or style are known;
 * specialsFront accepts only the Success case.
 */
data class BringSpecialsLandingViewState(
    val headerImageUrl: String?,
    val headerTitleText: String?,
    val headerSubtitleText: String?,
    val selectedListName: String?,
    val selectedListUuid: String?,
    val cells: List<BringRecyclerViewCell>,
    val specialsFront: BringSpecialsFront.Success?,
    val currentPurchaseList: List<BringItem>,
    val listItemDetail: List<BringListItemDetail>,
    val adItems: Map<String, SponsoredProduct>,
    val validLocalDiscounts: List<BringDiscountEntity>,
    val articleLanguage: String?,
    val listStyle: BringListStyle?
)
