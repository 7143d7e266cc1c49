/*
 * Maps any section id string to true, ignoring its value.
 */
package ch.evtevex.bring.homeview.helpers

import io.reactivex.rxjava3.functions.Function

object ReturnTrue : Function<String, Boolean> {

	override fun apply(sectionId: String): Boolean = true

}
