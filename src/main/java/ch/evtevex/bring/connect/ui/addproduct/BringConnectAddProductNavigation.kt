/*
 * Navigation actions that an add-product fragment must supply: product details, filter view and
 * checkout.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.ui.OpenProductEvent

interface BringConnectAddProductNavigation {

	fun openDetailsForProduct(productInfo: OpenProductEvent)

	fun openFilterView()

	fun openCheckout()
}
