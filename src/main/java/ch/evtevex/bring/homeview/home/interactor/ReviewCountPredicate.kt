/*
 * Lets through only search view state 4; every other value is dropped.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Predicate

object ReviewCountPredicate : Predicate<Int> {

	override fun test(t: Int): Boolean {
		return t == 4
	}

}
