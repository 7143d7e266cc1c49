/*
 * Fills a mini-basket view with the item count and total price from a mapping summary, or hides
 * its parts when there is no summary. It also sets whether the basket can be clicked, based on the
 * partner and the item count. The view's hierarchy must contain all three child ids.
 */
package ch.evtevex.bring.connect.ui.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency

fun View.renderMiniBasket(connectPartner: BringConnectPartner, summary: MappingSummary?) {
    val miniBasket = this
    val ivMiniBasket = miniBasket.findViewById<ImageView>(R.id.ivMiniBasket)
    val tvMiniBasketCount = miniBasket.findViewById<TextView>(R.id.tvMiniBasketCount)
    val tvMiniBasketValue = miniBasket.findViewById<TextView>(R.id.tvMiniBasketValue)

    // A non-null summary shows all three child views; a null summary sets them to GONE so they
    // take up no space.
    if (summary != null) {
        // totalQuantity both picks the plural form and fills its format argument, so 1 gives the
        // singular form with "1" and 3 the plural form with "3".
        tvMiniBasketCount.text = tvMiniBasketValue.context.resources.getQuantityString(
            R.plurals.CONNECT_BASKET_VALUE_PRODUCTS,
            summary.totalQuantity,
            summary.totalQuantity
        )
        tvMiniBasketValue.text = createPriceWithSmallCurrency(summary.currency, summary.totalPrice)
        ivMiniBasket.visibility = View.VISIBLE
        tvMiniBasketValue.visibility = View.VISIBLE
        tvMiniBasketCount.visibility = View.VISIBLE
    } else {
        ivMiniBasket.visibility = View.GONE
        tvMiniBasketValue.visibility = View.GONE
        tvMiniBasketCount.visibility = View.GONE
    }

    // an empty BRACK basket is not clickable
    val isEmptyBrackBasket = connectPartner == BringConnectPartner.BRACK && summary != null && summary.totalQuantity == 0
    // Ends false only for a BRACK basket whose summary is non-null with zero items. A BRACK basket
    // with a null summary stays clickable, and other partners are always clickable.
    miniBasket.isClickable = connectPartner == BringConnectPartner.BRINGMEISTER || !isEmptyBrackBasket
}
