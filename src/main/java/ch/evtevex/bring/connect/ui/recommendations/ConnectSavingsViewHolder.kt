/*
 * Binds one savings cell: taps on the store name, the savings value and the mini basket are each
 * mapped to a fixed SavingsViewEvent and pushed into the given consumer. render then shows either
 * the store name or the mini-basket group, and either the discount label with its amount or the
 * no-promotions label.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer

/**
 * An item viewHolder which represents savings
 */
internal class ConnectSavingsViewHolder(view: View, onItemClickListener: Consumer<SavingsViewEvent>) : BringBaseViewHolder<ConnectSavingsCell>(view) {
    /**
     * The click streams are subscribed once per holder, not in render, so rebinding a recycled
     * holder adds no extra listeners.
     */
    init {
        containerView.findViewById<BringTextView>(R.id.tvSavingsStore)
                .clicks()
                .map { SavingsViewEvent.StoreEvent }
                .subscribe(onItemClickListener)

        containerView.findViewById<TextView>(R.id.tvSavingsValue)
                .clicks()
                .map { SavingsViewEvent.PromotionsEvent }
                .subscribe(onItemClickListener)

        containerView.findViewById<View>(R.id.viewMiniBasket)
                .clicks()
                .map { SavingsViewEvent.MiniBasketEvent }
                .subscribe(onItemClickListener)
    }

    override fun render(cellItem: ConnectSavingsCell, payloads: List<Any>) {
        // Store name and mini basket are mutually exclusive. For example, a null store with
        // numberOfArticles 3 hides the store text and shows the plural product count and
        // totalPrice.
        if (cellItem.savings.store != null) {
            containerView.findViewById<BringTextView>(R.id.tvSavingsStore).text = cellItem.savings.store
            containerView.findViewById<BringTextView>(R.id.tvSavingsStore).visibility = View.VISIBLE
            containerView.findViewById<Group>(R.id.gpMiniBasket).visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.tvMiniBasketCount).text = getQuantityString(R.plurals.CONNECT_BASKET_VALUE_PRODUCTS, cellItem.savings.numberOfArticles)

            containerView.findViewById<TextView>(R.id.tvMiniBasketValue).text = cellItem.savings.totalPrice
            containerView.findViewById<BringTextView>(R.id.tvSavingsStore).visibility = View.GONE
            containerView.findViewById<Group>(R.id.gpMiniBasket).visibility = View.VISIBLE
        }


        // Each branch sets both the label text and the value's visibility, because a recycled
        // holder would otherwise keep the previous cell's amount.
        if (cellItem.savings.savingsValue != null) {
            containerView.findViewById<TextView>(R.id.tvSavingsLabel).setText(R.string.CONNECT_AMOUNT_SAVED_THROUGH_DISCOUNTS)
            containerView.findViewById<TextView>(R.id.tvSavingsValue).text = cellItem.savings.savingsValue
            containerView.findViewById<TextView>(R.id.tvSavingsValue).visibility = View.VISIBLE
        } else {
            containerView.findViewById<TextView>(R.id.tvSavingsLabel).setText(R.string.CONNECT_RECOMMENDATIONS_SAVING_NO_PROMOTIONS)
            // A GONE view receives no clicks, so PromotionsEvent is only emitted while a savings
            // value is shown.
            containerView.findViewById<TextView>(R.id.tvSavingsValue).visibility = View.GONE
        }
    }
}
