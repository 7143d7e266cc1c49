/*
 * Applies a successfully loaded specials front and the selected list's data to the landing view
 * state. At construction it builds one BringItemCellMapper from the item details, ad items,
 * article language, current purchase items, valid discounts and the toggle's enabled flag. reduce
 * copies the previous state, sets the header texts and the list selection from the inputs, and
 * stores those inputs for later use. It also rebuilds the cells through
 * BringSpecialsLandingReducer.generateAllCells using that mapper.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.specials.model.BringSpecialsFront
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

data class SpecialsContentReducer(
  val bringSpecialsFront: BringSpecialsFront.Success,
  val selectedListName: String,
  val selectedListUuid: String,
  val selectedListPurchaseCount: Int,
  val allListItemDetailsAsList: List<BringListItemDetail>,
  val adItems: Map<String, SponsoredProduct>,
  val articleLanguage: String,
  val listContent: BringListContent,
  val validLocalDiscounts: List<BringDiscountEntity>,
  val listStyle: BringListStyle,
  val userListsCount: Int,
  val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle) : BringSpecialsLandingReducer {

  /**
   * The mapper is created once per reducer instance, so every reduce call on the same instance
   * reuses it. The listContent.purchase passed here is also stored as currentPurchaseList.
   */
  val mapper = BringItemCellMapper(allListItemDetailsAsList, adItems, articleLanguage, listContent.purchase, validLocalDiscounts, itemPurchaseConditionsToggle.enabled)

  /**
   * State fields not named in copy keep their previous values. The cells list is regenerated in
   * full on each call, not merged with the previous cells.
   */
  override fun reduce(previousState: BringSpecialsLandingViewState): BringSpecialsLandingViewState {
    return previousState.copy(
      headerImageUrl = bringSpecialsFront.landingPageHeaderImageUrl,
      headerTitleText = bringSpecialsFront.landingPageHeaderTitle,
      headerSubtitleText = bringSpecialsFront.landingPageHeaderSubtitle,
      selectedListName = selectedListName,
      selectedListUuid = selectedListUuid,
      cells = BringSpecialsLandingReducer.generateAllCells(bringSpecialsFront, selectedListName, selectedListPurchaseCount,
        mapper, listStyle, listContent, userListsCount),
      specialsFront = bringSpecialsFront,
      currentPurchaseList = listContent.purchase,
      listItemDetail = allListItemDetailsAsList,
      adItems = adItems,
      validLocalDiscounts = validLocalDiscounts,
      articleLanguage = articleLanguage,
      listStyle = listStyle)
  }
}
