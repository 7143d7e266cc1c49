/*
 * Screen callbacks for error messages and checkout navigation.
 */
package ch.evtevex.bring.connect.ui.productdetails

interface BringConnectProductDetailsNavigation {
    fun showOfflineDialog()
    fun showGenericError()
    fun gotoCheckout()
}
