/*
 * Shows the outcome of a purchase on the UI thread. Unknown and general errors share the
 * processing-error dialog, a cancellation gets the cancelled message and an unverified purchase
 * the validation message. A verified purchase shows a success toast and navigates from the
 * upselling fragment to the premium configuration fragment. An already owned product shows nothing
 * here, because PurchaseProductProviderHandler then restores it.
 */
package ch.evtevex.bring.premium.activator.ui.common

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.play.billing.BillingStatus
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles a premium purchase result.
 */
class PurchaseProductResultConsumer(
    private val interactor: BringPremiumActivatorInteractor
) : Consumer<BillingStatus> {

    override fun accept(t: BillingStatus) {
        val target = interactor
        when (t) {
            is BillingStatus.UnknownPurchaseError -> {
                target.navigator.showErrorDialog(R.string.PURCHASE_ERROR_PROCESS)
            }
            is BillingStatus.AlreadyOwnedError -> Unit
            is BillingStatus.GeneralError -> {
                target.navigator.showErrorDialog(R.string.PURCHASE_ERROR_PROCESS)
            }
            is BillingStatus.UserCanceledProcessError -> {
                target.navigator.showErrorDialog(R.string.PURCHASE_ERROR_CANCELLED)
            }
            is BillingStatus.PurchaseVerified -> {
                val activity = target.navigator.activity
                activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS)

                // The navigation uses the NavController of the activity's nav_host_fragment, so
                // that host must be in the current activity's layout.
                activity.findNavController(R.id.nav_host_fragment).navigate(
                    ActionOnlyNavDirections(R.id.action_upsellingFragment_to_premiumConfigurationFragment)
                )
            }
            is BillingStatus.PurchaseNotVerified -> {
                target.navigator.showErrorDialog(R.string.PURCHASE_ERROR_VALIDATION)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
