/*
 * Binds one basket checkout product row: the views are looked up once at construction, and render
 * fills them again from a BasketCheckoutProductCell each time the row is bound. render stores the
 * cell's product and edit flag, and the click stream set up in init reads both, so a tap forwards
 * the product to the openProductDetail relay only when editing is allowed. Warning rows are
 * inflated into a container that is emptied and rebuilt on every render. Special offers add a
 * struck-through old price and recolor the price and deposit.
 */
package ch.evtevex.bring.connect.ui.common

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.hide
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

/** Basket Checkout Product cell */
abstract class ConnectBasketCheckoutProductViewHolder(
    override val containerView: View,
    private val picasso: Picasso,
    openProductDetail: PublishRelay<ConnectProduct>?
) : BringBaseViewHolder<BasketCheckoutProductCell>(containerView), LayoutContainer {

    /**
     * Created once from the row's context and reused by addWarningView for every warning row this
     * holder inflates.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)
    private val ivBasketCheckoutProductNotOnStock: ImageView =
        itemView.findViewById(R.id.ivBasketCheckoutProductNotOnStock)
    private val ivBasketCheckoutProduct: ImageView = itemView.findViewById(R.id.ivBasketCheckoutProduct)
    private val divider: ImageView = itemView.findViewById(R.id.divider)
    private val llBasketCheckoutProductWarnings: LinearLayout =
        itemView.findViewById(R.id.llBasketCheckoutProductWarnings)
    protected val tvBasketCheckoutProductQuantity: TextView =
        itemView.findViewById(R.id.tvBasketCheckoutProductQuantity)
    private val tvBasketCheckoutProductPrice: TextView = itemView.findViewById(R.id.tvBasketCheckoutProductPrice)
    private val tvBasketCheckoutProductOldPrice: TextView = itemView.findViewById(R.id.tvBasketCheckoutProductOldPrice)
    private val tvBasketCheckoutProductDeposit: TextView = itemView.findViewById(R.id.tvBasketCheckoutProductDeposit)
    private val tvBasketCheckoutProductPacking: TextView = itemView.findViewById(R.id.tvBasketCheckoutProductPacking)
    private val tvBasketCheckoutProductBasePrice: TextView =
        itemView.findViewById(R.id.tvBasketCheckoutProductBasePrice)
    private val tvBasketCheckoutProductName: TextView = itemView.findViewById(R.id.tvBasketCheckoutProductName)

    /**
     * Resolved on first use and then cached for the holder's life. render sets one of the two
     * colors on every bind, so a recycled row never keeps the previous item's color.
     */
    private val specialOfferColor: Int by lazy { getColor(R.color.special_offer_price) }
    private val normalColor: Int by lazy { getColor(R.color.bring_black_85) }

    /**
     * Written only by render. It is read by the click filter in init, so a tap before the first
     * render emits nothing.
     */
    protected var connectProduct: ConnectProduct? = null
        private set
    protected var canBeEdited = false
        private set

    init {
        // With a null relay no click stream is built. The filter reads the fields at tap time, so
        // it follows the most recently rendered cell. The !! in map cannot fail because the filter
        // has just rejected a null product.
        if (openProductDetail != null)
            addDisposable(itemView.clicks()
                              .filter { canBeEdited && (connectProduct != null) }
                              .map { connectProduct!! }
                              .subscribe(openProductDetail))

        // The strike-through flag is OR'd in once here and kept across binds, because render
        // changes only this view's text and visibility.
        tvBasketCheckoutProductOldPrice.paintFlags = (tvBasketCheckoutProductOldPrice.paintFlags
                or Paint.STRIKE_THRU_TEXT_FLAG)
    }

    override fun render(cellItem: BasketCheckoutProductCell, payloads: List<Any>) {
        val basketCheckoutProduct: ConnectBasketCheckoutProduct = cellItem.basketCheckoutProduct
        connectProduct = cellItem.connectProduct
        canBeEdited = cellItem.canBeEdited

        // imageview
        picasso.cancelRequest(ivBasketCheckoutProduct)
        if (basketCheckoutProduct.image.isNotNullOrBlank()) {
            picasso
                .load(basketCheckoutProduct.image)
                .fit()
                .centerInside()
                .into(ivBasketCheckoutProduct)
        } else {
            // Clears the old image when the new product has no image.
            ivBasketCheckoutProduct.setImageDrawable(null)
        }

        // divider
        divider.hide { cellItem.hideDivider }

        // quantity
        applyQuantity(tvBasketCheckoutProductQuantity, basketCheckoutProduct.quantity, basketCheckoutProduct.unit)

        // product name
        tvBasketCheckoutProductName.text = basketCheckoutProduct.name

        // price
        tvBasketCheckoutProductPrice.text =
                createPriceWithSmallCurrency(basketCheckoutProduct.currency, basketCheckoutProduct.totalPrice)

        // base price
        applyBasePrice(tvBasketCheckoutProductBasePrice, connectProduct?.basePrice)

        // deposit
        applyDepositType(tvBasketCheckoutProductDeposit, basketCheckoutProduct.depositType)

        // packing
        applyPacking(tvBasketCheckoutProductPacking, basketCheckoutProduct.packing)

        // stock visualization
        applyStockVisibility(listOf(tvBasketCheckoutProductPrice),
                             llBasketCheckoutProductWarnings,
                             ivBasketCheckoutProduct,
                             cellItem.isOnStock())

        // Enabled only when the product is on stock and its quantity is above zero. For example,
        // an in-stock product with quantity 0 is disabled.
        tvBasketCheckoutProductQuantity.isEnabled = (cellItem.isOnStock()
                && basketCheckoutProduct.quantity > 0)

        // Emptied before rebuilding so that a recycled row does not collect warnings from earlier
        // binds.
        llBasketCheckoutProductWarnings.removeAllViews()

        // There are three cases. With no errors and on stock, the warning area is hidden. With no
        // errors but out of stock, a single not-on-stock warning is shown. When errors exist, one
        // row is shown per error and the stock state adds no extra row.
        if (basketCheckoutProduct.errors.isEmpty() && cellItem.isOnStock()) {
            llBasketCheckoutProductWarnings.visibility = View.GONE
            ivBasketCheckoutProductNotOnStock.visibility = View.GONE
        } else {
            // add error view
            if (basketCheckoutProduct.errors.isEmpty()) {
                addWarningView(getString(R.string.CONNECT_PRODUCT_NOT_ON_STOCK_BRACK))
            } else {
                for (error in basketCheckoutProduct.errors) {
                    addWarningView(error)
                }
            }
            llBasketCheckoutProductWarnings.visibility = View.VISIBLE
            ivBasketCheckoutProductNotOnStock.visibility = View.VISIBLE
        }

        // The old price is per unit and is multiplied by the quantity, to sit beside totalPrice.
        // For example, oldPrice 2.5 with quantity 3 shows 7.5 struck through.
        if (basketCheckoutProduct.specialOffer) {
            tvBasketCheckoutProductOldPrice.text = createPriceWithSmallCurrency(basketCheckoutProduct.currency,
                                                                                basketCheckoutProduct.oldPrice
                                                                                        * basketCheckoutProduct.quantity
                                                                                        .toDouble())
            tvBasketCheckoutProductOldPrice.visibility = View.VISIBLE
            tvBasketCheckoutProductPrice.setTextColor(specialOfferColor)
            tvBasketCheckoutProductDeposit.setTextColor(specialOfferColor)
        } else {
            tvBasketCheckoutProductPrice.setTextColor(normalColor)
            tvBasketCheckoutProductDeposit.setTextColor(normalColor)
            tvBasketCheckoutProductOldPrice.visibility = View.GONE
        }
    }

    /**
     * Builds one inline warning row holding the given text and appends it to the end of the
     * warnings container.
     */
    private fun addWarningView(error: String) {
        // With attachToRoot false the view gets layout params from the container but is not
        // attached. The explicit addView below attaches it, so each call adds exactly one row.
        val itemView = layoutInflater.inflate(
            R.layout.view_connect_basket_warning_inline,
            llBasketCheckoutProductWarnings,
            false
        )
        val productWarning = itemView.findViewById<TextView>(R.id.tvProductWarning)
        productWarning.text = error
        llBasketCheckoutProductWarnings.addView(itemView)
    }
}
