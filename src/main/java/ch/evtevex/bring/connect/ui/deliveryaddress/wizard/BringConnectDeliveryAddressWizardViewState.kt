/*
 * Wizard screen states: ErrorState carries the backend's optional error type and its validation
 * errors, empty when the response listed none.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse

sealed class BringConnectDeliveryAddressWizardViewState {
    class ErrorState(
        val errorType: String?,
        val errors: List<BringConnectErrorResponse.ValidationError>
    ) : BringConnectDeliveryAddressWizardViewState()
}
