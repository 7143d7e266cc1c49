/*
 * Maps any emitted update response to true, so a completed rename reports success.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object ListNameUpdateResultMapper : Function<Boolean, Boolean> {
  @Throws(Exception::class)
  override fun apply(bringApiResponse: Boolean): Boolean {
    return true
  }
}
