/*
 * Shows one wallet item, either a loyalty card or a voucher, in a Compose dialog hosted by a
 * dialog fragment. onCreate reads the item from the fragment arguments and stores it in
 * walletItem, or dismisses if neither key holds one. onViewCreated then picks the matching
 * composable for that item. Events from either composable go through onDialogAction, which closes
 * the dialog, shows an error toast, or opens a link.
 */
package ch.evtevex.bring.wallet.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringDialogFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.databinding.DialogWalletItemShowBinding
import ch.evtevex.bring.wallet.ui.composables.view.ViewCardDialog
import ch.evtevex.bring.wallet.ui.composables.view.ViewVoucherDialog
import ch.evtevex.bring.wallet.ui.model.BringWalletItemViewDialogEvent

class BringWalletItemShowDialog : BringDialogFragment() {
    /**
     * Assigned only in onCreate. It must be set before the setContent lambda in onViewCreated
     * reads it.
     */
    private lateinit var walletItem: BringWalletItem
    private val binding by viewBinding(DialogWalletItemShowBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above, the typed getParcelable is used. Older versions read an untyped
        // Parcelable and use a safe cast, so a value of another type becomes null instead of
        // throwing.
        val loyaltyCard =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("loyaltyCard", BringLoyaltyCard::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>("loyaltyCard") as? BringLoyaltyCard
            }
        // The loyalty card is checked first, so if both keys are set, the voucher is ignored.
        if (loyaltyCard != null) {
            this.walletItem = BringWalletItem.LoyaltyCard(loyaltyCard)
            return
        }

        val voucher =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("voucher", BringVoucher::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>("voucher") as? BringVoucher
            }
        if (voucher != null) {
            this.walletItem = BringWalletItem.Voucher(voucher)
            return
        }

        // Failsafe in case of none non-null item
        dismiss()
    }

    /**
     * Goes together with dismissOnClickOutside = false below, so tapping outside closes neither
     * the fragment dialog nor the Compose dialog.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned view itself. The result
        // of super is discarded.
        return inflater.inflate(R.layout.dialog_wallet_item_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is bound to the view returned from onCreateView, so it can only be read from
        // this callback onward.
        val composeView = binding.composeDialog
        composeView.setContent {
            BringTheme {
                // Every dismiss path here ends in the same dismiss() as
                // onDismiss.
                Dialog(
                    onDismissRequest = ::onDismiss,
                    properties = DialogProperties(dismissOnClickOutside = false),
                ) {
                    // Capturing walletItem in a local val lets each branch smart-cast it to its
                    // subtype.
                    when (val item = walletItem) {
                        is BringWalletItem.LoyaltyCard -> {
                            val card = item.loyaltyCard
                            ViewCardDialog(
                                name = card.name,
                                code = card.code,
                                codeType = card.codeType,
                                color = Color(card.backgroundColor),
                                onDialogAction = ::onDialogAction,
                            )
                        }

                        is BringWalletItem.Voucher -> {
                            ViewVoucherDialog(
                                voucher = item.voucher,
                                onDialogAction = ::onDialogAction,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both ViewCardDialog and ViewVoucherDialog report user actions through this single handler.
     */
    private fun onDialogAction(event: BringWalletItemViewDialogEvent) {
        when (event) {
            BringWalletItemViewDialogEvent.DialogDismiss -> {
                dismiss()
            }

            BringWalletItemViewDialogEvent.InvalidBarCode -> {
                // The dialog stays open. Only a generic error toast is shown over it.
                showToastDialog(ToastDialogType.GENERIC_ERROR, getString(R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED))
            }

            is BringWalletItemViewDialogEvent.DialogLinkOutPressed -> {
                // Opening the link does not dismiss the dialog.
                BringOpenUrlHelper.openUrl(requireActivity(), event.link)
            }
        }
    }

    private fun onDismiss() {
        dismiss()
    }

    /**
     * The same tracking name is reported whether a card or a voucher is shown.
     */
    override val screenTrackingName: String
        get() = "/LoyaltyCardShowOnMain"

    companion object
}
