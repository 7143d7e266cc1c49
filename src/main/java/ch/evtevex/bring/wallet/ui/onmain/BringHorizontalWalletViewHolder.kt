/*
 * Holds a nested horizontal list of loyalty cards inside one row of an outer list. Construction
 * wires the rvWallet RecyclerView with its own adapter, a horizontal layout manager and spacing.
 * render later hands the cells of a BringWalletCell to that adapter, and clicks reach the consumer
 * given at construction.
 */
package ch.evtevex.bring.wallet.ui.onmain

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.ui.recyclerview.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.model.BringLoyaltyCard

import io.reactivex.functions.Consumer

import kotlinx.android.extensions.LayoutContainer

class BringHorizontalWalletViewHolder(override val containerView: View, itemClicked: Consumer<BringLoyaltyCard>) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Declared before the init block, so it is already built when init attaches it to rvWallet.
     */
    private val adapter: BringHorizontalWalletAdapter = BringHorizontalWalletAdapter(containerView.context, itemClicked)

    init {
        containerView.findViewById<RecyclerView>(R.id.rvWallet).adapter = adapter
        containerView.findViewById<RecyclerView>(R.id.rvWallet).layoutManager = LinearLayoutManager(containerView.findViewById<RecyclerView>(R.id.rvWallet).context, LinearLayoutManager.HORIZONTAL, false)

        val r = itemView.context.resources

        // Items get 2 dp before and after, and the list gets the shared main-view start and end
        // margin on both sides.
        containerView.findViewById<RecyclerView>(R.id.rvWallet).addItemDecoration(HorizontalSpaceItemDecoration(
                spaceBefore = 2.dip2px(),
                spaceAfter = 2.dip2px(),
                marginStart = r.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end),
                marginEnd = r.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end),
                viewHolderIgnoreSet = setOf(BringLoyaltyCardOnMainViewHolder::class.java)
        ))
    }

    fun render(cell: BringWalletCell) {
        adapter.render(cell.cellItem)
    }
}
