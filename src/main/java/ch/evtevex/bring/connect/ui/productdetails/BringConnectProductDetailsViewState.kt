/*
 * Models the details screen as loading or loaded; both carry currency and mapping summary through
 * the shared base constructor.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.model.Unit

sealed class BringConnectProductDetailsViewState(val currency: String, val mappingSummary: MappingSummary) {
	/**
	 * A plain class, so two Loading instances compare by identity.
	 */
	class Loading(currency: String, mappingSummary: MappingSummary) : BringConnectProductDetailsViewState(currency, mappingSummary)

	/**
	 * productCurrency and summary stay private, so callers read them as the base currency and
	 * mappingSummary.
	 */
	data class ProductDetailsLoaded(
		private val productCurrency: String,
		val connectProductDetails: BringConnectProductDetails,
		val connectProduct: ConnectProduct,
		val quantity: Int,
		val showBuyButton: Boolean,
		val isOnStock: Boolean,
		val isMaxOrderQuantityReached: Boolean,
		internal val showDeleteButton: Boolean,
		val canAddProductWhenOutOfStock: Boolean,
		private val summary: MappingSummary,
	) : BringConnectProductDetailsViewState(productCurrency, summary) {
		/**
		 * Set once at construction and left out of data-class equality, which still covers
		 * connectProduct.
		 */
		val productUnit: Unit = connectProduct.unit
	}
}
