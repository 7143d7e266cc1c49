/*
 * Emits a switch's checked states, skipping them until fn first returns false.
 */
package ch.evtevex.bring.base.extensions

import androidx.appcompat.widget.SwitchCompat
import com.jakewharton.rxbinding4.widget.checkedChanges

inline fun SwitchCompat.checkedChangesWhile(crossinline fn: () -> Boolean) = this.checkedChanges().skipWhile {
    fn()
}
