/*
 * Creates the navigation actions from the payment options screen to the invoice and direct debit
 * screens. Each action is an ActionOnlyNavDirections that carries only its action id and no
 * arguments.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R

class BringConnectPaymentOptionsFragmentDirections private constructor() {

    companion object {

        /**
         * The invoice screen this leads to may forward straight to checkout if its terms were
         * accepted before.
         */
        fun actionBringConnectPaymentOptionsFragmentToBringConnectInvoicePaymentFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_bringConnectPaymentOptionsFragment_to_bringConnectInvoicePaymentFragment)

        fun actionBringConnectPaymentOptionsFragmentToBringConnectDirectDebitPaymentFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_bringConnectPaymentOptionsFragment_to_bringConnectDirectDebitPaymentFragment)
    }
}
