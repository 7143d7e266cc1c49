package ch.evtevex.bring.wallet.ui.voucher.edit

import ch.evtevex.bring.base.mvi.BringMviView

/**
 * Represents the view port for the BringVoucherEditFragment.
 */
interface BringVoucherEditView : BringMviView<BringVoucherEditViewState>
