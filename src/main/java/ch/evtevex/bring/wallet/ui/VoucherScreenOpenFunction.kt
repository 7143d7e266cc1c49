/*
 * Builds the customize screen's start state when a voucher is edited. A found voucher fills the
 * voucher start state, while a missing one falls back to the card start state built from the
 * event's mode, code and type.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class VoucherScreenOpenFunction(
    private val event: BringWalletScreenOpenEvent
) : Function<Optional<BringVoucher>, BringMviReducer<BringWalletViewState>> {

    override fun apply(optional: Optional<BringVoucher>): BringMviReducer<BringWalletViewState> {

        return if (optional.isPresent) {
            InitCustomizeVoucherReducer(
                mode = (event as BringWalletScreenOpenEvent.CustomizeCardScreenOpenEvent).screenMode,
                voucher = optional.get()
            )
        } else {

            // The bare cast smart-casts event so its fields can be read below.
            event as BringWalletScreenOpenEvent.CustomizeCardScreenOpenEvent
            InitCustomizeCardReducer(
                mode = event.screenMode,
                code = event.code,
                codeType = event.codeType
            )
        }
    }
}
