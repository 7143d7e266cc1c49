/*
 * Function whose id_ picks its job: 0 returns a BringVoucher's uuid, and any other value formats a
 * BringItem line.
 */
package ch.evtevex.bring.wallet.common.persistence

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.wallet.common.model.BringVoucher

class BringVoucherDaoVoucherUuidOrItemLine(
  val id_: Int
) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    return when (this.id_) {
      0 -> {
        val voucher: BringVoucher = value as BringVoucher
        voucher.uuid
      }
      else -> {
        val item: BringItem = value as BringItem
        // An item named Milk with specification 2 l gives " - Milk, 2 l"; a blank specification
        // gives " - Milk".
        val specification: String = if (item.specification.isNotBlank()) ", ".plus(item.specification) else ""
        return (" - ").plus(item.name).plus(specification)
      }
    }
  }
}
