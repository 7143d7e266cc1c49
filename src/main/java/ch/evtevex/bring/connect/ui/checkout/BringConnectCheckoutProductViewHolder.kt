/*
 * Binds one checkout product cell to a reused row view. It loads the image with Picasso, fills in
 * quantity, name and price, and dims the row when the product is out of stock. The click stream is
 * built once in init. It reads the fields that render last wrote, so a recycled holder always
 * reports the row it shows now. Each click emits the current mapping and product to the relay
 * passed in.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.createPriceWithSmallCurrency
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

class BringConnectCheckoutProductViewHolder(
		override val containerView: View,
		private val picasso: Picasso,
		openProductDetail: PublishRelay<Pair<ItemProductMapping?, ConnectProduct>>
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	/**
	 * Built once in init with saturation 0.2. It is applied to the product image only for
	 * out-of-stock rows and cleared otherwise.
	 */
	private val cf: ColorMatrixColorFilter
	/**
	 * Both fields are overwritten on every render and read on every click. A holder that was never
	 * rendered, or was bound to a cell without a product, keeps connectProduct null.
	 */
	private var itemProductMapping: ItemProductMapping? = null
	private var connectProduct: ConnectProduct? = null

	init {
		val matrix = ColorMatrix()
		matrix.setSaturation(0.2f)
		cf = ColorMatrixColorFilter(matrix)

		// The filter drops clicks while connectProduct is null, and the non-null assertion in map
		// relies on that filter running first.
		RxView
				.clicks(containerView)
				.filter { connectProduct != null }
				.map { Pair(itemProductMapping, connectProduct!!) }
				.subscribe(openProductDetail)
	}

	fun render(connectProductCell: CheckoutProductCell) {
		val checkoutProduct = connectProductCell.checkoutProduct
		connectProduct = connectProductCell.connectProduct
		itemProductMapping = connectProductCell.itemProductMapping

		// Cancels any load still pending for this image view, so a late result from a previously
		// bound row cannot overwrite the new image.
		picasso.cancelRequest(containerView.findViewById<ImageView>(R.id.ivCheckoutProduct))
		picasso.load(checkoutProduct.imageUrl).fit().centerInside()
				.into(containerView.findViewById<ImageView>(R.id.ivCheckoutProduct))

		containerView.findViewById<TextView>(R.id.tvCheckoutProductQuantity).text = checkoutProduct.quantity.toString()
		containerView.findViewById<AppCompatTextView>(R.id.tvCheckoutProductName).text = checkoutProduct.name
		// Shows totalPrice together with the currency, not a per-unit price.
		containerView.findViewById<TextView>(R.id.tvCheckoutProductPrice).text = createPriceWithSmallCurrency(checkoutProduct.currency, checkoutProduct.totalPrice)

		// These three views get their alpha switched together below. The quantity view is dimmed
		// through isEnabled instead.
		val list = listOf<TextView>(
				containerView.findViewById(R.id.tvCheckoutProductName),
				containerView.findViewById(R.id.tvCheckoutProductPrice),
				containerView.findViewById(R.id.tvCheckoutProductNotOnStock))

		// Both branches set every view state explicitly. Without this, a reused holder would keep
		// the previous row's out-of-stock look.
		if (connectProductCell.isOnStock()) {
			containerView.findViewById<TextView>(R.id.tvCheckoutProductQuantity).isEnabled = true
			containerView.findViewById<TextView>(R.id.tvCheckoutProductNotOnStock).visibility = View.GONE
			containerView.findViewById<ImageView>(R.id.ivCheckoutProductNotOnStock).visibility = View.GONE
			containerView.findViewById<ImageView>(R.id.ivCheckoutProduct).colorFilter = null
			list.forEach {
				it.alpha = 1.0f
			}
		} else {
			containerView.findViewById<TextView>(R.id.tvCheckoutProductQuantity).isEnabled = false
			containerView.findViewById<TextView>(R.id.tvCheckoutProductNotOnStock).visibility = View.VISIBLE
			containerView.findViewById<ImageView>(R.id.ivCheckoutProductNotOnStock).visibility = View.VISIBLE
			containerView.findViewById<ImageView>(R.id.ivCheckoutProduct).colorFilter = cf
			list.forEach {
				it.alpha = 0.5f
			}

		}
	}
}
