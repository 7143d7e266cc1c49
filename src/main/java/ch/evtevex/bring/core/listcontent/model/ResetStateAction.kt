/*
 * Sets the wrapped Compose boolean state back to false when invoked.
 */
package ch.evtevex.bring.core.listcontent.model

import androidx.compose.runtime.MutableState

class ResetStateAction(private val state: MutableState<Boolean>) : () -> Unit {
	override fun invoke() {
		state.value = false
	}
}
