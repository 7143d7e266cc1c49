package ch.evtevex.bring.wallet.common.ui.composables

/**
 * How CardAppearanceSelection draws its choices: COMPANY_CARDS shows each company's card logo,
 * GENERIC_COLORS shows plain colour circles.
 */
enum class WalletCardAppearanceType {
    COMPANY_CARDS,
    GENERIC_COLORS,
}
