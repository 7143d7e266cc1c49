/*
 * Builds the rows of an order detail list: a loading state, section titles, ordered products,
 * delivery address, delivery options, shipping information, a cost breakdown and a reorder-all
 * button. onCreateViewHolder picks a holder and layout for each integer view type from the
 * companion object. User actions leave through two public relays. The reorder-all button feeds
 * reorderAll, and each product row's own reorder button feeds addEventIntent. Navigation events
 * from the shared checkout holders go into a private relay that this class never reads.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutDeliveryAddressViewHolder
import ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutDetailsViewHolder
import ch.evtevex.bring.connect.ui.checkout.CheckoutCostCell
import ch.evtevex.bring.connect.ui.common.BasketCheckoutProductCell
import ch.evtevex.bring.connect.ui.common.applyBasePrice
import ch.evtevex.bring.connect.ui.common.applyDepositType
import ch.evtevex.bring.connect.ui.common.applyPacking
import ch.evtevex.bring.connect.ui.common.applyQuantity
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.utils.extensions.hide
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The context is used only to build the layout inflater; picasso is handed to every product row
 * holder.
 */
class BringConnectOrderDetailAdapter(context: Context, private val picasso: Picasso) : BringBaseRecyclerViewAdapter() {

	/**
	 * Emits whatever the reorder button holder pushes into it; subscribers attach from outside the
	 * adapter.
	 */
	val reorderAll = PublishRelay.create<Boolean>()

	/**
	 * One relay is shared by every product row, so a single subscriber receives add events from
	 * all rows.
	 */
	val addEventIntent = PublishRelay.create<AddRemoveConnectProductEvent>()

	/**
	 * Handed to the address and details holders, but never exposed or subscribed here, so their
	 * navigation emissions do not reach anything outside.
	 */
	private val ignoredNavigationIntent = PublishRelay.create<NavDirections>()

	private val layoutInflater = LayoutInflater.from(context)

	/**
	 * The view type must be one of the companion constants. Any other value, including 2, which
	 * has no case, throws IllegalArgumentException.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_LOADING -> BringSimpleStateViewHolder(inflate(R.layout.content_state_loading, parent))
			TYPE_SECTION_TITLE -> BringTextViewHolder(inflate(R.layout.view_connect_order_detail_section, parent), R.id.tvConnectCheckoutSection)
			TYPE_ITEM -> ConnectOrderDetailViewHolder(inflate(R.layout.view_connect_order_detail_product, parent), picasso, addEventIntent)
			TYPE_DELIVERY_ADDRESS -> BringConnectCheckoutDeliveryAddressViewHolder(inflate(R.layout.view_connect_order_detail_delivery_address, parent), ignoredNavigationIntent)
			// Express and normal delivery options share one holder and one layout.
			TYPE_DELIVERY_OPTION_EXPRESS, TYPE_DELIVERY_OPTION_NORMAL -> BringConnectCheckoutDetailsViewHolder(inflate(R.layout.view_connect_order_detail_details, parent), ignoredNavigationIntent)
			TYPE_COST_INFORMATION -> ConnectOrderDetailCostInformationViewHolder(inflate(R.layout.view_connect_order_details_cost_information, parent))
			// Shipping information reuses the details holder, but with its own layout.
			TYPE_SHIPPING_INFORMATION -> BringConnectCheckoutDetailsViewHolder(inflate(R.layout.view_connect_order_detail_shipping_information, parent), ignoredNavigationIntent)
			TYPE_REORDER_BUTTON -> BringSimpleStateViewHolder(inflate(R.layout.view_connect_order_detail_reorder_button, parent), R.id.btnOrdeDetailReoderAll, reorderAll)
			else -> throw IllegalArgumentException("unknown view type $viewType")
		}
	}

	/**
	 * attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
	 * layout params.
	 */
	private fun inflate(id: Int, parent: ViewGroup): View {
		return layoutInflater.inflate(id, parent, false)
	}

	/**
	 * Renders the cost breakdown: one inflated row per subtotal, then the total.
	 */
	private class ConnectOrderDetailCostInformationViewHolder(view: View) : BringBaseViewHolder<CheckoutCostCell>(view) {

		private val layoutInflater = LayoutInflater.from(view.context)

		override fun render(cellItem: CheckoutCostCell, payloads: List<Any>) {
			val costInformationViewState = cellItem.costInformationViewState
			// Holders are recycled, so the container is cleared first. Without this, subtotal rows
			// from earlier binds would pile up.
			containerView.findViewById<LinearLayout>(R.id.llOrderDetailsSubtotals).removeAllViews()
			// Each subtotal is destructured into a label source resolved with getString(context)
			// and a ready-made value string. An empty list leaves only the total.
			for ((first, second) in costInformationViewState.subTotals) {
				// The container is passed only for layout params; the row is added explicitly
				// after it is filled.
				val subtotalView = layoutInflater.inflate(R.layout.view_bring_connect_subtotal_information,
						containerView.findViewById(R.id.llOrderDetailsSubtotals), false)
				val label = subtotalView.findViewById<TextView>(R.id.tvCostLabel)
				val value = subtotalView.findViewById<TextView>(R.id.tvCostValue)
				label.text = first.getString(context)
				value.text = second
				label.setTextColor(getColor(R.color.bring_black_dark_dark))
				value.setTextColor(getColor(R.color.bring_black_dark_dark))
				containerView.findViewById<LinearLayout>(R.id.llOrderDetailsSubtotals).addView(subtotalView)
			}
			// The total comes from the button view state, not from summing the subtotals.
			containerView.findViewById<TextView>(R.id.tvTotalCost).text = costInformationViewState.buttonViewState.totalPrice
		}
	}

