/*
 * Horizontal scroll listener whose trigger pushes true into the given PublishRelay each time the
 * threshold is passed.
 */
package ch.evtevex.bring.ui.recyclerview.scrolllisteners

import com.jakewharton.rxrelay2.PublishRelay

class PublishRelayTriggeringHorizontalScrollListener(trigger: PublishRelay<Boolean>, triggerDx: Int) :
    DelayedTriggeringHorizontalScrollListener(
        { trigger.accept(true) },
        triggerDx
    )
