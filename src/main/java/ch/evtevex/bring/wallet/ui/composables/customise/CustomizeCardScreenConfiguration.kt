package ch.evtevex.bring.wallet.ui.composables.customise

/**
 * What the customise screen is opened for: creating a card from a scanned code, creating one whose
 * number is typed in, or editing a stored card or voucher. Its name travels in the navigation
 * route.
 */
enum class CustomizeCardScreenConfiguration {
    CreateCardWithAutomaticCardNumberInput,
    CreateCardWithManualCardNumberInput,
    EditCard,
    EditVoucher,
}
