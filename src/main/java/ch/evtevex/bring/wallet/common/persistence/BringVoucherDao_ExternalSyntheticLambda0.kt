package ch.evtevex.bring.wallet.common.persistence

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.wallet.common.model.BringVoucher

class BringVoucherDao_ExternalSyntheticLambda0(
  val id_: Int
) : Function1<Any?, Any?> {
  /**
   * id_ 0 returns a voucher's uuid. Any other id formats an item, e.g. name "Milk" with
   * specification "1l" gives " - Milk, 1l". A blank specification drops the comma part.
   */
  override fun invoke(p0: Any?): Any? {
    return when (this.id_) {
      0 -> {
        val p: BringVoucher = p0 as BringVoucher
        p.uuid
      }
      else -> {
        val p: BringItem = p0 as BringItem
        val specification: String = if (p.specification.isNotBlank()) ", ".plus(p.specification) else ""
        return (" - ").plus(p.name).plus(specification)
      }
    }
  }
}
