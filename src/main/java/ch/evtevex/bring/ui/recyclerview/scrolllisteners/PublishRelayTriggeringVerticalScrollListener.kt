/*
 * Vertical scroll listener whose trigger pushes true into the given PublishRelay each time the
 * threshold is passed.
 */
package ch.evtevex.bring.ui.recyclerview.scrolllisteners

import com.jakewharton.rxrelay2.PublishRelay

class PublishRelayTriggeringVerticalScrollListener(trigger: PublishRelay<Boolean>, triggerDy: Int) :
    DelayedTriggeringVerticalScrollListener(
        { trigger.accept(true) },
        triggerDy
    )
