/*
 * Turns any value into the no-op reducer, for steps that need no state change.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object PagerScreenNoOpMapper : Function<Any, BringPureAction> {
  override fun apply(input: Any): BringPureAction {
    return PagerScreenNoOpReducer
  }
}
