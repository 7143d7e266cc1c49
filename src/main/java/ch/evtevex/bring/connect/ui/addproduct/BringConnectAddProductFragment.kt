/*
 * Hosts the add-product screen inside the navigation graph. When its view is created, it redirects
 * to region selection if the manager requires one and the graph starts at the mapping fragment;
 * otherwise it initializes the view. Requests from the base fragment for product details, checkout
 * and the filter view are forwarded to a lazily built navigator.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.view.View

import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.OpenProductEvent

class BringConnectAddProductFragment : BringConnectAddProductBaseFragment() {


	/**
	 * Built on first use, so partnerConfig is read at that point rather than when the fragment is
	 * constructed.
	 */
	private val navigator: BringConnectNavigator by lazy {
		BringConnectNavigator(this, connectManager.partnerConfig)
	}

	override val managedViewParams: BringBaseFragment.ManagedViewParams = ManagedViewParams(R.layout.fragment_bring_connect_add_product) { view ->
		if (connectManager.needsToShowRegionSelection() && hasRegionSelectionScreen()) {
			findNavController().navigate(R.id.action_To_RegionSelectionFragment)
		} else {
			initializeView(view)
		}
	}

	override fun openDetailsForProduct(productInfo: OpenProductEvent) {
		navigator.gotoProductDetails(
				connectProduct = productInfo.connectProduct,
				mode = productInfo.mode,
				toolbarTitle = productInfo.itemProductMapping?.name
		)
	}

	override fun openCheckout() {
		navigator.gotoCheckoutFromAddProduct()
	}

	override fun openFilterView() {
		navigator.gotoFilterFromSearch()
	}

	private fun hasRegionSelectionScreen(): Boolean {
		val controller = findNavController()
		val graph = controller.graph
		return graph.startDestinationId == R.id.bringConnectMappingFragment
	}
}
