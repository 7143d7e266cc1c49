/*
 * Renders one loyalty card in the main screen strip and reports taps as the bound
 * BringLoyaltyCard. render paints a rounded ripple background from the card's color, falling back
 * to the configured default wallet color. It then shows the name, decodes the optional logo bytes
 * into the image view and toggles the selection badge. The click stream set up in init reads the
 * cell stored at the end of render, so taps before the first render are filtered out.
 */
package ch.evtevex.bring.wallet.ui.onmain

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.ui.BringWalletLoyaltyCardCell
import ch.evtevex.bring.wallet.common.utils.setLoyaltyCardColorWithRipple
import ch.evtevex.bring.wallet.ui.BringWalletConfig

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer

class BringLoyaltyCardOnMainViewHolder(
    override val containerView: View,
    itemClicked: Consumer<BringLoyaltyCard>,
    private val walletConfig: BringWalletConfig
) : BringBaseViewHolder<BringWalletLoyaltyCardCell>(containerView) {
    /**
     * Last rendered cell; the click mapping reads it at tap time, so a recycled holder reports its
     * current card.
     */
    private var cell: BringWalletLoyaltyCardCell? = null

    init {
        containerView.clicks()
            .filter { cell != null }
            .map { cell!!.loyaltyCard }
            .subscribe(itemClicked)
    }

    override fun render(cellItem: BringWalletLoyaltyCardCell, payloads: List<Any>?) {
        val loyaltyCard = cellItem.loyaltyCard
        containerView.setLoyaltyCardColorWithRipple(
            containerView.resources.getDimension(R.dimen.bring_wallet_card_on_main_corner_radius),
            cellItem.loyaltyCard.backgroundColor.toColor(walletConfig.defaultWalletColor)
        )
        containerView.findViewById<TextView>(R.id.etLoyaltyCardName).text = loyaltyCard.name
        // Set on every bind so a recycled view without a logo hides the image view instead of
        // showing the previous card's bitmap.
        containerView.findViewById<ImageView>(R.id.ivLoyaltyCard).visibility =
            if (cellItem.loyaltyCardLogo == null) View.GONE else View.VISIBLE
        cellItem.loyaltyCardLogo?.let {
            // BitmapFactory.decodeByteArray returns null for bytes it can't decode, which leaves
            // the view visible but empty.
            containerView.findViewById<ImageView>(R.id.ivLoyaltyCard)
                .setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size))
        }
        // Both branches set visibility explicitly so a recycled view never keeps the previous
        // card's badge state.
        if (cellItem.selected) {
            containerView.findViewById<ImageView>(R.id.ivLoyaltyCardSelectStatus).visibility = View.VISIBLE
        } else {
            containerView.findViewById<ImageView>(R.id.ivLoyaltyCardSelectStatus).visibility = View.GONE
        }
        this.cell = cellItem
    }
}
