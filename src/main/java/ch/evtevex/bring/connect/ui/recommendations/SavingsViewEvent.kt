/*
 * Lists the click events a savings cell emits, one per tappable area.
 */
package ch.evtevex.bring.connect.ui.recommendations

sealed class SavingsViewEvent {
    object PromotionsEvent : SavingsViewEvent()
    object StoreEvent : SavingsViewEvent()
    object MiniBasketEvent : SavingsViewEvent()
}
