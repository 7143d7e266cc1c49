/*
 * Wraps the vertical delayed-triggering listener so its trigger pushes true into the given relay.
 */
package ch.evtevex.bring.base.recyclerview.scrolllisteners

import com.jakewharton.rxrelay3.PublishRelay

class PublishRelayTriggeringVerticalScrollListener(
    trigger: PublishRelay<Boolean>,
    triggerDy: Int
) : DelayedTriggeringVerticalScrollListener(
    { trigger.accept(true) },
    triggerDy
)
