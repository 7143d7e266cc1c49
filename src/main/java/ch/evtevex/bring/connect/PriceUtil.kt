/*
 * Turns a price in cents into text with two decimals, optionally prefixed by the currency code. It
 * can also wrap that text so the currency code shows at 90% of the normal size.
 * createPriceWithSmallCurrency chains the two: it formats the price first, then shrinks the
 * currency inside the result.
 */
package ch.evtevex.bring.connect

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.math.BigDecimal
import kotlin.math.max

fun createPriceWithNormalSizeCurrency(currency: String, price: Int?, showCurrencyCode: Boolean = true): String {
    if (price != null) {
        // elements is always 2, so movePointLeft shifts two decimal places: with currency "CHF"
        // and price 1250, the value is 12.50 and the output is "CHF 12.50". The decimal separator
        // follows the default locale.
        val elements: Int = max(0, 2)
        // price is given in cents
        val moveScale = BigDecimal.valueOf(price.toLong()).movePointLeft(elements)

        return if (showCurrencyCode) {
            String.format("$currency %.2f", moveScale.toDouble())
        } else {
            String.format("%.2f", moveScale.toDouble())
        }
    }

    return ""
}

fun createPriceWithSmallCurrency(currency: String, price: Int?, showCurrencyCode: Boolean = true): SpannableString {
    return createSpanWithSmallCurrency(createPriceWithNormalSizeCurrency(currency, price, showCurrencyCode), currency)
}

fun createSpanWithSmallCurrency(text: String, currency: String): SpannableString {
    val result = SpannableString(text)
    // Only the first occurrence gets the span; if the currency is not found, the text comes back
    // without styling.
    val currencyStartIndex = result.indexOf(currency)
    if (currencyStartIndex >= 0) {
        result.setSpan(
                RelativeSizeSpan(0.9f),
                currencyStartIndex,
                currencyStartIndex + currency.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return result
}
