/*
 * Renders the checkout cost summary and order button from a CheckoutCostCell and reports button
 * taps to the shared placeOrder relay. render rebuilds the subtotal rows, shows or hides the
 * savings row and copies the button state. It also stores the enabled flag in canOrderBeDone,
 * which the click stream reads at tap time.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.linkify
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

class BringConnectCheckoutCostViewHolder(
    override val containerView: View,
    placeOrder: PublishRelay<Boolean>
) : BringBaseViewHolder<CheckoutCostCell>(containerView), LayoutContainer {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)
    /**
     * True until the first render; afterwards it mirrors buttonViewState.enabled of the last bound
     * cell.
     */
    private var canOrderBeDone = true

    init {
        addDisposable(
            containerView.btnCheckoutOrder
                .clicks()
                .map {
                    // Every tap is emitted with the current flag, so a tap while ordering is not
                    // allowed reaches placeOrder as false instead of being dropped.
                    canOrderBeDone
                }
                .subscribe(placeOrder)
        )
    }

    override fun render(cellItem: CheckoutCostCell, payloads: List<Any>) {
        val costInformationViewState = cellItem.costInformationViewState

        // Cleared first because holders are reused; without it, rows from a previously bound cell
        // would stay above the new ones.
        containerView.llCheckoutSubtotals.removeAllViews()
        costInformationViewState.subTotals.forEach {
            val view = layoutInflater.inflate(
                R.layout.view_bring_connect_subtotal_information,
                containerView.llCheckoutSubtotals,
                false
            )

            // first is resolved against the context, while second is used as the text unchanged.
            // For example, two subtotal pairs produce two inflated rows in list order.
            view.findViewById<TextView>(R.id.tvCostLabel).text = it.first.getString(containerView.llCheckoutSubtotals.context)
            view.findViewById<TextView>(R.id.tvCostValue).text = it.second
            containerView.llCheckoutSubtotals.addView(view)
        }

        // A null amountSaved hides the whole savings row instead of showing an empty value.
        if (costInformationViewState.amountSaved != null) {
            containerView.tvAmountSaved.text = costInformationViewState.amountSaved
            containerView.llAmountSaved.isVisible = true
        } else {
            containerView.llAmountSaved.isVisible = false
        }

        containerView.tvCheckoutDisclaimer.setText(
            costInformationViewState.disclaimerRes
        )

        containerView.tvOrderText.text = costInformationViewState.buttonViewState
            .orderButtonText
            .getString(containerView.tvOrderText.context)
        containerView.tvTotalCost.text = costInformationViewState.buttonViewState.totalPrice
        // The button is marked activated rather than disabled, so it still receives taps; the flag
        // stored two lines below is what tells subscribers that the order is not allowed.
        containerView.btnCheckoutOrder.isActivated = costInformationViewState.buttonViewState.enabled
        containerView.tvTotalCost.isEnabled = costInformationViewState.buttonViewState.enabled
        canOrderBeDone = costInformationViewState.buttonViewState.enabled

        containerView.tvCheckoutDisclaimer.linkify()
    }
}

// Views of view_bring_connect_checkout_place_order.xml (were kotlinx.android.synthetic)

private val android.view.View.btnCheckoutOrder: android.view.View get() = findViewById(R.id.btnCheckoutOrder)
private val android.view.View.llCheckoutSubtotals: android.widget.LinearLayout get() = findViewById(R.id.llCheckoutSubtotals)
private val android.view.View.llAmountSaved: android.view.View get() = findViewById(R.id.llAmountSaved)
private val android.view.View.tvAmountSaved: android.widget.TextView get() = findViewById(R.id.tvAmountSaved)
private val android.view.View.tvCheckoutDisclaimer: android.widget.TextView get() = findViewById(R.id.tvCheckoutDisclaimer)
private val android.view.View.tvOrderText: android.widget.TextView get() = findViewById(R.id.tvOrderText)
private val android.view.View.tvTotalCost: android.widget.TextView get() = findViewById(R.id.tvTotalCost)
