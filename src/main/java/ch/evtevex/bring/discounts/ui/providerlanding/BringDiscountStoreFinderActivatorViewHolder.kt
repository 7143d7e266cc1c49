/*
 * Shows a store-finder cell's texts and turns taps on its button into a true value on the relay
 * passed in, so whoever owns that relay can open the store finder.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.discounts.databinding.ViewStoreFinderActivatorBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringDiscountStoreFinderActivatorViewHolder(
    val binding: ViewStoreFinderActivatorBinding,
    openStoreFinderEvent: PublishRelay<Boolean>
) : BringBaseViewHolder<BringDiscountStoreFinderActivatorCell>(binding) {

    /**
     * Sets all three texts on every bind and ignores payloads, so a reused holder never shows an
     * old cell's text.
     */
    override fun render(cellItem: BringDiscountStoreFinderActivatorCell, payloads: Bundle) {
        binding.tvStoreActivatorButton.text = cellItem.buttonText
        binding.tvStoreActivatorTitle.text = cellItem.title
        binding.tvStoreActivatorMessage.text = cellItem.message
    }

    /**
     * Subscribed once per holder, not per render, so rebinding never adds a second tap handler;
     * clicks emit Unit, mapped to true to fit the Boolean relay.
     */
    init {
        addDisposable(binding.tvStoreActivatorButton.clicks()
            .map { true }
            .subscribe(openStoreFinderEvent))
    }
}
