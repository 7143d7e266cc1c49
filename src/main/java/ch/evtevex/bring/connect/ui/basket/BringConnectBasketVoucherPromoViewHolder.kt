/*
 * Renders a voucher promotion cell in the basket list. It colors the row and both text views from
 * the activator, sets title and text, and loads the logo through Picasso with a density transform.
 * View holders are reused, so the logo branch either starts a new load or cancels any pending
 * request and clears the image. Without that branch, a recycled row could keep showing an earlier
 * cell's logo.
 */
package ch.evtevex.bring.connect.ui.basket

import android.view.View
import android.widget.TextView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.base.views.FitWidthAtBottomImageView
import ch.evtevex.bring.utils.extensions.toColor
import com.squareup.picasso.Picasso

internal class BringConnectBasketVoucherPromoViewHolder(override val containerView: View, private val picasso: Picasso) : BringBaseViewHolder<BasketVoucherPromoActivatorCell>(containerView) {

    override fun render(cellItem: BasketVoucherPromoActivatorCell, payloads: List<Any>) {

        val voucherPromoActivator = cellItem.voucherPromoActivator

        // Each color comes from toColor, given a resource color and the activator's value.
        itemView.setBackgroundColor(toColor(getColor(R.color.bring_white), voucherPromoActivator.backgroundColor))

        containerView.findViewById<TextView>(R.id.tvVoucherPromoTitle).setTextColor(toColor(getColor(R.color.bring_black), voucherPromoActivator.foregroundColor))
        containerView.findViewById<TextView>(R.id.tvVoucherPromoText).setTextColor(toColor(getColor(R.color.bring_black), voucherPromoActivator.foregroundColor))

        containerView.findViewById<TextView>(R.id.tvVoucherPromoTitle).text = voucherPromoActivator.title
        containerView.findViewById<TextView>(R.id.tvVoucherPromoText).text = voucherPromoActivator.text

        // No image request is made when imageUrl is null; the logo is cleared instead.
        voucherPromoActivator.imageUrl?.let {
            picasso
                    .load(it)
                    .transform(BringChangeDensityTransformXHIGH)
                    .into(containerView.findViewById<FitWidthAtBottomImageView>(R.id.ivVoucherPromoLogo))
        } ?: run {
            val ivLogo = containerView.findViewById<FitWidthAtBottomImageView>(R.id.ivVoucherPromoLogo)
            // Cancelling first stops an earlier load for this recycled view from filling the image
            // after it is cleared.
            picasso.cancelRequest(ivLogo)
            ivLogo.setImageDrawable(null)
        }
    }

}
