/*
 * Outcomes of a purchase: several error cases, with UnknownPurchaseError carrying the raw code,
 * and verified or not verified.
 */
package ch.evtevex.bring.play.billing

sealed class BillingStatus {
    object AlreadyOwnedError : BillingStatus()
    object UserCanceledProcessError : BillingStatus()
    object GeneralError : BillingStatus()
    data class UnknownPurchaseError(val errorCode: Int) : BillingStatus()

    object PurchaseVerified : BillingStatus()
    object PurchaseNotVerified : BillingStatus()
}
