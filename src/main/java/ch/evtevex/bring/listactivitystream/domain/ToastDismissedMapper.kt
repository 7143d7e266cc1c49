/*
 * Maps every OnToastDismissed intent to the shared DismissToastReducer object and ignores the
 * intent's contents, so repeated dismissals give the same reducer.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer
import ch.evtevex.bring.listactivitystream.presentation.DismissToastReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnToastDismissed

import io.reactivex.rxjava3.functions.Function

internal object ToastDismissedMapper : Function<OnToastDismissed, BringListActivitystreamReducer> {
   override fun apply(it: OnToastDismissed): BringListActivitystreamReducer = DismissToastReducer
}
