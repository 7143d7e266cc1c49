package ch.evtevex.bring.connect.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import ch.evtevex.bring.connect.model.Unit
import ch.evtevex.bring.utils.extensions.orDefault

private val currencyFormat = mapOf("CHF" to "CHF %s", "EUR" to "%s\u20AC")

/**
 * Cents become units: 1234.0 gives "12.34", then "CHF 12.34" or "12.34€"; null gives "". %.2f
 * follows the default locale, so the separator may be a comma.
 */
fun createPriceWithNormalSizeCurrency(currency: String, centPrice: Double?, replaceCurrency: Boolean = true): String = centPrice
	?.toBigDecimal()
	?.movePointLeft(2.coerceAtLeast(0)) // Set the decimal point two places to the left, clipping with 0 (never make the value larger).
	?.toDouble()
	?.let { "%.2f".format(it) } // Get two-digit float value.
	?.let { if (replaceCurrency) currencyFormat[currency].orDefault(it).format(it) else it } // Replace currency placeholder with the real current currency.
	.orEmpty()

/**
 * Create a SpannableString with a formatted price whose currency is shown slightly smaller.
 */
fun createPriceWithSmallCurrency(currency: String, centPrice: Double?, replaceCurrency: Boolean = true): SpannableString =
	createPriceWithNormalSizeCurrency(currency, centPrice, replaceCurrency)
		.let { createSpanWithSmallCurrency(it, currency) }

fun createSpanWithSmallCurrency(text: String, currency: String): SpannableString {
	val spannableString = SpannableString(text)

	// The currency text from the format is matched, so "12.34€" for EUR gets its span; a text without it
	// (or an unknown currency) falls back to the code.
	val currencyText = currencyFormat[currency]?.replace("%s", "")?.trim()?.takeIf { text.contains(it) } ?: currency
	val startIndex = spannableString.indexOf(currencyText, 0, false)
	if (startIndex >= 0) {
		spannableString.setSpan(RelativeSizeSpan(0.9f), startIndex, startIndex + currencyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
	}

	return spannableString
}

/**
 * Returns the price for the given unit; gram prices are multiplied by 100.
 */
fun getPriceConsideringUnit(price: Double?, unit: Unit): Double? = price
	?.let {
		when (unit) {
			Unit.PIECE -> it
			// A gram price is scaled by 100, for example 0.02 becomes 2.0.
			Unit.GRAM -> it * 100
		}
	}
