/*
 * Shows the wallet section header and passes clicks on it to the given consumer as the bound
 * cell's item.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.activities.bringview.BringViewWalletSectionState
import ch.evtevex.bring.activities.bringview.BringWalletSectionCell
import ch.evtevex.bring.ui.widgets.BringTextView700

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.functions.Consumer

import kotlinx.android.extensions.LayoutContainer

class BringWalletSectionViewHolder(override val containerView: View, parent: View, walletSectionClicked: Consumer<BringViewWalletSectionState>) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var cell: BringWalletSectionCell? = null

    init {
        // The subscription lasts until the parent detaches. Clicks that arrive before render has
        // stored a cell are filtered out.
        RxView.clicks(itemView)
                .takeUntil(RxView.detaches(parent))
                .filter { cell != null }
                .map { cell!!.cellItem }
                .subscribe(walletSectionClicked)
    }

    fun render(cell: BringWalletSectionCell) {
        val view = containerView.findViewById<BringTextView700>(ch.evtevex.bring.R.id.bringSectionViewTitle)
        // The title comes from a fixed string resource, not from the cell.
        view.text = containerView.context.getString(ch.evtevex.bring.wallet.R.string.MAIN_VIEW_WALLET_SECTION_TITLE)
        // Clicks pass the filter only after this assignment.
        this.cell = cell
    }
}
