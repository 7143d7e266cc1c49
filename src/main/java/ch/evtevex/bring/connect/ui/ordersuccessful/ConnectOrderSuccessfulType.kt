/*
 * Selects whether the success screen reads the connect checkout or the transfer.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

enum class ConnectOrderSuccessfulType {
    ORDER_SUCCESSFUL,
    TRANSFER_SUCCESSFUL;

    companion object
}
