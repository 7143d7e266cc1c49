/*
 * An RxJava function that maps every Unit input to true.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import io.reactivex.rxjava3.functions.Function

val BringBackTopAlwaysTrue = Function<Unit, Boolean> { true }
