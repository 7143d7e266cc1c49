/*
 * Fills the "nothing to purchase" row from the list theme stored on the cell. With a theme, the
 * image and both texts come from that theme, and the texts depend on whether shopping finished
 * recently. Without a theme, a fixed drawable and fixed strings are used.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.NothingToPurchaseCell

class NothingToPurchaseViewHolder(v: View) : BringBaseViewHolder<BringRecyclerViewCell>(v) {

    /**
     * The three views are looked up once at construction, and render reuses them on every bind.
     */
    val ivNothingToPurchase: ImageView = v.findViewById(R.id.ivNothingToPurchase)
    val tvNothingToPurchaseTitle: TextView = v.findViewById(R.id.tvNothingToPurchaseTitle)
    val tvNothingToPurchaseHint: TextView = v.findViewById(R.id.tvNothingToPurchaseHint)

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        // Any cell other than NothingToPurchaseCell throws ClassCastException here.
        cell as NothingToPurchaseCell
        val theme = cell.currentTheme

        if (theme != null) {
            val nothingToPurchaseImage = theme.nothingToPurchaseImage
            // The theme image is applied only after its resource id is looked up by name in the
            // app resources.
            if (context.resources.getResourceName(nothingToPurchaseImage) != null) {
                ivNothingToPurchase.setImageResource(nothingToPurchaseImage)
            }

            // For example, finishedShoppingRecently = true shows the theme's after-shopping title
            // and hint. False shows its new-or-empty-list pair.
            if (cell.finishedShoppingRecently) {
                tvNothingToPurchaseTitle.setText(theme.nothingToPurchaseTitleAfterShopping)
                tvNothingToPurchaseHint.setText(theme.nothingToPurchaseHintAfterShopping)
            } else {
                tvNothingToPurchaseTitle.setText(theme.nothingToPurchaseTitleNewOrEmptyList)
                tvNothingToPurchaseHint.setText(theme.nothingToPurchaseHintNewOrEmptyList)
            }
        } else {
            // fallback image resource when no list theme is set
            ivNothingToPurchase.setImageResource(R.drawable.list_theme_home_row)
            // With no theme, these fixed strings are shown whatever the value of
            // finishedShoppingRecently.
            tvNothingToPurchaseTitle.setText(R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_5)
            tvNothingToPurchaseHint.setText(R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_NEW_OR_EMPTY_LIST)
        }
    }
}
