package ch.evtevex.bring.wallet.ui.composables.add

/**
 * State of the scan step: the camera is looking for a code, or a card was scanned and waits to be
 * confirmed.
 */
enum class ScanningState {
    SCANNING,
    CARD_SCANNED,
}
