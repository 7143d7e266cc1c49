package ch.evtevex.bring.wallet.ui

/**
 * Mode of the wallet overview: plain viewing, or editing the loyalty cards or the vouchers. In an
 * edit mode a tap on an item opens its customise screen instead of its barcode.
 */
enum class OverviewMode {
    View,
    LoyaltyCardEdit,
    VoucherEdit,
}
