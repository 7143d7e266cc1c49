/*
 * Pairs each subtotal code string with the Android string resource id that labels it, and the
 * deposit uses the code dcp_total.
 */
package ch.evtevex.bring.connect.model

import ch.evtevex.bring.connect.R

enum class SubTotalLabel(val code: String, val idRes: Int) {
    VOUCHER("voucher", R.string.CONNECT_DISCOUNT),
    SHIPPING("shipping", R.string.CONNECT_CHECKOUT_ORDER_DELIVERY_COST),
    DEPOSIT("dcp_total", R.string.CONNECT_BASKET_DEPOSIT),
    SUBTOTAL("subtotal", R.string.CONNECT_BASKET_SUBTOTAL)
}
