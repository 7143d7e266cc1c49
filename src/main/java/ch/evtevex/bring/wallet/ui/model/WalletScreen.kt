package ch.evtevex.bring.wallet.ui.model

/**
 * The screens of the wallet. path is the navigation route, with the placeholders that a
 * NavigationDestination fills in; hasCancel shows a close action that returns to the overview.
 * The constant names are what an intent's "startDestination" extra names.
 */
enum class WalletScreen(val path: String, val hasCancel: Boolean) {
    Overview("overview", false),
    ScanCard("scan_card", true),
    CustomizeCard("customize_card?code={code}&codeType={codeType}&customizeMode={customizeMode}", true),
}
