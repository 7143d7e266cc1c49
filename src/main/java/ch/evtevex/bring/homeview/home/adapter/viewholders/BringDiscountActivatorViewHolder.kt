/*
 * Binds the discount activator row: its label, a count badge, and indicators chosen from the
 * discount count and the new-provider flag. A row click emits OpenProviderChooserEvent with the
 * discountMappingDigestList of the last rendered cell.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewHomeDiscountActivatorBinding
import ch.evtevex.bring.homeview.home.cell.BringDiscountActivatorCell
import ch.evtevex.bring.homeview.home.event.OpenProviderChooserEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringDiscountActivatorViewHolder(
        val binding: ViewHomeDiscountActivatorBinding,
        openProviderChooserEvent: PublishRelay<OpenProviderChooserEvent>
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    init {
        addDisposable(
                binding.root.clicks()
                        .mapCellIfNotNull({ activatorCell }) { OpenProviderChooserEvent(discountMappingDigestList) }
                        .subscribe(openProviderChooserEvent)
        )
    }

    var activatorCell: BringDiscountActivatorCell? = null

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        cell as BringDiscountActivatorCell

        // Example: count 0 with the new-provider flag shows the empty indicator and the new label,
        // and hides the count and the regular indicator. Count 5 without the flag shows the count
        // and the regular indicator.
        val isActivatorEmpty = cell.count == 0
        val providerNew = cell.showNewProviderBadge

        binding.run {
            ivEmptyDiscountIndicator.visibility = if (providerNew && isActivatorEmpty) VISIBLE else GONE
            tvNewLabel.visibility = if (providerNew) VISIBLE else GONE
            ivDiscountIndicator.visibility = if (providerNew) GONE else VISIBLE
            tvDiscountsCount.visibility = if (isActivatorEmpty) GONE else VISIBLE
            // The badge is capped, so a count of 100 or more reads "99+" and a count of 99 reads
            // "99".
            tvDiscountsCount.text = if (cell.count >= 100) "99+" else cell.count.toString()
            // A null label falls back to the default activator string resource.
            tvActivatorTitle.text = cell.label ?: context.getString(R.string.DISCOUNT_ON_MAIN_ACTIVATOR_LABEL)
        }

        // Stored last, so a click only ever carries the digests of a fully rendered cell.
        activatorCell = cell
    }
}
