/*
 * Maps every intent emission, true or false, to NoopReducer.
 */
package ch.evtevex.bring.pantry.ui

import io.reactivex.rxjava3.functions.Function

internal object NoopFunction : Function<Boolean, PantryStateReducers> {
  override fun apply(t: Boolean): PantryStateReducers {
    return NoopReducer
  }
}
