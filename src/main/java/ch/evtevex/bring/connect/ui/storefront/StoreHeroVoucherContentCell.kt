/*
 * Wraps a voucher hero slide as a recycler cell whose identity for list diffing is the voucher
 * code.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreHeroVoucherContentCell(override val cellItem: BringConnectStorefront.SlideItem.Voucher) :
  StoreHeroContentCell<BringConnectStorefront.SlideItem.Voucher>(cellItem) {

  override val viewType = 123

  /**
   * Slides with equal voucher codes match even if their other fields differ.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
    other is StoreHeroVoucherContentCell && cellItem.voucherCode == other.cellItem.voucherCode
}
