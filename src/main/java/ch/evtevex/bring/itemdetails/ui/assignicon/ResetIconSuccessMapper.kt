/*
 * Maps the reset result, whatever its value, to the no-op reducer.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import io.reactivex.rxjava3.functions.Function

internal object ResetIconSuccessMapper : Function<Boolean, BringAssignIconReducer> {
	override fun apply(it: Boolean) = AssignIconNoopReducer
}
