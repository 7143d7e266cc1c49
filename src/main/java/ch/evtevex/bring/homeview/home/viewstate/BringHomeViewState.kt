/*
 * Gathers everything the home screen renders into one immutable value of ten properties, two of
 * them nullable. As a data class it still gets generated copy and componentN functions, while
 * equals, hashCode and toString are written out by hand below.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.base.coach.BringCoachMark
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper

data class BringHomeViewState(

  val currentList: BringViewCurrentList?,

  val menuItems: BringViewMenuItems,

  val coachMarks: List<BringCoachMark>,

  val purchaseSortingMethod: PurchaseSortMethod,

  val cellsHolder: HomeViewCellHolder,

  val renderingConfig: RenderingConfig,

  val itemCellMapper: BringItemCellMapper,

  val closeSectionStates: Set<String>,

  val discountsDigest: BringDiscountsDigest?,

  val homeViewMode: BringHomeViewMode,

) {
  /**
   * Two states are equal only when all ten properties are equal by their own equals, checked in
   * declaration order and stopping at the first difference; a new property must be added here and
   * in hashCode to keep the two consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BringHomeViewState) return false

    if (currentList != other.currentList) return false
    if (menuItems != other.menuItems) return false
    if (coachMarks != other.coachMarks) return false
    if (purchaseSortingMethod != other.purchaseSortingMethod) return false
    if (cellsHolder != other.cellsHolder) return false
    if (renderingConfig != other.renderingConfig) return false
    if (itemCellMapper != other.itemCellMapper) return false
    if (closeSectionStates != other.closeSectionStates) return false
    if (discountsDigest != other.discountsDigest) return false
    if (homeViewMode != other.homeViewMode) return false
    return true
  }

  override fun hashCode(): Int {
    // A null currentList or discountsDigest contributes 0, and each later property is folded in as
    // 31 times the running result plus its hash, so the order of properties changes the result.
    var result = currentList?.hashCode() ?: 0
    result = 31 * result + menuItems.hashCode()
    result = 31 * result + coachMarks.hashCode()
    result = 31 * result + purchaseSortingMethod.hashCode()
    result = 31 * result + cellsHolder.hashCode()
    result = 31 * result + renderingConfig.hashCode()
    result = 31 * result + itemCellMapper.hashCode()
    result = 31 * result + closeSectionStates.hashCode()
    result = 31 * result + (discountsDigest?.hashCode() ?: 0)
    result = 31 * result + homeViewMode.hashCode()
    return result
  }

  /**
   * Only five properties are printed, so menu items, coach marks, cells, mapper and mode never
   * appear in this text.
   */
  override fun toString(): String {
    return "currentList: $currentList " +
      "purchaseSortingMethod: $purchaseSortingMethod " +
      "recentlyConfig: $renderingConfig " +
      "closeSectionStates: $closeSectionStates " +
      "discountDigest: $discountsDigest"
  }
}
