package ch.evtevex.bring.base.mvi

/**
 * An Ui state is a contract that an Activity will satisfy and needs to render into the UI.
 */
interface UiState
