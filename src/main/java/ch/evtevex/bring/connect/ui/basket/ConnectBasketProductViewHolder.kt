/*
 * Binds a basket product row to an inline quantity stepper and turns taps into Rx events. A row
 * click opens the product detail unless the stepper is showing, in which case it only closes it.
 * Tapping the quantity label opens the stepper when editing is allowed. The stepper buttons adjust
 * a locally tracked quantity, show a progress overlay and emit an AddRemoveConnectProductEvent.
 * The shared genericViewClickEvents relay carries the sku of the touched row so every other row
 * closes its stepper, and render resyncs the local quantity from fresh data.
 */
package ch.evtevex.bring.connect.ui.basket

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.common.BasketCheckoutProductCell
import ch.evtevex.bring.connect.ui.common.ConnectBasketCheckoutProductViewHolder
import ch.evtevex.bring.connect.ui.common.applyQuantity

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.Observable

class ConnectBasketProductViewHolder(view: View, picasso: Picasso, changeQuantity: PublishRelay<AddRemoveConnectProductEvent>,
    scrollListener: PublishRelay<Boolean>, private val genericViewClickEvents: PublishRelay<String>,
    openProductDetail: PublishRelay<ConnectProduct>) :
    ConnectBasketCheckoutProductViewHolder(view, picasso, null) {

    /**
     * Optimistic count that taps accumulate on before new data arrives. With quantity 3 and step
     * 1, two add taps show 5 until render resets it.
     */
    private var quantityWithUpdates = 0

    init {
        // A click while the stepper is open only dismisses it instead of opening the product detail
        addDisposable(itemView
            .clicks()
            .map { containerView.findViewById<CardView>(R.id.vgStepper).visibility == View.VISIBLE }
            .doOnNext {
                // The stepper is hidden before the editability filter runs, so any row click
                // closes it even on rows that cannot be edited.
                hideStepper()
                // Broadcasting the sku makes other holders close their steppers, while this
                // holder's own subscription ignores its own sku.
                connectProduct?.run { genericViewClickEvents.accept(sku) }
            }
            .filter { canBeEdited }
            .filter { stepperNeedsDismissing -> !stepperNeedsDismissing && connectProduct != null }
            .map { connectProduct!! }
            .subscribe(openProductDetail))


        // Without canBeEdited, tapping the label does nothing.
        addDisposable(tvBasketCheckoutProductQuantity.clicks()
            .filter { canBeEdited }
            .doOnNext { showStepper() }
            .subscribe())

        // Every scroll emission closes the stepper, whatever its Boolean value.
        addDisposable(scrollListener
            .doOnNext {
                hideStepper()
            }.subscribe())

        addDisposable(genericViewClickEvents
            .doOnNext {
                // A row keeps its stepper open only for events carrying its own sku.
                if (it != connectProduct?.sku) {
                    hideStepper()
                }
            }.subscribe())

        // Delete and remove both give -1. Multiplied by unit.step, a remove tap with step 250
        // emits -250.
        addDisposable(
            Observable.merge(containerView.findViewById<ImageView>(R.id.btnConnectProductDelete).clicks().map { -1 },
                containerView.findViewById<ImageView>(R.id.btnConnectProductRemove).clicks().map { -1 },
                containerView.findViewById<ImageView>(R.id.btnConnectProductAdd).clicks().map { 1 })
                .filter { connectProduct != null }
                .map { quantityChange -> quantityChange * connectProduct!!.unit.step }
                .doOnNext { updateQuantities(it) }
                .doOnNext { containerView.findViewById<FrameLayout>(R.id.flUpdateProgress).visibility = View.VISIBLE }
                .map { quantity -> AddRemoveConnectProductEvent(quantity, connectProduct!!) }
                .subscribe(changeQuantity))

        // Icons are set once here, not on each render.
        containerView.findViewById<ImageView>(R.id.btnConnectProductAdd).setImageDrawable(getVectorDrawable(R.drawable.bring_ic_connect_product_add))
        containerView.findViewById<ImageView>(R.id.btnConnectProductDelete).setImageDrawable(getVectorDrawable(R.drawable.bring_ic_connect_product_delete))
        containerView.findViewById<ImageView>(R.id.btnConnectProductRemove).setImageDrawable(getVectorDrawable(R.drawable.bring_ic_connect_product_remove))
    }

    private fun hideStepper() {
        containerView.findViewById<CardView>(R.id.vgStepper).visibility = View.GONE
    }

    private fun updateQuantities(change: Int) {
        connectProduct?.run {
            genericViewClickEvents.accept(sku)
            // The count is clamped at zero, so extra remove taps never show a negative count, and
            // zero closes the stepper.
            quantityWithUpdates = Math.max(0, quantityWithUpdates + change)
            applyQuantity(tvBasketCheckoutProductQuantity, quantityWithUpdates, unit)
            applyQuantity(containerView.findViewById<TextView>(R.id.tvConnectProductStepperCount), quantityWithUpdates, unit)
            if (quantityWithUpdates == 0) {
                hideStepper()
            } else {
                showStepper()
            }
            containerView.findViewById<FrameLayout>(R.id.flUpdateProgress).visibility = View.VISIBLE
        }
    }

    private fun showStepper() {
        connectProduct?.run { genericViewClickEvents.accept(sku) }

        containerView.findViewById<CardView>(R.id.vgStepper).visibility = View.VISIBLE
        containerView.findViewById<ImageView>(R.id.btnConnectProductAdd).visibility = View.VISIBLE
        // The add button is disabled when the maximum is reached or no product is bound, because
        // null == false is false.
        containerView.findViewById<ImageView>(R.id.btnConnectProductAdd).isEnabled = connectProduct?.isMaxOrderQuantityReached == false
        // Delete versus remove depends on the rendered quantity, not on quantityWithUpdates. At
        // quantity 1, delete replaces remove.
        containerView.findViewById<ImageView>(R.id.btnConnectProductDelete).visibility = if (connectProduct?.quantity == 1) View.VISIBLE else View.GONE
        containerView.findViewById<ImageView>(R.id.btnConnectProductRemove).visibility = if (connectProduct?.quantity == 1) View.GONE else View.VISIBLE
    }

    override fun render(cellItem: BasketCheckoutProductCell, payloads: List<Any>) {
        super.render(cellItem, payloads)

        // New data means the pending change has landed, so the overlay is cleared.
        containerView.findViewById<FrameLayout>(R.id.flUpdateProgress).visibility = View.GONE
        connectProduct?.run {
            // Pending taps are discarded in favour of the rendered quantity. Zero closes the
            // stepper, and otherwise its visibility is left as it was.
            quantityWithUpdates = quantity
            applyQuantity(containerView.findViewById<TextView>(R.id.tvConnectProductStepperCount), quantity, unit)
            if (quantity == 0) {
                hideStepper()
            }
        }
    }
}
