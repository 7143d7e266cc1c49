/*
 * Checkout product row holder that adds no members of its own; it passes the view, the Picasso
 * image loader and the optional product-detail relay straight to the shared basket and checkout
 * base class.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View

import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.common.ConnectBasketCheckoutProductViewHolder

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

class ConnectCheckoutProductViewHolder(
    view: View,
    picasso: Picasso,
    openProductDetail: PublishRelay<ConnectProduct>?
) : ConnectBasketCheckoutProductViewHolder(view, picasso, openProductDetail), LayoutContainer
