/*
 * An RxJava consumer that menuItemIntent runs on each picked item; it dismisses the sheet only
 * while the host activity exists and is at least RESUMED.
 */
package ch.evtevex.bring.homeview.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import io.reactivex.rxjava3.functions.Consumer

class MenuItemConsumer<T : Any>(private val sheet: BringViewBottomMenuSheet) : Consumer<T> {

	override fun accept(t: T) {
		// Any other type throws ClassCastException, whatever T is.
		t as BringViewMenuItem.ActionMenuItem
		val fa: ComponentActivity? = sheet.activity
		if (fa != null && fa.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
			sheet.dismiss()
		}
	}
}
