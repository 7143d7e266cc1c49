/*
 * Builds the basket screen's RecyclerView rows by mapping integer view types to view holders, and
 * wires taps into Rx relays. The public relays confirmBasket, openProductDetail and addRemoveEvent
 * are handed to the product, cost and order-button holders. parentClickEvents receives "other"
 * when a section, cost or delivery-activator row is tapped. The product holder gets
 * parentClickEvents as well, so all these emissions share one stream.
 */
package ch.evtevex.bring.connect.ui.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

class BringConnectBasketAdapter(context: Context, private val picasso: Picasso) : BringBaseRecyclerViewAdapter() {

	/**
	 * The cost row pushes true here on each order-button click, and view type 92 receives the same
	 * relay.
	 */
	val confirmBasket: PublishRelay<Boolean> = PublishRelay.create()
	val openProductDetail: PublishRelay<ConnectProduct> = PublishRelay.create()
	val addRemoveEvent: PublishRelay<AddRemoveConnectProductEvent> = PublishRelay.create()
	/**
	 * This class only passes this relay down to row holders and never subscribes to it.
	 */
	private val parentClickEvents: PublishRelay<String> = PublishRelay.create()

	@Suppress("MemberVisibilityCanBePrivate")
	private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
	/**
	 * attachToRoot is false because RecyclerView attaches the row itself; attaching here would
	 * make that later add throw.
	 */
	fun inflate(@LayoutRes layoutRes: Int, parent: ViewGroup): View = layoutInflater.inflate(layoutRes, parent, false)
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

		// View types 90 to 92 sit outside the 0 to 5 run, and any other value throws, so a new row
		// type needs its own branch here.
		return when (viewType) {

			0 -> {
				BringTextViewHolder(
					inflate(R.layout.view_connect_loading, parent),
					R.id.tvLoadingBanner
				)
			}

			1 -> BringTextViewHolder(
				inflate(R.layout.view_bring_connect_checkout_section, parent).apply {
					setOnClickListener {
						parentClickEvents.accept("other")
					}
				},
				R.id.tvConnectCheckoutSection
			)

			2 -> BringSimpleStateViewHolder(
				inflate(R.layout.view_bring_connect_checkout_empty, parent)
			)

			3 -> ConnectBasketProductViewHolder(
				inflate(R.layout.view_bring_connect_basket_product, parent),
				picasso,
				addRemoveEvent,
				verticalSrollIntent,
				parentClickEvents,
				openProductDetail
			)

			90 -> BringConnectBasketCostViewHolder(
				inflate(R.layout.view_connect_basket_cost_information, parent).apply {
					setOnClickListener {
						parentClickEvents.accept("other")
					}
				}, confirmBasket)

			4 -> BringConnectBasketVoucherPromoViewHolder(
				inflate(R.layout.view_connect_basket_voucher_promo, parent),
				picasso
			)

			5 -> BringConnectBasketDeliveryActivatorViewHolder(
				inflate(R.layout.view_connect_basket_delivery_activator, parent).apply {
					setOnClickListener {
						parentClickEvents.accept("other")
					}
				}
			)

			91 -> BringConnectBasketMissingValueViewHolder(
				inflate(R.layout.view_connect_basket_missing_value, parent)
			)

			92 -> BringSimpleStateViewHolder(
				inflate(R.layout.view_connect_basket_order_button, parent),
				R.id.btnBasketOrder,
				confirmBasket,
			)
			else -> throw IllegalArgumentException("unknown view type $viewType")
		}
	}

	/**
	 * Scroll distance in dp reported to the base adapter, used together with the listener flag
	 * below.
	 */
	override fun getVerticalScrollTriggerDistanceInDp(): Int = 40

	override fun needsVerticalScrollListener(): Boolean = true
}
