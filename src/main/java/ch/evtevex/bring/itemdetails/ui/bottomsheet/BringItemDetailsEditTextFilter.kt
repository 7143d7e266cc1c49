/*
 * Predicate that matches only objects that are EditText instances.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.widget.EditText

object BringItemDetailsEditTextFilter : Function1<Any?, Boolean> {
    override fun invoke(view: Any?) = view is EditText

}
