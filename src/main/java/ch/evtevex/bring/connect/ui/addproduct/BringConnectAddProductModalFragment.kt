/*
 * Shows the add-product screen as a modal: it inflates the same layout itself, hides the
 * minibasket and initializes the view straight away. Product detail requests are emitted on
 * detailsOpenIntent as a mapping/product pair for whoever hosts the modal. Checkout and filter
 * requests do nothing, and the home button is passed to the activity's OnHomeUpCallback when the
 * activity provides one.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ch.evtevex.bring.base.activities.OnHomeUpCallback
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.OpenProductEvent

import com.jakewharton.rxrelay2.PublishRelay

import kotlin.Pair

class BringConnectAddProductModalFragment : BringConnectAddProductBaseFragment() {

	val detailsOpenIntent: PublishRelay<Pair<ItemProductMapping?, ConnectProduct>> = PublishRelay.create()

	override fun openDetailsForProduct(productInfo: OpenProductEvent) {
		detailsOpenIntent.accept(productInfo.itemProductMapping to productInfo.connectProduct)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_bring_connect_add_product, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// requireView succeeds here because onCreateView has already returned the view.
		val minibasket = requireView().findViewById<FrameLayout>(R.id.minibasket)
		minibasket.visibility = View.GONE
		initializeView(view)
	}

	override fun openCheckout() {
		//Not available in modal
	}

	override fun openFilterView() {
		//Not available in modal
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			val callback = activity as? OnHomeUpCallback
			// If the activity does not implement the callback, the elvis operator falls back to
			// the default menu handling.
			callback?.onHomeUp() ?: super.onOptionsItemSelected(item)
		} else {
			super.onOptionsItemSelected(item)
		}
	}
}
