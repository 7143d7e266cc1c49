/*
 * Horizontal threshold listener whose every crossing pushes true into the given relay.
 */
package ch.evtevex.bring.base.recyclerview.scrolllisteners

import com.jakewharton.rxrelay3.PublishRelay

class PublishRelayTriggeringHorizontalScrollListener(
    trigger: PublishRelay<Boolean>,
    triggerDx: Int
) : DelayedTriggeringHorizontalScrollListener(
    trigger = { trigger.accept(true) },
    triggerDx = triggerDx
)
