/*
 * Builds comma-joined lists of item names for two texts: unavailable items, and items to remove.
 * The public overloads load the localized format strings from resources and pass them to the
 * overloads that take every format string as a parameter. For removal, getItemsToRemoveString
 * builds the text and the set of names, and getItemsToRemoveSpannable then marks each name with a
 * custom typeface span.
 */
package ch.evtevex.bring.connect.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.NotAvailableItem
import ch.evtevex.bring.ui.views.CustomTypefaceSpan
import javax.inject.Inject

class BringConnectItemsStringifier @Inject constructor(
	private val context: Context
) {
	companion object {
		/**
		 * Number of distinct names listed in full in the removal text. From a sixth name on, the
		 * extra names are summed up as a count.
		 */
		private const val MAX_NOT_AVAILABLE_ITEMS_TO_SHOW = 5
	}
	private val numberOfNotMappableItemsToShow = 3

    fun getNotAvailableItemsString(notAvailableItems: List<NotAvailableItem>): String =
        getNotAvailableItemsString(
            notAvailableItems,
            context.getString(R.string.CONNECT_MAPPING_NOT_AVAILABLE_PRODUCTS_MORE_ITEMS)
        )

    /**
     * Names at indices 0 to 2 are joined with commas. Past that, only the last index applies the
     * format, passing the count of names beyond three, and middle names are dropped. E.g. five
     * names A to E give format(andMoreItemsString, "A, B, C", 2). Three names give "A, B, C", and
     * an empty list gives an empty string.
     */
    fun getNotAvailableItemsString(notAvailableItems: List<NotAvailableItem>, andMoreItemsString: String): String {
        var string = ""
        notAvailableItems.forEachIndexed { i, item ->
            if (i == 0) { //First - just take name
                string = item.name
            } else if (1 <= i && numberOfNotMappableItemsToShow > i) { //Next ones - separate with comma
                string += ", ${item.name}"
            } else if (numberOfNotMappableItemsToShow > i ||
                notAvailableItems.size - 1 <= i
            ) { // Last - end first part with "and more"
                string = String.format(
                    andMoreItemsString,
                    string,
                    notAvailableItems.size - numberOfNotMappableItemsToShow
                )
            }
        }
        return string
    }

	fun getItemsToRemoveSpannable(
		checkoutProducts: List<ConnectBasketCheckoutProduct>
	): Pair<String, SpannableString> {
		val envelopeText = context.getString(R.string.CONNECT_ORDER_SUCCESSFUL_REMOVE_ITEMS_TEXT)
		val and = context.getString(R.string.CONNECT_ORDER_SUCCESSFUL_REMOVE_ITEMS_TEXT_AND)
		val oneMoreItem = context.getString(R.string.CONNECT_ORDER_SUCCESSFUL_REMOVE_ITEMS_TEXT_MORE_ONE)
		val manyMoreItems = context.getString(R.string.CONNECT_ORDER_SUCCESSFUL_REMOVE_ITEMS_TEXT_MORE_MANY)

		return getItemsToRemoveSpannable(
			checkoutProducts,
			envelopeText,
			and,
			oneMoreItem,
			manyMoreItems
		)
	}

	internal fun getItemsToRemoveSpannable(
		checkoutProducts: List<ConnectBasketCheckoutProduct>,
		envelopeText: String,
		and: String,
		oneMoreItem: String,
		manyMoreItems: String
	): Pair<String, SpannableString> {
		val (boldTextList, textToRemoveItemsFrom) =
			getItemsToRemoveString(checkoutProducts, envelopeText, and, oneMoreItem, manyMoreItems)

		// Finds the first occurrence of each name in the final text. indexOf yields -1 when a name
		// is absent.
		val indicesOfBoldText = boldTextList.map { boldText ->
			textToRemoveItemsFrom.indexOf(boldText, 0, ignoreCase = false) to boldText.length
		}

		val spannableStringAgenda = SpannableString(textToRemoveItemsFrom)

		// Drops absent and empty names, so setSpan never gets a negative or empty range.
		val correctSpansForStyling = indicesOfBoldText.filter { it.first >= 0 && it.second > 0 }

		correctSpansForStyling.forEach { spanPair ->
			spannableStringAgenda.setSpan(
				CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.museo_sans_700)),
				spanPair.first, spanPair.first + spanPair.second,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE
			)
		}

		return textToRemoveItemsFrom to spannableStringAgenda
	}

	/**
	 * @return The distinct item names and the envelope text listing them. Up to five names are listed,
	 *         beyond that the text ends with "and n more",
	 *         e.g. Milk, Butter, Sugar, Yoghurt, Tea and 3 more
	 */
	internal fun getItemsToRemoveString(
		checkoutProducts: List<ConnectBasketCheckoutProduct>,
		envelopeText: String,
		and: String,
		oneMoreItem: String,
		manyMoreItems: String
	): Pair<Set<String>, String> {
		val minimumRemainingItemsToNeverShowNumberOfItems = MAX_NOT_AVAILABLE_ITEMS_TO_SHOW

		// toSet keeps first-seen order, so duplicate names collapse without reordering.
		val mostOrderedItems = checkoutProducts
			.map { product ->
				product.itemName
			}
			.toSet()

		val itemsToRemoveFormatted = mostOrderedItems
			.foldIndexed("") { index, acc, item ->
				when {
					// A single name ends here, because index 0 is matched before the last-index
					// branch.
					0 == index -> item
					// Middle names are comma-joined up to index 4, never including the last index,
					// which the next branch formats. E.g. with eight names, indices 1 to 4 join, 5
					// and 6 leave acc unchanged, and index 7 gives format(manyMoreItems, "A, B, C,
					// D, E", 3). Six names give format(oneMoreItem, acc, 1), and three give
					// format(and, "A, B", "C").
					index in 1 until minOf(minimumRemainingItemsToNeverShowNumberOfItems, mostOrderedItems.size - 1) -> "$acc, $item"
					index == mostOrderedItems.size - 1 -> {
						when {
							mostOrderedItems.size <= MAX_NOT_AVAILABLE_ITEMS_TO_SHOW -> { //not too many -> last item
								String.format(and, acc, item)
							}
							mostOrderedItems.size == MAX_NOT_AVAILABLE_ITEMS_TO_SHOW + 1 -> { //just one more -> "and 1 more"
								String.format(oneMoreItem, acc, 1)
							}
							else -> { //many more -> repeat number of remaining items: "and n more"
								String.format(manyMoreItems, acc, mostOrderedItems.size - minimumRemainingItemsToNeverShowNumberOfItems)
							}
						}
					}
					else -> acc
				}
			}
		return Pair(mostOrderedItems, String.format(envelopeText, itemsToRemoveFormatted))
	}
}
