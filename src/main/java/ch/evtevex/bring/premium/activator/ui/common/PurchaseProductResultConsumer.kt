package ch.evtevex.bring.premium.activator.ui.common

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderInteractor
import ch.evtevex.bring.play.billing.BillingStatus
import io.reactivex.rxjava3.functions.Consumer

// Shared consumer: kind 0 handles a premium purchase result,
// any other kind shows the progress dialog of the discount provider screen.
class PurchaseProductResultConsumer(
    private val kind: Int,
    private val target: Any
) : Consumer<Any> {

    /**
     * kind selects both the branch and the expected target type. A target of the wrong type throws
     * ClassCastException.
     */
    override fun accept(param0: Any) {
        when (kind) {
            0 -> {
                param0 as BillingStatus

                target as BringPremiumActivatorInteractor

                // AlreadyOwnedError shows nothing here. Processing errors, cancellation and failed
                // validation each show their own error message.
                when (param0) {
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
                        // On a verified purchase this shows a success toast first. It then
                        // navigates from upselling to the premium configuration screen through the
                        // activity's nav controller.
                        val activity = target.navigator.activity
                        activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS)

                        activity.findNavController().navigate(
                            ActionOnlyNavDirections(R.id.action_upsellingFragment_to_premiumConfigurationFragment)
                        )
                    }
                    is BillingStatus.PurchaseNotVerified -> {
                        target.navigator.showErrorDialog(R.string.PURCHASE_ERROR_VALIDATION)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                target as BringDiscountProviderInteractor

                // This only shows the dialog. PurchaseProductProviderHandler dismisses it when no
                // single provider can be chosen.
                target.navigator.activity.showProgressDialog()
            }
        }
    }

}
