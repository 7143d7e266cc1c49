/*
 * Backs the horizontal loyalty card strip on the main screen. Every card view gets the same width,
 * computed once when the adapter is built, and each holder shares the click consumer and gets its
 * own BringWalletConfig.
 */
package ch.evtevex.bring.wallet.ui.onmain

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.BringWalletConfig

import io.reactivex.functions.Consumer

import kotlin.math.roundToInt

class BringHorizontalWalletAdapter(
    private val context: Context,
    private val itemClicked: Consumer<BringLoyaltyCard>
) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * The width is the full device width minus both side margins, divided by one less than the
     * column count, minus 2dp. For example, 1080px with a 48px margin and 4 columns gives (1080 -
     * 96) / 3 = 328, and at 3x density the result is 322. The value comes from the system display
     * metrics, not from the parent view's width.
     */
    private val loyaltyCardWidth: Float = (Resources.getSystem().displayMetrics.widthPixels.toFloat()
        - (context.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end) * 2f)) / (UiUtil.getColumnCount(
        context
    ) - 1) -
        2.dip2px()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // 20 is the only view type handled; any other throws.
            20 -> {

                val itemView: View = this.layoutInflater.inflate(
                    R.layout.view_bring_wallet_loyalty_card_on_main,
                    parent,
                    false
                )
                // The params can be changed here because inflating against parent, even without
                // attaching, gives the view layout params.
                itemView.layoutParams.width = loyaltyCardWidth.roundToInt()

                return BringLoyaltyCardOnMainViewHolder(
                    itemView,
                    itemClicked,
                    BringWalletConfig(context)
                )
            }
            else -> {
                throw RuntimeException("Invalid view type in BringHorizontalWalletAdapter")
            }
        }
    }
}
