/*
 * Fills a discount detail view from a BringDiscount and its caller's settings. Product and
 * retailer images load through the given Picasso, and new and old prices are formatted with or
 * without a currency symbol. An optional highlight badge takes its own colours, and a start date
 * appears only for discounts that begin later. Each optional element is set to GONE when its data
 * is missing, so the layout closes around absent fields. The object holds no state, so every call
 * depends only on its arguments and the view, which must contain every id looked up here.
 */
package ch.evtevex.bring.discounts.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.utils.CurrencyFormatter
import ch.evtevex.bring.utils.extensions.isNullOrZero
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.toHtml

import com.squareup.picasso.Picasso

import org.joda.time.format.DateTimeFormat

object BringDiscountDetailRenderer {

    /**
     * JvmStatic lets Java callers write BringDiscountDetailRenderer.renderDiscount without going
     * through INSTANCE.
     */
    @JvmStatic
    fun renderDiscount(
        view: View,
        discount: BringDiscount,
        picasso: Picasso,
        retailerImageUrl: String?,
        withCurrency: Boolean,
        currencyCode: String?,
    ) {
        val discountPercentTextView = view.findViewById<TextView>(R.id.tvDiscountPercent)
        val newPriceTextView = view.findViewById<TextView>(R.id.tvNewPrice)
        val oldPriceTextView = view.findViewById<TextView>(R.id.tvOldPrice)
        val nameTextView = view.findViewById<TextView>(R.id.tvName)
        val descriptionTextView = view.findViewById<TextView>(R.id.tvDescription)
        val discountHighlightTextView = view.findViewById<TextView>(R.id.tvDiscountHighlight)
        val discountValidityTextView = view.findViewById<TextView>(R.id.tvValidity)
        val productImageView = view.findViewById<ImageView>(R.id.ivProductImage)

        val imageUrl = discount.imageUrl
        val activeFrom = discount.activeFrom
        val discountHighlight = discount.highlight
        val oldPriceText = discount.oldPrice
        val discountValueText = discount.discount
        val newPrice = discount.price

        // GONE rather than INVISIBLE, so a missing image leaves no empty space in the layout.
        if (imageUrl.isNotNullOrBlank()) {
            picasso.load(discount.imageUrl).into(productImageView)
            productImageView.visibility = View.VISIBLE
        } else {
            productImageView.visibility = View.GONE
        }
        val retailerImageView = view.findViewById<ImageView>(R.id.ivRetailer)
        if (retailerImageUrl.isNotNullOrBlank()) {
            picasso.load(retailerImageUrl).into(retailerImageView)
            retailerImageView.visibility = View.VISIBLE
        } else {
            retailerImageView.visibility = View.GONE
        }

        discountPercentTextView.text = discountValueText
        // The percent label shows only for non-null, non-blank text, so an empty string from the
        // model hides it too.
        discountPercentTextView.visibility = if (discountValueText.isNullOrBlank()) View.GONE else View.VISIBLE
        // The currency code is parsed again for each price, and withCurrency alone decides which
        // formatter is used.
        val newPriceText =
            if (newPrice == null) null
            else if (withCurrency) CurrencyFormatter.formatWithCurrency(newPrice, CurrencyFormatter.Currency.parse(currencyCode))
            else CurrencyFormatter.formatWithoutCurrency(newPrice, CurrencyFormatter.Currency.parse(currencyCode))
        newPriceTextView.text = newPriceText
        // Visibility uses isNullOrZero, not the null check above, so a zero price can have
        // formatted text yet still be hidden.
        newPriceTextView.visibility = if (newPrice.isNullOrZero()) View.GONE else View.VISIBLE
        val oldPriceMarked =
            if (oldPriceText == null) null
            else {
                // The insteadOf label and the formatted old price are joined with a single space.
                discount.insteadOf + " " + (if (withCurrency) CurrencyFormatter.formatWithCurrency(oldPriceText, CurrencyFormatter.Currency.parse(currencyCode)) else CurrencyFormatter.formatWithoutCurrency(oldPriceText, CurrencyFormatter.Currency.parse(currencyCode)))
            }
        oldPriceTextView.text = oldPriceMarked
        // Visibility follows hasOldPrice, which is separate from the null check on oldPrice that
        // builds the text.
        oldPriceTextView.visibility = if (discount.hasOldPrice) View.VISIBLE else View.GONE

        nameTextView.text = discount.name
        descriptionTextView.text = discount.description.toHtml()
        discountHighlightTextView.visibility = if (discountHighlight == null) View.GONE else View.VISIBLE
        if (discountHighlight != null) {
            discountHighlightTextView.text = discountHighlight.text
            discountHighlightTextView.setTextColor(discountHighlight.textColor)
            // ViewCompat applies the tint on older API levels as well, and valueOf builds a
            // single-colour state list from the badge's background colour.
            ViewCompat.setBackgroundTintList(discountHighlightTextView, ColorStateList.valueOf(discountHighlight.backgroundColor))
        }

        // The validity date is only shown for discounts that start in the future
        val validityFormatter = if (activeFrom == null || !activeFrom.isAfterNow) null else DateTimeFormat.forPattern("dd.MM")
        // The !! cannot fail, because a formatter exists only when activeFrom is non-null. Pattern
        // dd.MM prints day and month, so 5 March becomes 05.03.
        val newValidity = if (validityFormatter == null) null else activeFrom!!.toString(validityFormatter)
        if (newValidity == null) {
            discountValidityTextView.visibility = View.GONE
        } else {
            // The formatted date fills the argument of the DISCOUNT_VALIDITY_FROM string resource.
            discountValidityTextView.text = view.context.getString(R.string.DISCOUNT_VALIDITY_FROM, newValidity)
            discountValidityTextView.visibility = View.VISIBLE
        }
    }
}