	/**
	 * Renders one ordered product and lets the user re-add it to the basket.
	 */
	internal class ConnectOrderDetailViewHolder(
			override val containerView: View,
			private val picasso: Picasso,
			addProductEventIntent: PublishRelay<AddRemoveConnectProductEvent>
	) : BringBaseViewHolder<BasketCheckoutProductCell>(containerView) {

		/**
		 * Both colours are lazy, so each holder resolves them once, on first use.
		 */
		private val specialOfferColor by lazy { getColor(R.color.special_offer_price) }
		private val normalColor by lazy { getColor(R.color.bring_black_85) }
		/**
		 * Set on every render and read at click time. It stays null until the first render.
		 */
		private var connectProduct: ConnectProduct? = null

		init {
			// Subscribed once per holder. Because connectProduct is read when the click happens, a
			// recycled row emits the product it currently shows. Clicks before any render are
			// dropped. The event carries the unit's step as its amount.
			addDisposable(containerView.findViewById<ImageButton>(R.id.btnReorder)
					.clicks()
					.filter { connectProduct != null }
					.map { connectProduct!! }
					.map { AddRemoveConnectProductEvent(it.unit.step, it) }
					.subscribe(addProductEventIntent))

			// The strike-through flag is OR-ed in once here; it persists across rebinds, so render
			// only toggles visibility.
			containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductOldPrice).paintFlags = containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductOldPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		}

		override fun render(cellItem: BasketCheckoutProductCell, payloads: List<Any>) {
			val basketCheckoutProduct = cellItem.basketCheckoutProduct
			connectProduct = cellItem.connectProduct
			// Cancels any load still pending for this recycled ImageView, so an earlier product's
			// image cannot land after the new bind.
			picasso.cancelRequest(containerView.findViewById<ImageView>(R.id.ivBasketCheckoutProduct))
			if (basketCheckoutProduct.image.isNotNullOrBlank()) {
				picasso.load(basketCheckoutProduct.image).fit().centerInside().into(containerView.findViewById<ImageView>(R.id.ivBasketCheckoutProduct))
			} else {
				// Clearing the drawable keeps a recycled row from showing the previous product's
				// image.
				containerView.findViewById<ImageView>(R.id.ivBasketCheckoutProduct).setImageDrawable(null)
			}
			containerView.findViewById<ImageView>(R.id.divider).hide { cellItem.hideDivider }
			applyQuantity(containerView.findViewById(R.id.tvBasketCheckoutProductQuantity), basketCheckoutProduct.quantity, basketCheckoutProduct.unit)
			containerView.findViewById<AppCompatTextView>(R.id.tvBasketCheckoutProductName).text = basketCheckoutProduct.name
			containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductPrice).text = createPriceWithSmallCurrency(basketCheckoutProduct.currency, basketCheckoutProduct.totalPrice)
			applyBasePrice(containerView.findViewById(R.id.tvBasketCheckoutProductBasePrice), connectProduct?.basePrice)
			applyDepositType(containerView.findViewById(R.id.tvBasketCheckoutProductDeposit), basketCheckoutProduct.depositType)
			applyPacking(containerView.findViewById(R.id.tvBasketCheckoutProductPacking), basketCheckoutProduct.packing)
			// The quantity tint is reapplied on every render, so it holds whatever the quantity
			// helper set.
			ViewCompat.setBackgroundTintList(containerView.findViewById(R.id.tvBasketCheckoutProductQuantity),
					ColorStateList.valueOf(getColor(R.color.bring_gray_light_pressed)))

			// Warnings and the out-of-stock marker are always hidden on this screen.
			containerView.findViewById<LinearLayout>(R.id.llBasketCheckoutProductWarnings).visibility = View.GONE
			containerView.findViewById<ImageView>(R.id.ivBasketCheckoutProductNotOnStock).visibility = View.GONE

			if (basketCheckoutProduct.specialOffer) {
				// The old price is scaled by quantity to match the line total. For example, an old
				// price of 2.50 with quantity 3 shows 7.50.
				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductOldPrice).text = createPriceWithSmallCurrency(basketCheckoutProduct.currency,
						basketCheckoutProduct.oldPrice * basketCheckoutProduct.quantity.toDouble())
				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductOldPrice).visibility = View.VISIBLE

				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductPrice).setTextColor(specialOfferColor)
				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductDeposit).setTextColor(specialOfferColor)
			} else {
				// Both branches set visibility and colours, so a recycled row that was a special
				// offer is fully reset.
				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductOldPrice).visibility = View.GONE
				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductPrice).setTextColor(normalColor)
				containerView.findViewById<TextView>(R.id.tvBasketCheckoutProductDeposit).setTextColor(normalColor)
			}
		}
	}

	/**
	 * Each constant is a key that onCreateViewHolder switches on. The numbers only need to be
	 * distinct, not in order.
	 */
	companion object {

		private const val TYPE_DELIVERY_OPTION_NORMAL = 5
		private const val TYPE_SHIPPING_INFORMATION = 7
		private const val TYPE_DELIVERY_ADDRESS = 4
		private const val TYPE_SECTION_TITLE = 1
		private const val TYPE_DELIVERY_OPTION_EXPRESS = 8
		private const val TYPE_REORDER_BUTTON = 9
		private const val TYPE_LOADING = 0
		private const val TYPE_COST_INFORMATION = 6
		private const val TYPE_ITEM = 3
	}
}
