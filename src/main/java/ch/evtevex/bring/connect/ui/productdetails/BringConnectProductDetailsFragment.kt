/*
 * A product-details screen that adds a mini basket on top of the shared details base fragment. The
 * basket shows the mapping summary and leads to checkout. On view creation the screen may first
 * redirect to region selection. Each render refreshes the basket, and from onStart on, basket
 * clicks open checkout. Offline and generic errors show a dialog and then leave the screen.
 */
package ch.evtevex.bring.connect.ui.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject

class BringConnectProductDetailsFragment : BringConnectProductDetailsBaseFragment() {

	@Inject lateinit var connectManager: BringConnectManager

	/**
	 * This is lazy because connectManager is injected after construction, so the first use must
	 * come after injection.
	 */
	private val navigator: BringConnectNavigator by lazy { BringConnectNavigator(this, connectManager.partnerConfig) }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The base class's returned view is discarded; this fragment inflates its own layout
		// below.
		super.onCreateView(inflater, container, savedInstanceState)

		// go to the region selection first when it is still needed and the graph starts at the mapping fragment
		if (connectManager.needsToShowRegionSelection() && findNavController().graph.startDestinationId == R.id.bringConnectMappingFragment) {
			findNavController().navigate(R.id.action_To_RegionSelectionFragment)
		}

		return inflater.inflate(R.layout.fragment_bring_connect_product_details, container, false)
	}

	override fun render(viewState: BringConnectProductDetailsViewState) {
		super.render(viewState)

		// render summary in mini basket
		val minibasketView = requireView().findViewById<View>(R.id.minibasket)
		// Each render redraws the basket from the new state's mapping summary, so the basket
		// follows the latest state.
		minibasketView.renderMiniBasket(connectManager.partnerConfig, viewState.mappingSummary)
	}

	override fun onStart() {
		super.onStart()

		// The view is looked up again here; requireView throws if there is no view at this point.
		val minibasketView = requireView().findViewById<View>(R.id.minibasket)
		addDisposable(minibasketView.clicks()
			.doOnNext { gotoCheckout() }
			.subscribe({}, {}))
	}

	/**
	 * Both error paths close this screen right after showing their dialog.
	 */
	override fun showOfflineDialog() {
		navigator.showOfflineDialog()
		navigator.goBack()
	}

	override fun showGenericError() {
		navigator.showErrorDialog()
		navigator.goBack()
	}

	override fun gotoCheckout() = navigator.gotoCheckoutFromDetails()

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
