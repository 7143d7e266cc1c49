package ch.evtevex.bring.wallet.ui.voucher.edit

/**
 * Represents the view state for the BringVoucherEditFragment.
 *
 * @see BringVoucherEditPresenter
 */
object BringVoucherEditViewState
