/*
 * Creates the checkout screen's view holders from an integer view type, inflating one layout for
 * each type and giving each interactive holder one of four relays that the adapter owns. Holders
 * push taps into those relays, and whoever subscribes to the adapter's public relays receives
 * order, product, navigation and wallet events. Several holder types share navigationListener, so
 * a subscriber cannot tell which row emitted a given direction.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

class BringConnectCheckoutAdapter(
    context: Context,
    private val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    /**
     * Fed by both the cost holder (type 6) and the order button holder (type 9); the Boolean is
     * whatever each holder emits on a tap.
     */
    val placeOrder: PublishRelay<Boolean> = PublishRelay.create()
    val openProductDetail: PublishRelay<ConnectProduct> = PublishRelay.create()
    val navigationListener: PublishRelay<NavDirections> = PublishRelay.create()
    val openWalletIntent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Built once from the constructor context and reused for every inflation.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Passes attachToRoot false so that RecyclerView, not the inflater, adds the view to parent,
     * while the parent's layout params still apply.
     */
    private fun inflate(@LayoutRes id: Int, parent: ViewGroup): View {
        return layoutInflater.inflate(id, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val contactView =
                    inflate(R.layout.view_bring_connect_checkout_section, parent)
                BringTextViewHolder(contactView, R.id.tvConnectCheckoutSection)
            }
            2 -> BringSimpleStateViewHolder(inflate(R.layout.view_bring_connect_checkout_empty, parent))
            3 -> ConnectCheckoutProductViewHolder(
                inflate(R.layout.view_bring_connect_checkout_product, parent),
                picasso,
                openProductDetail
            )
            4 -> BringConnectCheckoutDeliveryAddressViewHolder(
                inflate(R.layout.view_bring_connect_checkout_delivery_address, parent),
                navigationListener
            )
            // Types 5 and 8 produce identical holders with the same layout; type 7 reuses the same
            // holder class with the shipping information layout.
            5, 8 -> BringConnectCheckoutDetailsViewHolder(
                inflate(R.layout.view_bring_connect_checkout_details, parent),
                navigationListener
            )
            6 -> BringConnectCheckoutCostViewHolder(
                inflate(R.layout.view_bring_connect_checkout_place_order, parent),
                placeOrder
            )
            7 -> BringConnectCheckoutDetailsViewHolder(
                inflate(R.layout.view_connect_checkout_shipping_information, parent),
                navigationListener
            )
            9 -> BringConnectCheckoutOrderButtonViewHolder(
                inflate(R.layout.view_connect_order_button, parent),
                placeOrder
            )
            // Type 0 is a plain loading placeholder with no relay.
            0 -> BringSimpleStateViewHolder(inflate(R.layout.content_state_loading, parent))
            10 -> BringConnectCheckoutErrorViewHolder(
                inflate(R.layout.view_connect_checkout_error, parent),
                navigationListener
            )
            11 -> BringConnectCheckoutVoucherViewHolder(
                inflate(R.layout.view_connect_checkout_voucher, parent),
                navigationListener
            )
            // Type 12 is the only holder wired to openWalletIntent; any unlisted type number
            // throws IllegalArgumentException below.
            12 -> BringConnectCheckoutLoyaltyCard(
                inflate(R.layout.view_connect_checkout_loyalty, parent),
                openWalletIntent
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
