/*
 * Turns item attribute cells into chip rows and pushes the tapped cell into the relay passed to
 * the constructor. Each cell's viewType ordinal is mapped back to ItemAttributeViewType to pick a
 * holder. Each holder remembers the last cell it rendered so that a click can emit that cell. A
 * render only rebinds text and icon on a full bind; a bind with a payload only refreshes the
 * selection.
 */
package ch.evtevex.bring.itemdetails.ui.attributes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.itemdetails.databinding.ViewPurchaseConditionChipBinding
import ch.evtevex.bring.utils.extensions.mapNotNull

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringItemAttributesAdapter(
    private val selectedItemAttributeIntent: PublishRelay<ItemAttributeRecyclerViewCell>,
) : BringBaseRecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be an ordinal of ItemAttributeViewType, as cells set it; any other value
        // makes the array lookup throw.
        return when (ItemAttributeViewType.values()[viewType]) {
            ItemAttributeViewType.PURCHASE_CONDITION_OPTION ->
                PurchaseConditionViewHolder(ViewPurchaseConditionChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    internal inner class PurchaseConditionViewHolder(
        private val viewBinding: ViewPurchaseConditionChipBinding,
    ) : BringBaseViewHolder<ItemAttributeRecyclerViewCell>(viewBinding.root) {

        private var cell: ItemAttributeRecyclerViewCell? = null

        init {
            // Clicks that arrive before the first render are dropped, because cell is still null
            // and mapNotNull filters it out.
            addDisposable(viewBinding.root.clicks()
                .mapNotNull { cell }
                .subscribe(selectedItemAttributeIntent))
        }

        override fun render(cellItem: ItemAttributeRecyclerViewCell, payloads: Bundle) {
            cell = cellItem

            // A non-empty payload comes from getChangePayload and means only the selection
            // changed, so text and icon are left as they are.
            if (payloads.isEmpty()) {
                viewBinding.cSpecification.text = getString(cellItem.text)
                viewBinding.cSpecification.setCompoundDrawablesWithIntrinsicBounds(cellItem.icon, 0, 0, 0)
            }

            // This runs on both full and partial binds, so the chip's activated state always
            // follows the cell.
            viewBinding.cSpecification.isActivated = cellItem.selected
        }
    }
}
