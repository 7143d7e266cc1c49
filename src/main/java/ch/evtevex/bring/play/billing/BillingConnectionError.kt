/*
 * Errors a billing connection fails with: the service was lost, or setup did not return OK.
 */
package ch.evtevex.bring.play.billing

sealed class BillingConnectionError : Throwable() {
    object DisconnectedError : BillingConnectionError()
    object NotConnectedError : BillingConnectionError()
}
