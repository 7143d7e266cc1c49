package ch.evtevex.bring.onboarding.tasks

/**
 * State of the loyalty card scan on the wallet task: nothing scanned, the camera is open, or a
 * card was scanned.
 */
enum class ScanningState {
    IDLE,
    SCANNING,
    CARD_SCANNED,
}
