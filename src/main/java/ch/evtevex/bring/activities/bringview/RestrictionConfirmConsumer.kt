/*
 * Calls the owning dialog listener's doIfConfirm on every emission, ignoring the Boolean value
 * itself.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal class RestrictionConfirmConsumer(private val lambda: RestrictionDialogListener) : Consumer<Boolean> {
	override fun accept(t: Boolean) {
		lambda.doIfConfirm()
	}
}
